/*
 * Wraps a zzct builder in a new zzdd through one static factory.
 */
package com.google.android.gms.internal.dtdi

object zzdc {
  @JvmStatic
  fun zza(builder: zzct): zzdd = zzdd(builder)
}
