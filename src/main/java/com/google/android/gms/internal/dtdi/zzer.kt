/*
 * Status callback for Void tasks: a successful status completes the task with null, and any other
 * status fails it with an ApiException.
 */
package com.google.android.gms.internal.dtdi

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.IStatusCallback
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

class zzer(private val taskSource: TaskCompletionSource<Void?>) : IStatusCallback.Stub() {
  override fun onResult(status: Status) {
    TaskUtil.setResultOrApiException(status, this.taskSource)
  }
}
