/*
 * Supplies a new ClientVersionWriter on the logger's context on each call and never returns null.
 */
package com.google.android.gms.dtdi.analytics

internal class ClientVersionWriterProvider(private val logger: AnalyticsLogger<*>) : () -> EventCallback<ClientInfo?>? {
  override fun invoke(): EventCallback<ClientInfo?>? {
    return ClientVersionWriter(logger.context)
  }
}
