/*
 * Holds the five values of one parcelable request under field ids 1 to 5: a zzr object, a payload
 * byte array, a status callback, a channel name and a ChannelInfo. Same-package code can build an
 * empty instance through the tag constructor and fill it with the static setters. Otherwise zzfx
 * rebuilds one from a parcel through the annotated constructor. writeToParcel and zzfx share the
 * id layout, so a change on one side must be mirrored on the other. Equality and hashing compare
 * the payload by content, not by array identity.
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
import com.google.android.gms.dtdi.core.ChannelInfo;

import java.util.Arrays;

@SafeParcelable.Class(creator = "SendPayloadParamsCreator")
@SafeParcelable.Reserved(1000)
public final class zzfw extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzfw> CREATOR = new zzfx();
    @Field(getter = "getTokenWrapper", id = 1)
    private com.google.android.gms.dtdi.core.zzr zza;
    @Field(getter = "getPayloadBytes", id = 2)
    private byte[] zzb;
    @Field(getter = "getStatusCallbackAsBinder", id = 3, type = "android.os.IBinder")
    private IStatusCallback zzc;
    @Field(getter = "getChannelName", id = 4)
    private String zzd;
    @Field(getter = "getChannelInfo", id = 5)
    private ChannelInfo zze;

    // Never used; always throws.
    private zzfw() {
        throw null;
    }

    /**
     * Leaves every field at null so that the static setters below can fill the instance one value
     * at a time; the argument is never read.
     */
    zzfw(zzfv tag) {
    }

    /**
     * The static setters take the target as their first argument so that other classes in this
     * package can write the private fields; none of them checks its value, so null is stored as
     * given.
     */
    static void zza(zzfw params, ChannelInfo channelInfo) {
        params.zze = channelInfo;
    }

    static void zzb(zzfw params, String channelName) {
        params.zzd = channelName;
    }

    @Constructor
    zzfw(@Param(id = 1) com.google.android.gms.dtdi.core.zzr tokenWrapper, @Param(id = 2) byte[] payloadBytes, @Param(id = 3) IBinder statusCallbackBinder, @Param(id = 4) String channelName, @Param(id = 5) ChannelInfo channelInfo) {
        // The parcel carries the callback as a raw IBinder; asInterface turns it into an
        // IStatusCallback, giving the local object when the binder lives in this process, a proxy
        // otherwise, and null for a null binder.
        IStatusCallback statusCallback = IStatusCallback.Stub.asInterface(statusCallbackBinder);
        this.zza = tokenWrapper;
        this.zzb = payloadBytes;
        this.zzc = statusCallback;
        this.zzd = channelName;
        this.zze = channelInfo;
    }

    static void zze(zzfw params, com.google.android.gms.dtdi.core.zzr tokenWrapper) {
        params.zza = tokenWrapper;
    }

    static void zzc(zzfw params, byte[] payloadBytes) {
        params.zzb = payloadBytes;
    }

    static void zzd(zzfw params, IStatusCallback statusCallback) {
        params.zzc = statusCallback;
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof zzfw) {
                zzfw that = (zzfw)other;
                // Arrays.equals compares the payload element by element, so two instances whose
                // separate arrays both hold {1, 2} are equal, whereas comparing the array
                // references would call them different.
                if (Objects.equal(this.zza, that.zza) && Arrays.equals(this.zzb, that.zzb) && Objects.equal(this.zzc, that.zzc) && Objects.equal(this.zzd, that.zzd) && Objects.equal(this.zze, that.zze)) {
                    return true;
                }
            }

            return false;
        }
    }

    public final int hashCode() {
        // Arrays.hashCode hashes the payload by content to match equals; hashing the array
        // reference would give equal instances different hash codes.
        return Objects.hashCode(this.zza, Arrays.hashCode(this.zzb), this.zzc, this.zzd, this.zze);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a length slot and returns its position; finishObjectHeader
        // later fills in the byte length, which validateObjectHeader in zzfx uses to find where
        // this object ends.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Each field id here must match its case in zzfx; with the last argument false, a null
        // value is left out of the parcel and the reader keeps its null default.
        SafeParcelWriter.writeParcelable(parcel, 1, this.zza, flags, false);
        SafeParcelWriter.writeByteArray(parcel, 2, this.zzb, false);
        // Stored as its binder, which the annotated constructor turns back into an IStatusCallback
        // on the reading side.
        SafeParcelWriter.writeIBinder(parcel, 3, this.zzc.asBinder(), false);
        SafeParcelWriter.writeString(parcel, 4, this.zzd, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.zze, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
