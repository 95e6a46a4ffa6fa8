/*
 * Sends the request's zza list and a zzej callback binder to the service's zzg. zzej later
 * completes the task with the returned zzk, or with an ApiException.
 */
package com.google.android.gms.internal.dtdi

import android.os.IInterface
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.dtdi.core.zzm
import com.google.android.gms.tasks.TaskCompletionSource

class zzdv(val request: zzm) :
  RemoteCall<zzeu, TaskCompletionSource<com.google.android.gms.dtdi.core.zzk?>> {
  override fun accept(
    gmsClient: zzeu,
    taskCompletionSource: TaskCompletionSource<com.google.android.gms.dtdi.core.zzk?>,
  ) {
    // toMutableList makes a new list, so the request's own list is never passed on.
    val list = request.zza().toMutableList()
    val callback: IInterface = zzej(taskCompletionSource)

    gmsClient.service.zzg(zzfo(list, callback.asBinder()))
  }
}
