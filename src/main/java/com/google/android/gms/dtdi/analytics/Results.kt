/*
 * Holds shared zzca result records. Success, cancelled and unknown-error values are prebuilt and
 * exposed through getters, while forError builds a new error record for any zzh code on each call.
 */
package com.google.android.gms.dtdi.analytics

import com.google.android.gms.internal.dtdi.zzca
import com.google.android.gms.internal.dtdi.zzda
import com.google.android.gms.internal.dtdi.zzh
import com.google.android.gms.internal.dtdi.zzq

internal object Results {
  /**
   * Built once when the object initializes, so every SUCCESS read returns this same instance.
   */
  private val successResult = zzda
    .zza(zzca.zza())
    .apply { zzc(zzq.RESULT_CODE_SUCCESS) }
    .zza()

  private val cancelledResult = zzda
    .zza(zzca.zza())
    .apply { zzc(zzq.RESULT_CODE_CANCELLED) }
    .zza()

  private val errorUnknownResult = forError(zzh.ERROR_CODE_UNKNOWN)

  init {
    forError(zzh.ERROR_CODE_MEDIA_TRANSFER_NO_ELIGIBLE_MEDIA_CONTROLLER)
    forError(zzh.ERROR_CODE_MEDIA_TRANSFER_NO_ROUTE)
    forError(zzh.ERROR_CODE_MEDIA_TRANSFER_NULL_MEDIA_ROUTER)
    forError(zzh.ERROR_CODE_RADIO_ERROR)
    forError(zzh.ERROR_CODE_CALL_CAST_SETTING_DISABLED)
  }

  /**
   * Sets RESULT_CODE_ERROR plus the given error code; the result is not cached.
   */
  fun forError(errorCode: zzh): zzca {
    val s = zzda.zza(zzca.zza())
    s.zzc(zzq.RESULT_CODE_ERROR)
    s.zzb(errorCode)

    return s.zza()
  }

  val CANCELLED: zzca
    get() = cancelledResult

  val ERROR_UNKNOWN: zzca
    get() = errorUnknownResult

  val SUCCESS: zzca
    get() = successResult
}
