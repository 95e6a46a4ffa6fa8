/*
 * Posts each availability change to the listener holder as a zzep event, and a null holder throws.
 */
package com.google.android.gms.internal.dtdi

import com.google.android.gms.common.api.internal.ListenerHolder

class zzeq(private val listenerHolder: ListenerHolder<*>?) : zzfb() {
  override fun zzb(availability: Boolean) {
    listenerHolder!!.notifyListener(zzep(availability))
  }
}
