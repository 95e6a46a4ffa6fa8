/*
 * Continuation that turns a finished zzk task into a LoggingConfiguration for one uid, and
 * rethrows a failed task as an ExecutionException.
 */
package com.google.android.gms.dtdi.analytics

import com.google.android.gms.dtdi.core.zzk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.ExecutionException

internal class LoggingConfigurationContinuation(private val uid: Int) :
  Continuation<zzk, LoggingConfiguration> {
  override fun then(task: Task<zzk>): LoggingConfiguration {
    if (!task.isSuccessful) {
      val cause = task.exception
      throw ExecutionException("failed to get logging availability", cause)
    }
    val result = task.result
    val callingUidResult = result.zza(uid)
    // Only a result of exactly 1 for this uid allows logging; any other value, such as 0, denies
    // it.
    val loggingConsent = callingUidResult == 1
    val cookieBucket = result.zzb()
    return LoggingConfiguration(loggingConsent, cookieBucket)
  }
}
