/*
 * Describes a named channel and its direction as a safe parcel, with the name in field 1 and the
 * type code in field 2.
 */
package com.google.android.gms.dtdi.core

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import androidx.annotation.NonNull
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "ChannelInfoCreator")
data class ChannelInfo @SafeParcelable.Constructor constructor(
  @SafeParcelable.Field(id = 1, getter = "getChannelName")
  @SafeParcelable.Param(id = 1)
  @NonNull
  val channelName: String,
  @SafeParcelable.Field(id = 2, getter = "getChannelType")
  @SafeParcelable.Param(id = 2)
  @ChannelType
  val channelType: Int,
) : AbstractSafeParcelable() {
  /**
   * Because retention is SOURCE, lint checks the allowed values 0x1 and 0x2 only on annotated
   * parameters; nothing at run time stops any other Int from being stored or parcelled.
   */
  @IntDef(OUTGOING_CHANNEL, INCOMING_CHANNEL)
  @Retention(AnnotationRetention.SOURCE)
  @Target(AnnotationTarget.VALUE_PARAMETER)
  annotation class ChannelType

  override fun writeToParcel(
    @NonNull dest: Parcel,
    flags: Int
  ) {
    val headerStartPosition: Int = SafeParcelWriter.beginObjectHeader(dest)
    SafeParcelWriter.writeString(dest, 1, this.channelName, false)
    SafeParcelWriter.writeInt(dest, 2, this.channelType)
    SafeParcelWriter.finishObjectHeader(dest, headerStartPosition)
  }

  companion object {
    /**
     * These two constants are the only values listed in ChannelType, so a channelType argument
     * should be one of them.
     */
    const val OUTGOING_CHANNEL: Int = 0x1
    const val INCOMING_CHANNEL: Int = 0x2

    @JvmField
    val CREATOR: Parcelable.Creator<ChannelInfo> = ChannelInfoCreator()
  }
}
