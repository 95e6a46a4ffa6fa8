/*
 * Sends one remote request to the client's service zze. accept builds a zzdp request from the
 * filters, the allowAll flag, the wake-up request, the correlation analytics and the request code.
 * zzeh receives the service's answer and completes the task source.
 */
package com.google.android.gms.internal.dtdi

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.dtdi.analytics.CorrelationData
import com.google.android.gms.dtdi.core.DeviceFilter
import com.google.android.gms.dtdi.core.WakeUpRequest
import com.google.android.gms.tasks.TaskCompletionSource

class zzdt(
  val deviceFilters: List<DeviceFilter>,
  val allowAll: Boolean,
  val wakeupRequest: WakeUpRequest,
  val correlationData: CorrelationData?,
  val requestCode: Int,
) : RemoteCall<zzeu, TaskCompletionSource<Any?>> {
  override fun accept(gmsClient: zzeu, taskCompletionSource: TaskCompletionSource<Any?>) {
    gmsClient
      .service
      .zze(
        zzdp()
          .zza(zzeh(taskCompletionSource))
          .zzd(correlationData?.analyticsInfo)
          .zzc(
            zzgg(deviceFilters.toTypedArray(), allowAll, 0)
          )
          .zze(wakeupRequest)
          .zzb(requestCode)
          .zzf()
      )
  }
}
