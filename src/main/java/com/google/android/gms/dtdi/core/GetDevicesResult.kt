/*
 * Carries the outcome of the device picker flow as a safe-parcelable pair: the list of selected
 * devices and the analytics info. It compares and hashes by those two values and writes them under
 * ids 1 and 2. A Builder refuses to build until both values have been set. The class also
 * implements ReflectedParcelable, and its CREATOR is exposed as a static field.
 */
package com.google.android.gms.dtdi.core

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.ReflectedParcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

/**
 * Result passed to the [android.app.Activity] after completing the device selection flow from
 * [DtdiClient.createDevicePickerIntent]. If the user selects one or more devices, this class
 * provides the list of [SelectedDevice]s.
 */
@SafeParcelable.Class(creator = "GetDevicesResultCreator")
class GetDevicesResult @SafeParcelable.Constructor constructor(
    @param:SafeParcelable.Param(id = 1) @field:SafeParcelable.Field(getter = "getDevices", id = 1) val devices: List<SelectedDevice>,
    @param:SafeParcelable.Param(id = 2) @field:SafeParcelable.Field(getter = "getAnalyticsInfo", id = 2) val analyticsInfo: AnalyticsInfo,
    ) : AbstractSafeParcelable(), ReflectedParcelable {
    /**
     * Two results are equal when their device lists match element by element, in order, and their
     * analytics info is equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetDevicesResult) return false

        if (devices != other.devices) return false
        if (analyticsInfo != other.analyticsInfo) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal results always hash alike.
     */
    override fun hashCode(): Int {
        var result = devices.hashCode()
        result = 31 * result + analyticsInfo.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeTypedList(dest, 1, devices, false)
        SafeParcelWriter.writeParcelable(dest, 2, analyticsInfo, flags, false)
        SafeParcelWriter.finishObjectHeader(dest, start)
    }

    /** A builder for [GetDevicesResult]. */
    class Builder {
        /**
         * Both fields stay null until their setter runs; calling a setter again keeps the last
         * value.
         */
        private var devices: List<SelectedDevice>? = null
        private var analyticsInfo: AnalyticsInfo? = null

        /** Sets the list of [SelectedDevice]s. */
        fun setDevices(devices: List<SelectedDevice>) = apply {
            this.devices = devices
        }

        fun setAnalyticsInfo(analyticsInfo: AnalyticsInfo) = apply {
            this.analyticsInfo = analyticsInfo
        }

        /**
         * checkNotNull throws IllegalStateException if either setter was never called.
         */
        fun build(): GetDevicesResult = GetDevicesResult(
            devices = checkNotNull(devices),
            analyticsInfo = checkNotNull(analyticsInfo)
        )
    }

    companion object {
        // Permit reflection for CREATOR to work.
        @JvmField
        val CREATOR: Parcelable.Creator<GetDevicesResult> = GetDevicesResultCreator()
    }
}
