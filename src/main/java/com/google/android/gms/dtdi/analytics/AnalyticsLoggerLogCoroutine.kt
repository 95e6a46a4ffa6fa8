package com.google.android.gms.dtdi.analytics

/**
 * Suspending entry point that forwards straight to logInternal.
 */
internal suspend fun AnalyticsLoggerLogCoroutine(
  logger: AnalyticsLogger,
  event: Any,
  sessionContext: CorrelationData?,
  clientInfo: ClientInfo?,
) = logger.logInternal(event, sessionContext, clientInfo)
