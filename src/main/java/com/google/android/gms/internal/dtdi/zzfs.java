/*
 * Parcelable params for registering a payload receiver: a token, a payload callback, a status
 * callback, a channel name and channel info, which zzfd.zzh sends as one object. Instances come by
 * two routes. zzfq builds one through the zzfr-tag constructor and fills it with the static zza to
 * zze setters. zzft decodes a parcel and calls the annotated constructor, which turns the two raw
 * binders back into callback interfaces. Ids 1 to 5 must stay in step between writeToParcel,
 * zzft's switch and the Field annotations.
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
import com.google.android.gms.dtdi.core.ChannelInfo;

@SafeParcelable.Class(creator = "RegisterPayloadReceiverParamsCreator")
@SafeParcelable.Reserved({1000})
public final class zzfs extends AbstractSafeParcelable {
    // Fields are declared out of id order; only the ids in the annotations decide the parcel
    // layout.
    @SafeParcelable.Field(getter = "getChannelInfo", id = 5)
    private ChannelInfo zze;
    @SafeParcelable.Field(getter = "getChannelName", id = 4)
    private String zzd;
    // Both callbacks are held as interfaces but parcelled as IBinder, which is what the type
    // attributes and binder getters describe.
    @SafeParcelable.Field(getter = "getCallbackAsBinder", id = 2, type = "android.os.IBinder")
    private zzfl zzb;
    @SafeParcelable.Field(getter = "getStatusCallbackAsBinder", id = 3, type = "android.os.IBinder")
    private IStatusCallback zzc;
    @SafeParcelable.Field(getter = "getTokenWrapper", id = 1)
    private com.google.android.gms.dtdi.core.zzr zza;

    private zzfs() {
        throw null;
    }

    @SafeParcelable.Constructor
    zzfs(@SafeParcelable.Param(id = 1) com.google.android.gms.dtdi.core.zzr token, @SafeParcelable.Param(id = 2) IBinder payloadCallback, @SafeParcelable.Param(id = 3) IBinder statusCallback, @SafeParcelable.Param(id = 4) String channelName, @SafeParcelable.Param(id = 5) ChannelInfo channelInfo) {
        zzfl payloadCallback2;
        // A null binder gives a null callback. Otherwise the local zzfl is reused when the binder
        // lives in this process, and a zzfj proxy is made when it does not.
        if (payloadCallback == null) {
            payloadCallback2 = null;
        } else {
            IInterface queryLocalInterface = payloadCallback.queryLocalInterface("com.google.android.gms.dtdi.core.internal.IOnPayloadReceivedCallback");
            if (queryLocalInterface instanceof zzfl) {
                payloadCallback2 = (zzfl) queryLocalInterface;
            } else {
                payloadCallback2 = new zzfj(payloadCallback);
            }
        }
        // The status callback is converted through the stub's asInterface rather than the manual
        // lookup used above.
        IStatusCallback statusCallback2 = IStatusCallback.Stub.asInterface(statusCallback);
        this.zza = token;
        this.zzb = payloadCallback2;
        this.zzc = statusCallback2;
        this.zzd = channelName;
        this.zze = channelInfo;
    }

    // zzfq calls this with a null argument, which matches only this overload. It leaves all five
    // fields null for the setters to fill.
    zzfs(zzfr tag) {
    }

    // These static setters let the zzfq builder write the private fields. Each replaces one field,
    // and null is stored as given.
    static void zza(zzfs params, zzfl payloadCallback) {
        params.zzb = payloadCallback;
    }

    static void zzb(zzfs params, ChannelInfo channelInfo) {
        params.zze = channelInfo;
    }

    static void zzc(zzfs params, String channelName) {
        params.zzd = channelName;
    }

    static void zzd(zzfs params, IStatusCallback statusCallback) {
        params.zzc = statusCallback;
    }

    static void zze(zzfs params, com.google.android.gms.dtdi.core.zzr token) {
        params.zza = token;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof zzfs)) {
            return false;
        }
        zzfs other = (zzfs) obj;
        // Equality compares all five fields with null-tolerant Objects.equal, and hashCode
        // combines the same five, so the two stay consistent.
        return Objects.equal(this.zza, other.zza) && Objects.equal(this.zzb, other.zzb) && Objects.equal(this.zzc, other.zzc) && Objects.equal(this.zzd, other.zzd) && Objects.equal(this.zze, other.zze);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.zza, this.zzb, this.zzc, this.zzd, this.zze);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int origPosition = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 1, this.zza, flags, false);
        SafeParcelWriter.writeIBinder(out, 2, this.zzb.asBinder(), false);
        SafeParcelWriter.writeIBinder(out, 3, this.zzc.asBinder(), false);
        SafeParcelWriter.writeString(out, 4, this.zzd, false);
        SafeParcelWriter.writeParcelable(out, 5, this.zze, flags, false);
        SafeParcelWriter.finishObjectHeader(out, origPosition);
    }

    public static final Parcelable.Creator<zzfs> CREATOR = new zzft();
}
