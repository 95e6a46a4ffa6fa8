/*
 * Holds optional lists of manufacturer names and model names for filtering devices, and carries
 * them between processes as a two-field safe parcel; data class equality compares the lists by
 * content.
 */
package com.google.android.gms.dtdi.core

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "DeviceBrandFilterCreator")
data class DeviceBrandFilter @SafeParcelable.Constructor constructor(
  @SafeParcelable.Field(id = 1, getter = "getManufacturers")
  @SafeParcelable.Param(id = 1)
  @Nullable
  val manufacturers: List<String>?,
  @SafeParcelable.Field(id = 2, getter = "getModels")
  @SafeParcelable.Param(id = 2)
  @Nullable
  val models: List<String>?,
) : AbstractSafeParcelable() {
  override fun writeToParcel(
    @NonNull dest: Parcel,
    flags: Int
  ) {
    val headerStartPosition = SafeParcelWriter.beginObjectHeader(dest)
    // With writeNull false, a null list is left out of the parcel while an empty list is still
    // written, so a reader can tell null from empty.
    SafeParcelWriter.writeStringList(dest, 1, manufacturers, false)
    SafeParcelWriter.writeStringList(dest, 2, models, false)
    SafeParcelWriter.finishObjectHeader(dest, headerStartPosition)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DeviceBrandFilter> = DeviceBrandFilterCreator()
  }
}
