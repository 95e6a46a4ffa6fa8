/*
 * Receiving base for the API-availability callback: subclasses implement zzb, and zza turns an
 * incoming call into that method.
 */
package com.google.android.gms.internal.dtdi;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.dtdi.core.ApiAvailability;

public abstract class zzff extends zzdf implements zzfg {
    public zzff() {
        super("com.google.android.gms.dtdi.core.internal.IGetApiAvailabilityCallback");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 reads a Status and then an ApiAvailability, in the sender's write order, calls
        // zzb and returns true. Other codes return false.
        if (code == 1) {
            Status status = (Status) zzdg.zza(data, Status.CREATOR);
            ApiAvailability availability = (ApiAvailability) zzdg.zza(data, ApiAvailability.CREATOR);
            zzdg.zzb(data);
            zzb(status, availability);
            return true;
        }
        return false;
    }
}
