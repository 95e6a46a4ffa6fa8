package com.google.android.gms.dtdi.analytics;

import androidx.annotation.NonNull;

/**
 * An interface for transporting logging events.
 */
public interface LoggerTransport {
  /** Sends the byte array to the transport. */
  public abstract void send(@NonNull byte[] logEvent);
}
