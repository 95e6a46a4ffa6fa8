package com.google.android.gms.dtdi.core;

/** Notify once the wake-up process has finished. */
public interface OnWakeupCompletedListener {

  /** Called once the wake-up process has completed. */
  public abstract void onWakeupCompleted(Integer errorCode);
}
