/*
 * Receives a Status from the service through the IStatusCallback binder interface and completes
 * the held Void task with it.
 */
package com.google.android.gms.internal.dtdi;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Wraps a {@link com.google.android.gms.tasks.TaskCompletionSource} with an {@link IStatusCallback}. */
public final class StatusTaskCallback extends IStatusCallback.Stub {
  final TaskCompletionSource<Void> taskCompletionSource;

  /* package */ StatusTaskCallback(TaskCompletionSource<Void> taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public void onResult(Status result) {
    // On success the task gets a null result; on failure it gets an ApiException wrapping the
    // status.
    TaskUtil.setResultOrApiException(result, taskCompletionSource);
  }
}
