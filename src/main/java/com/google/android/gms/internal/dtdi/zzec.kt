/*
 * Sends an optional string message on a channel through the service's zzc and expects a string
 * back. The name, the ChannelInfo, the token and the message go into a zzdh request, and zzef
 * completes the String task with the reply.
 */
package com.google.android.gms.internal.dtdi

import android.os.IBinder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.dtdi.core.ChannelInfo
import com.google.android.gms.dtdi.core.zzr
import com.google.android.gms.tasks.TaskCompletionSource

class zzec(
  val channelInfo: ChannelInfo,
  val token: IBinder,
  val message: String?,
) : RemoteCall<zzeu, TaskCompletionSource<String?>> {
  override fun accept(gmsClient: zzeu, taskCompletionSource: TaskCompletionSource<String?>) {
    gmsClient
      .service
      .zzc(
        zzdh()
          .zzb(channelInfo.channelName)
          .zza(channelInfo)
          .zze(zzr(token))
          .zzd(zzef(taskCompletionSource))
          .zzc(message)
          .zzf()
      )
  }
}
