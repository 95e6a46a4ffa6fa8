package com.google.android.gms.dtdi.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An API surface (the developer-facing surface area of an API).
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface ApiSurface {
  // Qualified access: a simple-name reference here would be a self-reference in this initializer.
  Companion Companion = ApiSurface.Companion.zza;

  /**
   * The surface area is not known.
   */
  public static final int UNKNOWN = 0;

  /**
   * The surface area for the device discovery (select device) API.
   */
  public static final int DISCOVERY = 1;

  /**
   * The surface area for the connections API.
   */
  public static final int CONNECTIONS = 2;

  /**
   * The surface area for the sessions API.
   */
  public static final int SESSIONS = 3;

  /**
   * The surface area for the wake-up API.
   */
  public static final int WAKE_UP = 4;

  /** Represents the possible API surfaces. */
  public static final class Companion {
    /**
     * Shared instance exposed through the annotation's Companion field. The values 0 through 4
     * must match the annotation's constants one for one.
     */
    static final Companion zza = new Companion();

    /**
     * The surface area is not known.
     */
    public static final int UNKNOWN = 0;

    /**
     * The surface area for the device discovery (select device) API.
     */
    public static final int DISCOVERY = 1;

    /**
     * The surface area for the connections API.
     */
    public static final int CONNECTIONS = 2;

    /**
     * The surface area for the sessions API.
     */
    public static final int SESSIONS = 3;

    /**
     * The surface area for the wake-up API.
     */
    public static final int WAKE_UP = 4;

    /**
     * The private constructor prevents further instances, so zza is the only one.
     */
    private Companion() {}
  }
}
