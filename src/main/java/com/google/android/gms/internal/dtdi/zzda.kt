/*
 * Wraps a zzbz builder in a new zzdb through one static factory.
 */
package com.google.android.gms.internal.dtdi

object zzda {
  @JvmStatic
  fun zza(builder: zzbz): zzdb = zzdb(builder)
}
