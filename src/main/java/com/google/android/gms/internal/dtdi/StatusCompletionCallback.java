/*
 * Binder-side IStatusCallback that turns the status a service reports into completion of a Void
 * task.
 */
package com.google.android.gms.internal.dtdi;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Converts calls to {@link IStatusCallback} to calls of {@link
 * TaskCompletionSource}'s {@link TaskCompletionSource#setResult(Object)} or {@link
 * TaskCompletionSource#setException(Exception)}.
 */
public final class StatusCompletionCallback extends IStatusCallback.Stub {
  final TaskCompletionSource<Void> taskCompletionSource;

  /* package */ StatusCompletionCallback(TaskCompletionSource<Void> taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public void onResult(Status result) {
    // A successful status completes the task with a null result; any other status fails it with an
    // ApiException built from that status.
    TaskUtil.setResultOrApiException(result, taskCompletionSource);
  }
}
