/*
 * Passes a string, a limit and an offset on to the wrapped zzct, and zza builds the result with
 * zzo.
 */
package com.google.android.gms.internal.dtdi

class zzdd(private val builder: zzct) {
  fun zzb(value: String) {
    builder.zza(value)
  }

  /**
   * The setter names cross over here: zzd calls zzc, and zzc calls zzb.
   */
  fun zzd(limit: Long) {
    builder.zzc(limit)
  }

  fun zzc(offset: Long) {
    builder.zzb(offset)
  }

  fun zza(): zzcu {
    return builder.zzo()
  }
}
