/*
 * Receiving base for the package-configuration callback; subclasses implement zzb from zzfi.
 */
package com.google.android.gms.internal.dtdi;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class zzfh extends zzdf implements zzfi {
    public zzfh() {
        super("com.google.android.gms.dtdi.core.internal.IGetPackageConfigurationCallback");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 reads a Status and then an object built with
        // com.google.android.gms.dtdi.core.zzk.CREATOR, in that order. It passes both to zzb and
        // returns true. Any other code returns false.
        if (code == 1) {
            Status status = (Status) zzdg.zza(data, Status.CREATOR);
            com.google.android.gms.dtdi.core.zzk configuration = (com.google.android.gms.dtdi.core.zzk) zzdg.zza(data,
                    com.google.android.gms.dtdi.core.zzk.CREATOR);
            zzdg.zzb(data);
            zzb(status, configuration);
            return true;
        }
        return false;
    }
}
