/*
 * Passes zzh and zzq values on to the wrapped zzbz, and zza builds the result with zzo.
 */
package com.google.android.gms.internal.dtdi

class zzdb(private val builder: zzbz) {
  fun zzb(value: zzh) {
    builder.zza(value)
  }

  fun zzc(value: zzq) {
    builder.zzb(value)
  }

  fun zza(): zzca {
    return builder.zzo()
  }
}
