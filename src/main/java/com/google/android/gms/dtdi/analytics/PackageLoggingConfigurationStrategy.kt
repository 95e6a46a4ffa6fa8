package com.google.android.gms.dtdi.analytics

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.android.gms.dtdi.Dtdi
import com.google.android.gms.dtdi.core.DtdiClient
import com.google.android.gms.dtdi.core.zzm
import com.google.android.gms.tasks.Task

/**
 * Strategy that gets the logging configuration for [uid] from the package configuration returned
 * by the DTDI client.
 */
internal class PackageLoggingConfigurationStrategy
@VisibleForTesting
constructor(private val dtdiClient: DtdiClient, private val uid: Int) : LoggingConfigurationStrategy {
  // Built once, asking for the configuration of this uid only.
  private val packageConfiguration: zzm = zzm(listOf(uid))

  /**
   * Gets the logging configuration via a request for the package configuration.
   */
  override val loggingConfiguration: Task<LoggingConfiguration>
    get() {
      // Issues a fresh request on every read of the property; nothing is cached.
      val response = dtdiClient.zza(packageConfiguration)
      // The continuation fails the task when the request failed and maps the response for uid
      // otherwise.
      return response.continueWith(LoggingConfigurationContinuation(uid))
    }

  companion object {
    /**
     * Uses the DTDI client for the given context.
     */
    fun fromContext(context: Context, uid: Int): PackageLoggingConfigurationStrategy =
      PackageLoggingConfigurationStrategy(Dtdi.getClient(context), uid)
  }
}
