/*
 * Sends a byte payload on a channel through the service's zzi. The channel name, the ChannelInfo,
 * the wrapped token and the bytes go into a zzfu request. zzeo completes the Void task when the
 * service replies.
 */
package com.google.android.gms.internal.dtdi

import android.os.IBinder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.dtdi.core.ChannelInfo
import com.google.android.gms.dtdi.core.zzr
import com.google.android.gms.tasks.TaskCompletionSource

class zzeb(
  val channelInfo: ChannelInfo,
  val token: IBinder,
  val bytes: ByteArray,
) : RemoteCall<zzeu, TaskCompletionSource<Void?>> {
  override fun accept(gmsClient: zzeu, taskCompletionSource: TaskCompletionSource<Void?>) {
    gmsClient
      .service
      .zzi(
        zzfu()
          .zzb(channelInfo.channelName)
          .zza(channelInfo)
          .zze(zzr(token))
          .zzc(bytes)
          .zzd(zzeo(taskCompletionSource))
          .zzf()
      )
  }
}
