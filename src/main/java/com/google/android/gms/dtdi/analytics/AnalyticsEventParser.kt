package com.google.android.gms.dtdi.analytics

import com.google.android.gms.internal.dtdi.zzay

/**
 * Parses a raw event into a [zzay] from the bytes produced by [delegate].
 */
internal class AnalyticsEventParser(private val delegate: (Any) -> ByteArray) : (Any) -> zzay {
  /**
   * Serializes the event with delegate, then parses those bytes.
   */
  override fun invoke(eventBusRawEvent: Any): zzay {
    val serializedEvent = delegate(eventBusRawEvent)
    return zzay.zzb(serializedEvent)
  }
}
