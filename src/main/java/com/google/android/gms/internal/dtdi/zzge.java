/*
 * Holds one request's int client feature, status callback and optional AnalyticsInfo under field
 * ids 1 to 3. zzgc fills an empty instance through the static setters. The CREATOR's reader
 * rebuilds one through the annotated constructor, which turns the callback binder back into an
 * IStatusCallback. writeToParcel uses the same ids, so both sides must change together.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.dtdi.core.AnalyticsInfo;

@SafeParcelable.Class(creator = "StopScanningForDeviceAvailabilityParamsCreator")
@SafeParcelable.Reserved(1000)
public final class zzge extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzge> CREATOR = new zzgf();
    @Field(getter = "getClientFeature", id = 1)
    private int zza;
    @Field(getter = "getStatusCallbackAsBinder", id = 2, type = "android.os.IBinder")
    private IStatusCallback zzb;
    @Nullable
    @Field(getter = "getParentAnalyticsInfo", id = 3)
    private AnalyticsInfo zzc;

    // Never used; always throws.
    private zzge() {
        throw null;
    }

    /**
     * Leaves zza at 0 and the other fields null until zzgc's setters fill them; the tag argument
     * is never read.
     */
    zzge(zzgd tag) {
    }

    @Constructor
    zzge(@Param(id = 1) int clientFeature, @Param(id = 2) IBinder statusCallbackBinder, @Nullable @Param(id = 3) AnalyticsInfo parentAnalyticsInfo) {
        // asInterface yields the local object, a proxy, or null for a null binder.
        IStatusCallback statusCallback = IStatusCallback.Stub.asInterface(statusCallbackBinder);
        this.zza = clientFeature;
        this.zzb = statusCallback;
        this.zzc = parentAnalyticsInfo;
    }

    /**
     * These setters serve zzgc; zza accepts any int, and the others store null unchecked.
     */
    static void zza(zzge params, int clientFeature) {
        params.zza = clientFeature;
    }

    static void zzb(zzge params, AnalyticsInfo parentAnalyticsInfo) {
        params.zzc = parentAnalyticsInfo;
    }

    static void zzc(zzge params, IStatusCallback statusCallback) {
        params.zzb = statusCallback;
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof zzge) {
                zzge that = (zzge)other;
                // zza is boxed for Objects.equal, which then compares the int values.
                if (Objects.equal(this.zza, that.zza) && Objects.equal(this.zzb, that.zzb) && Objects.equal(this.zzc, that.zzc)) {
                    return true;
                }
            }

            return false;
        }
    }

    public final int hashCode() {
        return Objects.hashCode(this.zza, this.zzb, this.zzc);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 3 must match the ids the CREATOR's reader expects; the int is always written,
        // while a null zzc is left out of the parcel.
        SafeParcelWriter.writeInt(parcel, 1, this.zza);
        SafeParcelWriter.writeIBinder(parcel, 2, this.zzb.asBinder(), false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.zzc, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
