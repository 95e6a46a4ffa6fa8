package com.google.android.gms.dtdi.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A logging source build type.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BuildTypes {
  // Qualified access: a simple-name reference here would be a self-reference in this initializer.
  Companion Companion = BuildTypes.Companion.zza;

  /**
   * The build type is not known.
   */
  public static final int BUILD_TYPE_UNKNOWN = 0;

  /**
   * The build type is debug build.
   */
  public static final int BUILD_TYPE_DEBUG = 1;

  /**
   * The build type is production build.
   */
  public static final int BUILD_TYPE_PROD = 2;

  /** Represents the possible build types. */
  public static final class Companion {
    /**
     * Single shared instance that the annotation's Companion field points to. The constants below
     * must stay equal to the annotation's own constants, because callers may read either copy.
     */
    static final Companion zza = new Companion();

    /**
     * The build type is not known.
     */
    public static final int BUILD_TYPE_UNKNOWN = 0;

    /**
     * The build type is debug build.
     */
    public static final int BUILD_TYPE_DEBUG = 1;

    /**
     * The build type is production build.
     */
    public static final int BUILD_TYPE_PROD = 2;

    /**
     * The private constructor leaves zza as the only instance.
     */
    private Companion() {}
  }
}
