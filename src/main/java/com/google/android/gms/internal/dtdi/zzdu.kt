/*
 * Wraps the given binder token in zzr and sends it to the service's zzd. zzeg completes the Void
 * task when the service answers.
 */
package com.google.android.gms.internal.dtdi

import android.os.IBinder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.dtdi.core.zzr
import com.google.android.gms.tasks.TaskCompletionSource

class zzdu(val token: IBinder) : RemoteCall<zzeu, TaskCompletionSource<Void?>> {
  override fun accept(gmsClient: zzeu, taskCompletionSource: TaskCompletionSource<Void?>) {
    gmsClient
      .service
      .zzd(
        zzdl()
          .zzb(zzr(token))
          .zza(zzeg(taskCompletionSource))
          .zzc()
      )
  }
}
