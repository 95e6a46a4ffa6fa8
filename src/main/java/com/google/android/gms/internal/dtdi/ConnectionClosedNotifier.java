/*
 * Event that a ListenerHolder delivers to an OnPayloadReceivedCallback, reporting the closed
 * connection's name through onConnectionClosed.
 */
package com.google.android.gms.internal.dtdi;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.dtdi.core.OnPayloadReceivedCallback;

public final class ConnectionClosedNotifier
    implements ListenerHolder.Notifier<OnPayloadReceivedCallback> {

  final String connectionName;

  public ConnectionClosedNotifier(String connectionName) {
    this.connectionName = connectionName;
  }

  @Override
  public void notifyListener(OnPayloadReceivedCallback listener) {
    listener.onConnectionClosed(connectionName);
  }

  /**
   * A failed delivery is dropped with no further action.
   */
  @Override
  public void onNotifyListenerFailed() {}
}
