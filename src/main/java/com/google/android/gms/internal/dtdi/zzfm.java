/*
 * Parcelable result that holds an optional IntentSender and is handed to the device-picker intent
 * callback. The annotated constructor sets the sender and zza reads it, and zzfn rebuilds
 * instances from a parcel. writeToParcel stores the sender as field 1. equals and hashCode depend
 * only on that sender, so two instances with equal senders, or with both senders null, compare
 * equal.
 */
package com.google.android.gms.internal.dtdi;

import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "OnIntentParamsCreator")
@SafeParcelable.Reserved({1000})
public final class zzfm extends AbstractSafeParcelable {
    @Nullable
    @SafeParcelable.Field(getter = "getIntentSender", id = 1)
    private IntentSender zza;

    private zzfm() {
    }

    @SafeParcelable.Constructor
    zzfm(@Nullable @SafeParcelable.Param(id = 1) IntentSender intentSender) {
        this.zza = intentSender;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof zzfm)) {
            return false;
        }
        zzfm other = (zzfm) obj;
        return Objects.equal(this.zza, other.zza);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.zza);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int origPosition = SafeParcelWriter.beginObjectHeader(out);
        // With writeNull false, a null sender is left out entirely. zzfn then finds no field 1 and
        // rebuilds zzfm(null), so null survives the round trip.
        SafeParcelWriter.writeParcelable(out, 1, this.zza, flags, false);
        SafeParcelWriter.finishObjectHeader(out, origPosition);
    }

    @Nullable
    public final IntentSender zza() {
        return this.zza;
    }

    public static final Parcelable.Creator<zzfm> CREATOR = new zzfn();
}
