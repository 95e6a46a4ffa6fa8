/*
 * Receiving base for the payload-received callback; zza decodes two call codes into the zzfl
 * methods.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzfk extends zzdf implements zzfl {
    public zzfk() {
        super("com.google.android.gms.dtdi.core.internal.IOnPayloadReceivedCallback");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 carries a payload id, a stream binder and a metadata byte array, read in that
        // order and passed to zzc. Code 2 carries only the id and goes to zzb. The code numbers do
        // not follow the method letters, and reordering the reads would misparse the parcel.
        if (code == 1) {
            String payloadId = data.readString();
            IBinder streamBinder = data.readStrongBinder();
            byte[] metadata = data.createByteArray();
            zzdg.zzb(data);
            zzc(payloadId, streamBinder, metadata);
            return true;
        } else if (code != 2) {
            return false;
        } else {
            String payloadId2 = data.readString();
            zzdg.zzb(data);
            zzb(payloadId2);
            return true;
        }
    }
}
