/*
 * Supplies a BatteryInfoWriter bound to the logger context's BatteryManager, or null when that
 * system service is unavailable.
 */
package com.google.android.gms.dtdi.analytics

import android.os.BatteryManager

internal class BatteryManagerProvider(private val logger: AnalyticsLogger<*>) : () -> EventCallback<Unit>? {
  override fun invoke(): EventCallback<Unit>? {
    return logger.context.getSystemService(
        BatteryManager::class.java,
      )
      ?.let { BatteryInfoWriter(it) }
  }
}
