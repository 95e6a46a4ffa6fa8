/*
 * Singleton ModeChecker that accepts only modes 0, 1 and 2.
 */
package com.google.android.gms.internal.dtdi;

final class SupportedModeChecker implements ModeChecker {
  static final ModeChecker instance = new SupportedModeChecker();

  private SupportedModeChecker() {}

  @Override
  public boolean isSupportedMode(int mode) {
    // For example, 3 or -1 returns false.
    return mode == 0 || mode == 1 || mode == 2;
  }
}
