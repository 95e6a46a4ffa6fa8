/*
 * Receiving base for the device-availability listener: zza handles code 1 by reading one int as a
 * boolean and passing it to zzb.
 */
package com.google.android.gms.internal.dtdi;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzfb extends zzdf implements zzfc {
    public zzfb() {
        super("com.google.android.gms.dtdi.core.internal.IDeviceAvailabilityListener");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            int ignored = zzdg.zza;
            // Any nonzero int means true, so 1 gives true and 0 gives false.
            boolean available = data.readInt() != 0;
            zzdg.zzb(data);
            zzb(available);
            return true;
        }
        return false;
    }
}
