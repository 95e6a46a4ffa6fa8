package com.google.android.gms.dtdi.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention only, so these values exist as plain ints at runtime and no annotation check
 * happens after compilation.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AndroidRoleScopes {
  // Qualified access: a simple-name reference here would be a self-reference in this initializer.
  Companion Companion = AndroidRoleScopes.Companion.zza;

  /**
   * The only defined scope, so any other int passed where this annotation applies has no named
   * meaning here.
   */
  public static final int UNKNOWN = 0;

  /** Represents the possible Android role scopes. */
  public static final class Companion {
    /**
     * Assigned in the static block below, so it is set once when the class initializes.
     */
    static final Companion zza;

    /**
     * The role scope is not known.
     */
    public static final int UNKNOWN = 0;

    static {
      // Runs once at class initialization. The annotation's Companion field reads this value.
      zza = new Companion();
    }

    /**
     * Keeps zza as the only instance.
     */
    private Companion() {}
  }
}
