package com.google.android.gms.dtdi.analytics;

import com.google.android.gms.internal.dtdi.zzax;

/**
 * Callback for an Event.
 */
interface zzh {

  /** Called on a logging event. */
  public abstract void zza(zzax event, Object object);
}
