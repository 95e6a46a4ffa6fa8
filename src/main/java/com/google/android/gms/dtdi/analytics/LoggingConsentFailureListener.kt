/*
 * Logs a warning with the exception when determining logging consent fails; nothing is rethrown.
 */
package com.google.android.gms.dtdi.analytics

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

internal class LoggingConsentFailureListener : OnFailureListener {
  override fun onFailure(e: Exception) {
    Log.w("AnalyticsLogger", "unable to determine logging consent", e)
  }
}
