/*
 * Reports through a single boolean whether the cross-device SDK is available, and carries that
 * flag between processes as a one-field safe parcel.
 */
package com.google.android.gms.dtdi.core

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

/**
 * Because this is a plain class and not a data class, two instances compare equal only when they
 * are the same object, even when their flags match.
 */
@SafeParcelable.Class(creator = "ApiAvailabilityCreator")
class ApiAvailability @SafeParcelable.Constructor constructor(
  @SafeParcelable.Field(id = 1, getter = "isCrossDeviceSdkAvailable")
  @SafeParcelable.Param(id = 1)
  val isCrossDeviceSdkAvailable: Boolean,
) : AbstractSafeParcelable() {
  override fun writeToParcel(
    @NonNull dest: Parcel,
    flags: Int
  ) {
    val headerStartPosition: Int = SafeParcelWriter.beginObjectHeader(dest)
    SafeParcelWriter.writeBoolean(dest, 1, this.isCrossDeviceSdkAvailable)
    SafeParcelWriter.finishObjectHeader(dest, headerStartPosition)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ApiAvailability> = ApiAvailabilityCreator()
  }
}
