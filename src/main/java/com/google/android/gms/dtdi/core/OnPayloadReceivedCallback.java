package com.google.android.gms.dtdi.core;

import android.os.IBinder;

import androidx.annotation.NonNull;

/**
 * A callback when a message is received.
 */
public interface OnPayloadReceivedCallback {

  /** Called when a payload is received. */
  void onPayloadReceived(@NonNull String accountName, @NonNull IBinder service,
    @NonNull byte[] payload);

  /** Called when a connection is closed. */
  void onConnectionClosed(String accountName);
}
