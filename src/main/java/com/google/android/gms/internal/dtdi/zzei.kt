/*
 * Completes an ApiAvailability task from the service's status and result.
 */
package com.google.android.gms.internal.dtdi

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.dtdi.core.ApiAvailability
import com.google.android.gms.tasks.TaskCompletionSource

class zzei(private val taskSource: TaskCompletionSource<ApiAvailability?>) : zzff() {
  override fun zzb(status: Status, availability: ApiAvailability?) {
    // A missing result or status code 16 is reported as a successful "not available" answer.
    if (availability == null || status.getStatusCode() == 16) {
      // Every status that comes with a null result is replaced by success too, so an error without
      // a result never fails the task.
      TaskUtil.setResultOrApiException(Status.RESULT_SUCCESS, ApiAvailability(false), this.taskSource)
      return
    }
    // Otherwise the status decides: success sets the availability, and any other status fails the
    // task with an ApiException.
    TaskUtil.setResultOrApiException(status, availability, this.taskSource)
  }
}
