/*
 * Writes a non-null cookie bucket id onto the log through zzd; a null id is skipped.
 */
package com.google.android.gms.dtdi.analytics

import com.google.android.gms.internal.dtdi.zzax

internal class CookieBucketWriter : EventCallback<Int?> {
  override fun onEvent(log: zzax, data: Int?) {
    if (data != null) {
      log.zzd(data)
    }
  }
}
