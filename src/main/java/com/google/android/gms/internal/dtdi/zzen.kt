/*
 * Passes channel callbacks on to a listener holder. zzc posts the incoming bytes as a zzem event.
 * zzb posts a zzel event and then has owner unregister the listener, passing 28303.
 */
package com.google.android.gms.internal.dtdi

import android.os.IBinder
import com.google.android.gms.common.api.internal.ListenerHolder

class zzen(
  private val listenerHolder: ListenerHolder<*>?,
  private val owner: zzet,
) : zzfk() {
  override fun zzc(channelName: String, token: IBinder, bytes: ByteArray) {
    // The holder is asserted non-null, so a null holder throws on the first callback.
    listenerHolder!!.notifyListener(zzem(channelName, token, bytes))
  }

  override fun zzb(connectionName: String?) {
    listenerHolder!!.notifyListener(zzel(connectionName))
    // Unregister the listener once it has been notified.
    if (listenerHolder.listenerKey != null) {
      owner.doUnregisterEventListener(listenerHolder.listenerKey, 28303)
    }
  }
}
