/*
 * Suspending function that forwards an event, session context and client info unchanged to
 * logger.logInternal.
 */
package com.google.android.gms.dtdi.analytics

internal suspend fun <LogProtoT> AnalyticsLoggerLogCoroutine(
  logger: AnalyticsLogger<LogProtoT>,
  event: LogProtoT,
  sessionContext: CorrelationData,
  clientInfo: ClientInfo?,
) = logger.logInternal(event, sessionContext, clientInfo)
