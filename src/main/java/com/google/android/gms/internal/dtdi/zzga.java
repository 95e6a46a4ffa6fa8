/*
 * Holds one request's device filters, a listener, an int client feature, a status callback and an
 * optional AnalyticsInfo under field ids 1 to 5. zzfy fills an empty instance through the static
 * setters. zzgb rebuilds one from a parcel through the annotated constructor, which turns the two
 * incoming binders back into interface objects. writeToParcel writes the listener and callback as
 * binders under the same ids that zzgb reads.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.dtdi.core.AnalyticsInfo;
import com.google.android.gms.dtdi.core.DeviceFilter;

import java.util.Arrays;

@SafeParcelable.Class(creator = "StartScanningForDeviceAvailabilityParamsCreator")
@SafeParcelable.Reserved(1000)
public final class zzga extends AbstractSafeParcelable {
    /**
     * Parcel readers find zzgb through this field, and zzgb builds each instance through the
     * annotated constructor.
     */
    public static final Parcelable.Creator<zzga> CREATOR = new zzgb();
    @Field(getter = "getDeviceFilters", id = 1)
    private DeviceFilter[] zza;
    @Field(getter = "getDeviceAvailabilityListenerAsBinder", id = 2, type = "android.os.IBinder")
    private zzfc zzb;
    @Field(getter = "getClientFeature", id = 3)
    private int zzc;
    @Field(getter = "getStatusCallbackAsBinder", id = 4, type = "android.os.IBinder")
    private IStatusCallback zzd;
    @Nullable
    @Field(getter = "getParentAnalyticsInfo", id = 5)
    private AnalyticsInfo zze;

    // Never used; always throws.
    private zzga() {
        throw null;
    }

    /**
     * Leaves the reference fields null and zzc at 0 until zzfy's setters fill them; the tag
     * argument is never read.
     */
    zzga(zzfz tag) {
    }

    @Constructor
    zzga(@Param(id = 1) DeviceFilter[] deviceFilters, @Param(id = 2) IBinder listenerBinder, @Param(id = 3) int clientFeature, @Param(id = 4) IBinder statusCallbackBinder, @Nullable @Param(id = 5) AnalyticsInfo parentAnalyticsInfo) {
        zzfc listener;
        // A null listener binder yields a null listener rather than a wrapper.
        if (listenerBinder == null) {
            listener = null;
        } else {
            // Use the in-process listener when there is one, otherwise wrap the binder.
            IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.dtdi.core.internal.IDeviceAvailabilityListener");
            if (localInterface instanceof zzfc) {
                listener = (zzfc)localInterface;
            } else {
                listener = new zzfa(listenerBinder);
            }
        }

        // asInterface gives null for a null callback binder, so a parcel without field 4 leaves
        // zzd null.
        IStatusCallback statusCallback = IStatusCallback.Stub.asInterface(statusCallbackBinder);
        this.zza = deviceFilters;
        this.zzb = listener;
        this.zzc = clientFeature;
        this.zzd = statusCallback;
        this.zze = parentAnalyticsInfo;
    }

    /**
     * These static setters let zzfy reach the private fields; they store each value unchecked, and
     * zzc takes any int.
     */
    static void zza(zzga params, int clientFeature) {
        params.zzc = clientFeature;
    }

    static void zzb(zzga params, zzfc listener) {
        params.zzb = listener;
    }

    static void zzc(zzga params, DeviceFilter[] deviceFilters) {
        params.zza = deviceFilters;
    }

    static void zzd(zzga params, AnalyticsInfo parentAnalyticsInfo) {
        params.zze = parentAnalyticsInfo;
    }

    static void zze(zzga params, IStatusCallback statusCallback) {
        params.zzd = statusCallback;
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof zzga) {
                zzga that = (zzga)other;
                // The filters array is compared element by element; the int zzc is boxed for
                // Objects.equal, which then compares the values.
                if (Arrays.equals(this.zza, that.zza) && Objects.equal(this.zzb, that.zzb) && Objects.equal(this.zzc, that.zzc) && Objects.equal(this.zzd, that.zzd) && Objects.equal(this.zze, that.zze)) {
                    return true;
                }
            }

            return false;
        }
    }

    public final int hashCode() {
        // Arrays.hashCode hashes the filters by content, matching equals.
        return Objects.hashCode(Arrays.hashCode(this.zza), this.zzb, this.zzc, this.zzd, this.zze);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // writeTypedArray writes each DeviceFilter through its own writeToParcel; zzgb reads the
        // array back with createTypedArray and DeviceFilter.CREATOR.
        SafeParcelWriter.writeTypedArray(parcel, 1, this.zza, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 2, this.zzb.asBinder(), false);
        // The int is always written, so zzgb reads the stored number; only a parcel without field
        // 3 falls back to 0.
        SafeParcelWriter.writeInt(parcel, 3, this.zzc);
        SafeParcelWriter.writeIBinder(parcel, 4, this.zzd.asBinder(), false);
        // zze may be null; it is then left out of the parcel, and zzgb passes null to the
        // constructor.
        SafeParcelWriter.writeParcelable(parcel, 5, this.zze, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
