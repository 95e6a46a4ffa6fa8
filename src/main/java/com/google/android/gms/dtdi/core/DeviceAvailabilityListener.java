package com.google.android.gms.dtdi.core;

/**
 * Notifies a device is available (or not).
 */
public interface DeviceAvailabilityListener {
  /** Notify if a device is available or not. */
  void onDeviceAvailabilityChanged(boolean availability);
}
