/*
 * Wraps one integer scope value as a safe parcel, written as field 1 between the object header
 * calls.
 */
package com.google.android.gms.dtdi.core

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

/**
 * The field annotation declares 0 as the default for field 1 when that field is absent from a
 * parcel; data class equality compares the scope value.
 */
@SafeParcelable.Class(creator = "AndroidRoleScopeCreator")
data class AndroidRoleScope @SafeParcelable.Constructor constructor(
  @SafeParcelable.Field(id = 1, defaultValue = "0", getter = "getScope")
  @SafeParcelable.Param(id = 1)
  val scope: Int,
) : AbstractSafeParcelable() {
  override fun writeToParcel(
    @NonNull dest: Parcel,
    flags: Int
  ) {
    val begin: Int = SafeParcelWriter.beginObjectHeader(dest)
    SafeParcelWriter.writeInt(dest, 1, this.scope)
    SafeParcelWriter.finishObjectHeader(dest, begin)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AndroidRoleScope> = AndroidRoleScopeCreator()
  }
}
