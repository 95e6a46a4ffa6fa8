/*
 * Completes a zzk task from the service's callback: a successful status sets the given value,
 * which may be null, and any other status fails the task with an ApiException.
 */
package com.google.android.gms.internal.dtdi

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

class zzej(private val taskSource: TaskCompletionSource<com.google.android.gms.dtdi.core.zzk?>) : zzfh() {
  override fun zzb(status: Status, bundleExtras: com.google.android.gms.dtdi.core.zzk?) {
    TaskUtil.setResultOrApiException(status, bundleExtras, taskSource)
  }
}
