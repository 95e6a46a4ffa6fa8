/*
 * Packs the outcome of an invitation into a safe-parcelable object: the selected device, a status
 * code, analytics info and a requested action. writeToParcel emits these under ids 1 to 4, the
 * same ids the constructor parameters declare, so the ids written and the ids read line up.
 */
package com.google.android.gms.dtdi.core

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepForSdk
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

/**
 * The result of an invitation to a [SelectedDevice], with its status, analytics information and
 * requested action.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "InvitationResultCreator")
class InvitationResult @SafeParcelable.Constructor constructor(
    @param:SafeParcelable.Param(id = 1) @field:SafeParcelable.Field(id = 1, getter = "getDevice") private val device: SelectedDevice,
    @param:SafeParcelable.Param(id = 2) @field:SafeParcelable.Field(id = 2, getter = "getStatus") private val status: Int,
    @param:SafeParcelable.Param(id = 3) @field:SafeParcelable.Field(id = 3, getter = "getAnalyticsInfo") private val analyticsInfo: AnalyticsInfo,
    @param:SafeParcelable.Param(id = 4) @field:SafeParcelable.Field(id = 4, getter = "getRequestedAction") private val requestedAction: Int
) :
    AbstractSafeParcelable() {

    /**
     * The nested device and analytics info are written as parcelables, with the caller's flags
     * passed through. The two ints are written unconditionally because they cannot be null.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeParcelable(dest, 1, device, flags, false)
        SafeParcelWriter.writeInt(dest, 2, status)
        SafeParcelWriter.writeParcelable(dest, 3, analyticsInfo, flags, false)
        SafeParcelWriter.writeInt(dest, 4, requestedAction)
        SafeParcelWriter.finishObjectHeader(dest, start)
    }

    /**
     * JvmField makes CREATOR a static field, which is the form Android's Parcelable machinery
     * looks up.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvitationResult> = InvitationResultCreator()
    }
}
