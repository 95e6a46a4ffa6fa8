/*
 * Remote call that completes the caller's Boolean task with true once the API runs it against a
 * ServiceClient.
 */
package com.google.android.gms.internal.dtdi;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanResultCall implements RemoteCall {
  @Override
  public void accept(final Object impl, final Object taskCompletionSource) {
    // impl must be a ServiceClient, otherwise this cast throws ClassCastException before the task
    // is completed.
    ServiceClient serviceImpl = (ServiceClient) impl;
    TaskCompletionSource<Boolean> typedTaskCompletionSource =
        (TaskCompletionSource<Boolean>) taskCompletionSource;
    typedTaskCompletionSource.setResult(true);
  }
}
