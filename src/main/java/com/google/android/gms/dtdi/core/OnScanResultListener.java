package com.google.android.gms.dtdi.core;

import androidx.annotation.NonNull;

/** Notify the results of the scan process. */
public interface OnScanResultListener {

  /**
   * Called with each scan result, and the result must not be null.
   */
  public abstract void onScanResult(@NonNull ScanResult result);

}
