/*
 * Maps a Boolean task to a Void task: true gives a null result, and false gives an ApiException
 * with status 13.
 */
package com.google.android.gms.internal.dtdi

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class zzed : Continuation<Boolean, Task<Void?>> {
  override fun then(task: Task<Boolean>): Task<Void?> {
    // getResult throws if the source task failed.
    return if (task.getResult() as Boolean) Tasks.forResult(null)
    else Tasks.forException<Void?>(ApiException(Status(13, "listener already unregistered")))
  }
}
