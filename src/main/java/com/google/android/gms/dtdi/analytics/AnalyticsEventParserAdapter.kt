/*
 * Serializes a raw event with delegate, then builds a zzay from those bytes through zzay.zzb.
 */
package com.google.android.gms.dtdi.analytics

import com.google.android.gms.internal.dtdi.zzay

internal class AnalyticsEventParserAdapter(private val delegate: (Any) -> ByteArray) :
  (Any) -> zzay {
  override fun invoke(eventBusRawEvent: Any): zzay {
    val serializedEvent = delegate(eventBusRawEvent)
    return zzay.zzb(serializedEvent)
  }
}
