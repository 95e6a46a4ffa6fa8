/*
 * Event that a ListenerHolder delivers to an OnPayloadReceivedCallback, forwarding a connection
 * name, a binder and a byte payload captured at construction.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.dtdi.core.OnPayloadReceivedCallback;

public final class PayloadReceivedNotifier
    implements ListenerHolder.Notifier<OnPayloadReceivedCallback> {

  final String connectionName;
  final IBinder binder;
  final byte[] payload;

  public PayloadReceivedNotifier(String connectionName, IBinder binder, byte[] payload) {
    this.connectionName = connectionName;
    this.binder = binder;
    // The array reference is kept as given, so later changes by the caller show up in what the
    // listener receives.
    this.payload = payload;
  }

  @Override
  public void notifyListener(OnPayloadReceivedCallback listener) {
    listener.onPayloadReceived(connectionName, binder, payload);
  }

  @Override
  public void onNotifyListenerFailed() {}
}
