/*
 * Event that a ListenerHolder delivers to a DeviceAvailabilityListener, passing the availability
 * flag fixed at construction.
 */
package com.google.android.gms.internal.dtdi;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.dtdi.core.DeviceAvailabilityListener;

public final class DeviceAvailabilityNotifier implements ListenerHolder.Notifier<DeviceAvailabilityListener> {

  final boolean available;

  public DeviceAvailabilityNotifier(boolean available) {
    this.available = available;
  }

  @Override
  public void notifyListener(DeviceAvailabilityListener listener) {
    listener.onDeviceAvailabilityChanged(available);
  }

  /**
   * A failed delivery is dropped without retry or cleanup.
   */
  @Override
  public void onNotifyListenerFailed() {}
}
