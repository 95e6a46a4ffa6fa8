/*
 * Parcelable request that carries one callback binder for the API-availability call: zzfd.zzf
 * writes it into a parcel, and the zzew creator rebuilds it on the receiving side through the
 * annotated constructor. That constructor turns the raw IBinder back into a zzfg. It reuses the
 * in-process object when one is registered under the callback descriptor, and otherwise wraps the
 * binder in a zzfe proxy. writeToParcel does the reverse and stores zza.asBinder() as field 1.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "GetApiAvailabilityParamsCreator")
@SafeParcelable.Reserved({1000})
public final class zzev extends AbstractSafeParcelable {
    // Held as a zzfg but parcelled as an IBinder, which is what the type attribute and the binder
    // getter name describe.
    @SafeParcelable.Field(getter = "getCallbackAsBinder", id = 1, type = "android.os.IBinder")
    private zzfg zza;

    private zzev() {
    }

    @SafeParcelable.Constructor
    zzev(@SafeParcelable.Param(id = 1) IBinder callback) {
        zzfg proxy;
        // A null binder leaves zza null.
        if (callback == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = callback.queryLocalInterface("com.google.android.gms.dtdi.core.internal.IGetApiAvailabilityCallback");
            // queryLocalInterface returns the local object only when caller and callback share a
            // process. Across processes it returns null, so the zzfe proxy is used instead.
            if (queryLocalInterface instanceof zzfg) {
                proxy = (zzfg) queryLocalInterface;
            } else {
                proxy = new zzfe(callback);
            }
        }
        this.zza = proxy;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof zzev)) {
            return false;
        }
        zzev other = (zzev) obj;
        return Objects.equal(this.zza, other.zza);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.zza);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int origPosition = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeIBinder(out, 1, this.zza.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(out, origPosition);
    }

    public static final Parcelable.Creator<zzev> CREATOR = new zzew();
}
