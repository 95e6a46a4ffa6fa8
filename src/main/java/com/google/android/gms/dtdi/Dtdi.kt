package com.google.android.gms.dtdi

import android.app.Activity
import android.content.Context
import com.google.android.gms.dtdi.core.DtdiClient
import com.google.android.gms.internal.dtdi.zzet

/**
 * Provides access to the GMS Cross Device client.
 */
public class Dtdi private constructor() {
  /**
   * Both overloads build a fresh client per call; the Activity overload exists so the client can
   * be tied to that activity rather than only to a context.
   */
  public companion object {
    /**
     * Returns a [DtdiClient] instance for the specified [Activity].
     */
    @JvmStatic
    public fun getClient(activity: Activity): DtdiClient = zzet(activity)

    /**
     * Returns a [DtdiClient] instance for the specified [Context].
     */
    @JvmStatic public fun getClient(context: Context): DtdiClient = zzet(context)
  }
}
