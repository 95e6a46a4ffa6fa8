/*
 * IStatusCallback stub that settles the wrapped Void task once the service reports a status.
 */
package com.google.android.gms.internal.dtdi;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Wraps a {@link com.google.android.gms.tasks.TaskCompletionSource} with an {@link IStatusCallback}. */
public final class StatusResultCallback extends IStatusCallback.Stub {
  final TaskCompletionSource<Void> taskCompletionSource;

  StatusResultCallback(TaskCompletionSource<Void> taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public void onResult(Status result) {
    // Success yields a null result; a failure status becomes an ApiException set on the task.
    TaskUtil.setResultOrApiException(result, taskCompletionSource);
  }
}
