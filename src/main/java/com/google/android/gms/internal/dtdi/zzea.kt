/*
 * Asks the service's zzf for the API's availability. zzei completes the task, and it turns a
 * missing result or status 16 into ApiAvailability(false).
 */
package com.google.android.gms.internal.dtdi

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.dtdi.core.ApiAvailability
import com.google.android.gms.tasks.TaskCompletionSource

class zzea : RemoteCall<zzeu, TaskCompletionSource<ApiAvailability?>> {
  override fun accept(gmsClient: zzeu, taskCompletionSource: TaskCompletionSource<ApiAvailability?>) {
    gmsClient
      .service
      .zzf(zzev(zzei(taskCompletionSource).asBinder()))
  }
}
