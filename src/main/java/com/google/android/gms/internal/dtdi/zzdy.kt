/*
 * Registers a channel listener through the service's zzh. The channel name, the ChannelInfo, the
 * wrapped token and two callbacks go into a zzfq request. zzen passes channel events on to the
 * listener holder and unregisters it through owner when zzb fires. zzek completes the registration
 * task.
 */
package com.google.android.gms.internal.dtdi

import android.os.IBinder
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.dtdi.core.ChannelInfo
import com.google.android.gms.dtdi.core.zzr
import com.google.android.gms.tasks.TaskCompletionSource

class zzdy(
  val channelInfo: ChannelInfo,
  val token: IBinder,
  val listenerHolder: ListenerHolder<*>,
  val owner: zzet,
) : RemoteCall<zzeu, TaskCompletionSource<Void?>> {
  override fun accept(gmsClient: zzeu, taskCompletionSource: TaskCompletionSource<Void?>) {
    gmsClient
      .service
      .zzh(
        zzfq()
          .zzc(channelInfo.channelName)
          .zzb(channelInfo)
          .zze(zzr(token))
          .zza(zzen(listenerHolder, owner))
          .zzd(zzek(taskCompletionSource))
          .zzf()
      )
  }
}
