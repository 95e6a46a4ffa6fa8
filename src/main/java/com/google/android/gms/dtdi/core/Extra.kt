/*
 * Holds one keyed value as a safe-parcelable object: a string key, an int type, and up to five
 * optional typed slots for a string, boolean, int, byte array or long. Each constructor parameter
 * carries matching Param and Field ids, and writeToParcel emits the same ids, so the fields
 * written and the constructor parameters line up one to one.
 */
package com.google.android.gms.dtdi.core

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

/**
 * Represents a key value pair with arbitrary content.
 */
@SafeParcelable.Class(creator = "ExtraCreator")
class Extra @SafeParcelable.Constructor constructor(
    @param:SafeParcelable.Param(id = 1) @field:SafeParcelable.Field(getter = "getKey", id = 1) private val key: String,
    @param:SafeParcelable.Param(id = 2) @field:SafeParcelable.Field(getter = "getType", id = 2) private val type: Int,
    @param:SafeParcelable.Param(id = 3) @field:SafeParcelable.Field(getter = "getStringExtra", id = 3) private val stringExtra: String? = null,
    @param:SafeParcelable.Param(id = 4) @field:SafeParcelable.Field(getter = "getBooleanExtra", id = 4) private val booleanExtra: Boolean? = null,
    @param:SafeParcelable.Param(id = 5) @field:SafeParcelable.Field(getter = "getIntExtra", id = 5) private val intExtra: Int? = null,
    @param:SafeParcelable.Param(id = 6) @field:SafeParcelable.Field(getter = "getByteArrayExtra", id = 6) private val byteArrayExtra: ByteArray? = null,
    @param:SafeParcelable.Param(id = 7) @field:SafeParcelable.Field(getter = "getLongExtra", id = 7) private val longExtra: Long? = null,
) : AbstractSafeParcelable() {

    /**
     * These getter names must match the getter strings in the Field annotations above; renaming
     * one without the other breaks that pairing.
     */
    fun getKey(): String {
        return key
    }

    fun getType(): Int {
        return type
    }

    fun getStringExtra(): String? {
        return stringExtra
    }

    fun getBooleanExtra(): Boolean? {
        return booleanExtra
    }

    fun getIntExtra(): Int? {
        return intExtra
    }

    fun getByteArrayExtra(): ByteArray? {
        return byteArrayExtra
    }

    fun getLongExtra(): Long? {
        return longExtra
    }

    /**
     * Writes ids 1 through 7 inside an object header whose length is filled in by
     * finishObjectHeader. Each optional slot is passed with writeNull false, so a null slot writes
     * nothing for its id. For example, an Extra with only intExtra = 5 set carries ids 1, 2 and 5.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val header = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeString(dest, 1, key, false)
        SafeParcelWriter.writeInt(dest, 2, type)
        SafeParcelWriter.writeString(dest, 3, stringExtra, false)
        SafeParcelWriter.writeBooleanObject(dest, 4, booleanExtra, false)
        SafeParcelWriter.writeIntegerObject(dest, 5, intExtra, false)
        SafeParcelWriter.writeByteArray(dest, 6, byteArrayExtra, false)
        SafeParcelWriter.writeLongObject(dest, 7, longExtra, false)

        SafeParcelWriter.finishObjectHeader(dest, header)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Extra> = ExtraCreator()
    }
}
