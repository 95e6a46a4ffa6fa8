/*
 * Sends a request code and analytics to the service's zzk in a zzgc request. zzes completes the
 * Boolean task with true on a successful status, or with an ApiException on any other status.
 */
package com.google.android.gms.internal.dtdi

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.dtdi.core.AnalyticsInfo
import com.google.android.gms.tasks.TaskCompletionSource

class zzdx(val requestCode: Int, val analyticsInfo: AnalyticsInfo) :
  RemoteCall<zzeu, TaskCompletionSource<Boolean?>> {
  override fun accept(gmsClient: zzeu, taskCompletionSource: TaskCompletionSource<Boolean?>) {
    gmsClient
      .service
      .zzk(
        zzgc()
          .zza(requestCode)
          .zzb(analyticsInfo)
          .zzc(zzes(taskCompletionSource))
          .zzd()
      )
  }
}
