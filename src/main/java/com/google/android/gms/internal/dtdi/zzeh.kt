/*
 * Completes an Any? task from the service's status. It uses the zza value of the zzfm result, or
 * null when no zzfm arrives.
 */
package com.google.android.gms.internal.dtdi

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

class zzeh(private val taskSource: TaskCompletionSource<Any?>) : zzey() {
  override fun zzb(status: Status, onIntentParams: zzfm?) {
    TaskUtil.setResultOrApiException(status, onIntentParams?.zza(), taskSource)
  }
}
