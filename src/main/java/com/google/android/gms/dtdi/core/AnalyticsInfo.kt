/*
 * Holds the identifiers that group analytics events together and carries them between processes as
 * a safe parcel. Callers assemble an instance through the nested Builder, which will not build
 * until four required values are set; the parent correlation id may stay unset. Equality and
 * hashing compare the byte arrays by content, so two instances read separately from the same bytes
 * match. writeToParcel writes the five fields under ids 1 to 5, the same ids the constructor
 * parameters declare. CREATOR supplies the matching reader.
 */
package com.google.android.gms.dtdi.core

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.google.android.gms.common.internal.ReflectedParcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

/**
 * This info can be used to group analytics events together by using `correlation_id` and
 * `parent_correlation_id`. For a batch of events, the same `correlation_id` is used if they are
 * correlated with each other. If they are parent-child events, `parent_correlation_id` of the child
 * is set to the `correlation_id` set in events for parent.
 */
@SafeParcelable.Class(creator = "AnalyticsInfoCreator")
class AnalyticsInfo @SafeParcelable.Constructor constructor(
  @SafeParcelable.Field(id = 1, getter = "getGenesisMillis")
  @SafeParcelable.Param(id = 1)
  val genesisMillis: Long,
  @SafeParcelable.Field(id = 2, getter = "getCorrelationId")
  @SafeParcelable.Param(id = 2)
  @NonNull
  val correlationId: ByteArray,
  @SafeParcelable.Field(id = 3, getter = "getLocalEphemeralDeviceId")
  @SafeParcelable.Param(id = 3)
  @NonNull
  val localEphemeralDeviceId: ByteArray,
  @SafeParcelable.Field(id = 4, getter = "getRegenerated")
  @SafeParcelable.Param(id = 4)
  val regenerated: Boolean,
  @SafeParcelable.Field(id = 5, getter = "getParentCorrelationId")
  @SafeParcelable.Param(id = 5)
  @get:Nullable
  val parentCorrelationId: ByteArray?,
) : AbstractSafeParcelable(),
    ReflectedParcelable {
  /**
   * Every field starts as null so that build can tell an unset value from a set one, including
   * false for regenerated and 0 for genesisMillis.
   */
  class Builder {
    private var genesisMillis: Long? = null
    private var parentCorrelationId: ByteArray? = null
    private var correlationId: ByteArray? = null
    private var localEphemeralDeviceId: ByteArray? = null
    private var regenerated: Boolean? = null

    fun setGenesisMillis(genesisMillis: Long): Builder {
      this.genesisMillis = genesisMillis
      return this
    }

    fun setRegenerated(regenerated: Boolean): Builder {
      this.regenerated = regenerated
      return this
    }

    /**
     * Each array setter stores the caller's array reference, not a copy, so later changes to that
     * array show up in the built object.
     */
    fun setLocalEphemeralDeviceId(
      @NonNull localEphemeralDeviceId: ByteArray
    ): Builder {
      this.localEphemeralDeviceId = localEphemeralDeviceId
      return this
    }

    fun setParentCorrelationId(
      @NonNull parentCorrelationId: ByteArray
    ): Builder {
      this.parentCorrelationId = parentCorrelationId
      return this
    }

    fun setCorrelationId(@NonNull correlationId: ByteArray): Builder {
      this.correlationId = correlationId
      return this
    }

    /**
     * checkNotNull throws IllegalStateException if genesisMillis, correlationId,
     * localEphemeralDeviceId or regenerated was never set; parentCorrelationId may stay null, and
     * the object is then built with no parent link.
     */
    fun build(): AnalyticsInfo {
      val genesisMillis = checkNotNull(this@Builder.genesisMillis)
      val parentCorrelationId: ByteArray? = this@Builder.parentCorrelationId
      val correlationId = checkNotNull(this@Builder.correlationId)
      val localEphemeralDeviceId =
        checkNotNull(this@Builder.localEphemeralDeviceId)
      val regenerated = checkNotNull(this@Builder.regenerated)
      return AnalyticsInfo(
        genesisMillis,
        correlationId,
        localEphemeralDeviceId,
        regenerated,
        parentCorrelationId
      )
    }
  }

  /**
   * Arrays use reference equality under ==, so each ByteArray is compared with contentEquals
   * instead; the nullable overload treats two null parent ids as equal, and null against non-null
   * as different.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is AnalyticsInfo) return false
    if (genesisMillis != other.genesisMillis) return false
    if (!correlationId.contentEquals(other.correlationId)) return false
    if (!localEphemeralDeviceId.contentEquals(other.localEphemeralDeviceId)) return false
    if (regenerated != other.regenerated) return false
    if (!parentCorrelationId.contentEquals(other.parentCorrelationId)) return false

    return true
  }

  /**
   * The fields are combined in the same order as in equals, using factor 31 and content hashes, so
   * objects that are equal share a hash; a null parent id adds 0.
   */
  override fun hashCode(): Int {
    var result = genesisMillis.hashCode()
    result = 31 * result + correlationId.contentHashCode()
    result = 31 * result + localEphemeralDeviceId.contentHashCode()
    result = 31 * result + regenerated.hashCode()
    result = 31 * result + (parentCorrelationId?.contentHashCode() ?: 0)
    return result
  }

  /**
   * The position returned by beginObjectHeader must be passed to finishObjectHeader after the last
   * field is written, so that the object's total size can be filled in.
   */
  override fun writeToParcel(
    @NonNull dest: Parcel,
    flags: Int
  ) {
    val headerStartPosition: Int = SafeParcelWriter.beginObjectHeader(dest)
    SafeParcelWriter.writeLong(dest, 1, this.genesisMillis)
    SafeParcelWriter.writeByteArray(
      dest, 2, this.correlationId,
      false
    )
    SafeParcelWriter.writeByteArray(
      dest, 3,
      localEphemeralDeviceId, false
    )
    SafeParcelWriter.writeBoolean(dest, 4, this.regenerated)
    // Because writeNull is false, a null parent id is left out of the parcel entirely instead of
    // being written as an empty entry.
    SafeParcelWriter.writeByteArray(
      dest, 5,
      this.parentCorrelationId, false
    )
    SafeParcelWriter.finishObjectHeader(
      dest,
      headerStartPosition
    )
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AnalyticsInfo> = AnalyticsInfoCreator()
  }
}
