/*
 * Adapter that lets a remote service settle a local Void task by calling onResult over the binder.
 */
package com.google.android.gms.internal.dtdi;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Wraps a {@link com.google.android.gms.tasks.TaskCompletionSource} with an {@link IStatusCallback}. */
public final class StatusSetCallback extends IStatusCallback.Stub {
  final TaskCompletionSource<Void> taskCompletionSource;

  StatusSetCallback(TaskCompletionSource<Void> taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public void onResult(Status result) {
    // A success status sets a null result; every other status sets an ApiException carrying it.
    TaskUtil.setResultOrApiException(result, taskCompletionSource);
  }
}
