/*
 * Status callback for Boolean tasks: success sets true, and any other status sets an ApiException.
 */
package com.google.android.gms.internal.dtdi

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.IStatusCallback
import com.google.android.gms.tasks.TaskCompletionSource

class zzes(private val taskSource: TaskCompletionSource<Boolean?>) : IStatusCallback.Stub() {
  override fun onResult(status: Status) {
    if (status.isSuccess) {
      // trySetResult is used, so a second callback after the task is complete is ignored and does
      // not throw.
      this.taskSource.trySetResult(true)
      return
    } else {
      taskSource.trySetException(ApiException(status))
    }
  }
}
