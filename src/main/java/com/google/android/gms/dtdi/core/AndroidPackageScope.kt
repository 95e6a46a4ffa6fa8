/*
 * Wraps a single package name as a one-field safe parcel so it can be passed between processes;
 * data class equality compares the name.
 */
package com.google.android.gms.dtdi.core

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "AndroidPackageScopeCreator")
data class AndroidPackageScope @SafeParcelable.Constructor constructor(
  @SafeParcelable.Field(id = 1, getter = "getPackageName")
  @SafeParcelable.Param(id = 1)
  @NonNull
  val packageName: String,
) : AbstractSafeParcelable() {
  override fun writeToParcel(
    @NonNull dest: Parcel,
    flags: Int
  ) {
    // Field 1 is written with writeNull false, and the non-null String type keeps Kotlin callers
    // from passing a null name.
    val begin: Int = SafeParcelWriter.beginObjectHeader(dest)
    SafeParcelWriter.writeString(dest, 1, this.packageName, false)
    SafeParcelWriter.finishObjectHeader(dest, begin)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AndroidPackageScope> = AndroidPackageScopeCreator()
  }
}
