package com.google.android.gms.dtdi.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Device availability features.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface DeviceAvailabilityFeature {
  // Qualified access: a simple-name reference here would be a self-reference in this initializer.
  Companion Companion = DeviceAvailabilityFeature.Companion.zza;

  /**
   * Device availability feature is unknown.
   */
  public static final int UNKNOWN = 0;

  /**
   * Cross Device SDK.
   */
  public static final int CROSS_DEVICE_SDK = 1;

  /**
   * Call transfer.
   */
  public static final int CALL_TRANSFER = 2;

  /**
   * Intelligent Icon call transfer.
   */
  public static final int INTELLIGENT_ICON_CALL_TRANSFER = 2147483647;

  /** Represents the possible device availability features. */
  public static final class Companion {
    /**
     * Shared instance behind the annotation's Companion field. Its constants must mirror the
     * annotation's, including the one at Integer.MAX_VALUE.
     */
    static final Companion zza = new Companion();

    /**
     * Device availability feature is unknown.
     */
    public static final int UNKNOWN = 0;

    /**
     * Cross Device SDK.
     */
    public static final int CROSS_DEVICE_SDK = 1;

    /**
     * Call transfer.
     */
    public static final int CALL_TRANSFER = 2;

    /**
     * Intelligent Icon call transfer.
     */
    public static final int INTELLIGENT_ICON_CALL_TRANSFER = 2147483647;

    /**
     * The private constructor leaves zza as the only instance.
     */
    private Companion() {}
  }
}
