/*
 * Builds a zzcu record once, at construction, from the installed com.google.android.gms package's
 * version code and a long number parsed from its version name, then writes it onto each log event.
 * When a ClientInfo is passed, a copy carrying its truncated SDK version code is written instead.
 * If the package is not found, the record stays null and nothing is ever written.
 */
package com.google.android.gms.dtdi.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.common.wrappers.Wrappers
import com.google.android.gms.internal.dtdi.zzax
import com.google.android.gms.internal.dtdi.zzcu
import com.google.android.gms.internal.dtdi.zzdc

class ClientVersionWriter internal constructor(private val context: Context) :
  EventCallback<ClientInfo?> {
  private val clientInfo: zzcu? =
    try {
      val pkgInfo =
        Wrappers.packageManager(context)
          .getPackageInfo("com.google.android.gms", 0)
      val clientInfo = zzdc.zza(zzcu.zza())
      clientInfo.zzd(pkgInfo.versionCode)
      val versionName: String? = pkgInfo.versionName
      var longVersionCode = -1L
      if (versionName != null) {
        val matcher = AnalyticsLogger.versionPattern.matcher(versionName)
        if (matcher.find()) {
          // Group 2 of versionPattern supplies the number; if it is absent or not parseable as a
          // Long, the value stays -1.
          val trailDigits = matcher.group(2)
          if (trailDigits != null) {
            try {
              longVersionCode = trailDigits.toLong()
            } catch (e: NumberFormatException) {
            }
          }
        }
      }
      clientInfo.zzc(longVersionCode)
      clientInfo.zza()
    } catch (e: PackageManager.NameNotFoundException) {
      Log.w("AnalyticsLogger", "Could not find package info for package: com.google.android.gms")
      null
    }

  override fun onEvent(log: zzax, data: ClientInfo?) {
    writeClientInfo(log, data)
  }

  fun writeClientInfo(log: zzax, data: ClientInfo?) {
    var info = clientInfo ?: return
    if (data != null) {
      val builder = zzdc.zza(info.zzw())
      // At most the first 14 elements of dtdiSdkVersionCode are kept.
      builder.zzb(data.dtdiSdkVersionCode.take(14))
      info = builder.zza()
    }
    log.zzi(info)
  }
}
