/*
 * Event callback that reads the battery level and charge status from BatteryManager, builds them
 * into a zzw message and writes that message onto the log for each event.
 */
package com.google.android.gms.dtdi.analytics

import android.os.BatteryManager
import com.google.android.gms.internal.dtdi.zzax
import com.google.android.gms.internal.dtdi.zzw

class BatteryInfoWriter internal constructor(private val batteryManager: BatteryManager) : EventCallback<Unit> {
  override fun onEvent(log: zzax, data: Unit) {
    val batteryInfo = zzw.zza()
    val levelPct = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    batteryInfo.zza(levelPct)
    val status = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
    // Full, charging and not-charging statuses all count as true; any other status, such as
    // discharging, gives false.
    batteryInfo.zzb(
      status == BatteryManager.BATTERY_STATUS_FULL ||
        status == BatteryManager.BATTERY_STATUS_CHARGING ||
        status == BatteryManager.BATTERY_STATUS_NOT_CHARGING,
    )
    log.zza(batteryInfo.zzo())
  }
}
