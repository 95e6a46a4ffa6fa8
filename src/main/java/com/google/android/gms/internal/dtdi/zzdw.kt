/*
 * Registers a listener through the service's zzj. The optional filters, the request code and the
 * analytics go into a zzfy request with two callbacks. zzeq passes availability changes on to the
 * listener holder, and zzer completes the Void task from the call's status.
 */
package com.google.android.gms.internal.dtdi

import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.dtdi.core.AnalyticsInfo
import com.google.android.gms.dtdi.core.DeviceFilter
import com.google.android.gms.tasks.TaskCompletionSource

class zzdw(
  val deviceFilters: List<DeviceFilter>?,
  val requestCode: Int,
  val analyticsInfo: AnalyticsInfo,
  val listenerHolder: ListenerHolder<*>,
) : RemoteCall<zzeu, TaskCompletionSource<Void?>> {
  override fun accept(gmsClient: zzeu, taskCompletionSource: TaskCompletionSource<Void?>) {
    gmsClient
      .service
      .zzj(
        zzfy()
          .zzc(deviceFilters?.toTypedArray())
          .zzb(zzeq(listenerHolder))
          .zza(requestCode)
          .zzd(analyticsInfo)
          .zze(zzer(taskCompletionSource))
          .zzf()
      )
  }
}
