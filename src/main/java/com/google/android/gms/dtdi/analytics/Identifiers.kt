package com.google.android.gms.dtdi.analytics

import com.google.android.gms.internal.dtdi.zzhf
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.UUID

internal data class Identifiers
constructor(
  val parentCorrelationId: OpaqueId?,
  val correlationId: OpaqueId,
  val ephemeralDeviceId: OpaqueId,
  val regenerated: Boolean,
) {
  // Drops the parent id and marks the result as regenerated; both new ids differ from the current
  // ones.
  fun regenerate(): Identifiers =
    Identifiers(
      null,
      generateIdDifferentFrom(correlationId),
      generateIdDifferentFrom(ephemeralDeviceId),
      true,
    )

  companion object {
    // Draws random UUIDs until the 16-byte result differs from id (any id differs from null); the
    // loop only ends on a differing id.
    fun generateIdDifferentFrom(id: OpaqueId?): OpaqueId {
      val buf = ByteBuffer.wrap(ByteArray(16))
      while (true) {
        (buf as Buffer).clear()
        val uuid = UUID.randomUUID()
        buf.putLong(uuid.mostSignificantBits)
        buf.putLong(uuid.leastSignificantBits)
        // The id holds the buffer's backing array itself; a rejected id is dropped before the next
        // pass rewrites it.
        val newId = OpaqueId(buf.array())
        if (newId != id) {
          return newId
        }
      }
    }
  }

  // Equality and hashing go by byte content, not by array identity.
  class OpaqueId(private val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OpaqueId) return false
      if (!bytes.contentEquals(other.bytes)) return false
      return true
    }

    override fun hashCode(): Int {
      return bytes.contentHashCode()
    }

    fun toByteArray(): ByteArray {
      // Returns a copy so callers cannot change the bytes behind equals and hashCode.
      return bytes.copyOf()
    }

    fun toByteString(): zzhf {
      return zzhf.zzk(bytes, 0, bytes.size)
    }

    companion object {
      /**
       * Takes a defensive copy of the passed byte array when constructing an OpaqueId instance.
       */
      fun fromByteArray(bytes: ByteArray): OpaqueId {
        return OpaqueId(bytes.copyOf())
      }

      fun fromByteString(bs: zzhf): OpaqueId {
        return OpaqueId(bs.zzl())
      }
    }
  }
}
