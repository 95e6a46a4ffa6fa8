package com.google.android.gms.dtdi.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** An availability of a logging event. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface LoggingAvailability {
  // Qualified access: a simple-name reference here would be a self-reference in this initializer.
  Companion Companion = LoggingAvailability.Companion.zza;

  /**
   * The availability is not known.
   */
  public static final int UNKNOWN = 0;

  /**
   * The logging service is available.
   */
  public static final int AVAILABLE = 1;

  /**
   * The logging service is not available.
   */
  public static final int UNAVAILABLE = 2;

  /** The possible logging availabilities. */
  public static final class Companion {
    /**
     * Shared instance exposed through the annotation's Companion field. Its values 0, 1 and 2 must
     * match the annotation's constants.
     */
    static final Companion zza = new Companion();

    /**
     * The availability is not known.
     */
    public static final int UNKNOWN = 0;

    /**
     * The logging service is available.
     */
    public static final int AVAILABLE = 1;

    /**
     * The logging service is not available.
     */
    public static final int UNAVAILABLE = 2;

    /**
     * The private constructor prevents more instances.
     */
    private Companion() {}
  }
}
