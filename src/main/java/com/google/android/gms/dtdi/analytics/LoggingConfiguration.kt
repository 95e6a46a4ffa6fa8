/*
 * Pairs the logging-consent result with an optional cookie bucket id.
 */
package com.google.android.gms.dtdi.analytics

internal data class LoggingConfiguration(
  val isLoggingAllowed: Boolean,
  val cookieBucketId: Int?,
)
