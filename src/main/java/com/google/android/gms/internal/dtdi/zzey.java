/*
 * Receiving base for the create-device-picker-intent callback: subclasses implement zzb, and zza
 * decodes each incoming call into it.
 */
package com.google.android.gms.internal.dtdi;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class zzey extends zzdf implements zzez {
    public zzey() {
        super("com.google.android.gms.dtdi.core.internal.ICreateDevicePickerIntentCallback");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only code 1 is handled. It reads a Status and then a zzfm in that order, which must
        // match the sender's write order, passes both to zzb and returns true. Any other code
        // returns false.
        if (code == 1) {
            Status in = (Status) zzdg.zza(data, Status.CREATOR);
            zzfm intentParams = (zzfm) zzdg.zza(data, zzfm.CREATOR);
            zzdg.zzb(data);
            zzb(in, intentParams);
            return true;
        }
        return false;
    }
}
