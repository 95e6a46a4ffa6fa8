/*
 * Declares source-retained int codes 1 to 5 for string, boolean, int, byte-array and long values.
 * The nested Companion duplicates them so they can be read through the Companion instance as well
 * as on the annotation.
 */
package com.google.android.gms.dtdi.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExtraType {
  // Qualified access: a simple-name reference here would be a self-reference in this initializer.
  Companion Companion = ExtraType.Companion.zza;

  public static final int TYPE_STRING = 1;
  public static final int TYPE_BOOLEAN = 2;
  public static final int TYPE_INT = 3;
  public static final int TYPE_BYTE_ARRAY = 4;
  public static final int TYPE_LONG = 5;

  /**
   * Values mirror the annotation's constants one for one, so changing one side alone makes the two
   * disagree.
   */
  public static final class Companion {
    static final Companion zza;

    public static final int TYPE_STRING = 1;
    public static final int TYPE_BOOLEAN = 2;
    public static final int TYPE_INT = 3;
    public static final int TYPE_BYTE_ARRAY = 4;
    public static final int TYPE_LONG = 5;

    static {
      // The only instance, since the constructor is private.
      zza = new Companion();
    }

    private Companion() {}
  }
}
