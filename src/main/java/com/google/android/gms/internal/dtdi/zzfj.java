/*
 * Proxy that binds a remote IBinder to the payload-received callback descriptor so it can be typed
 * as zzfl. zzfs wraps payload callback binders in it when no local object is found.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.RemoteException;

public final class zzfj extends zzde implements zzfl {
    zzfj(IBinder binder) {
        super(binder, "com.google.android.gms.dtdi.core.internal.IOnPayloadReceivedCallback");
    }

    @Override
    public final void zzb(String payloadId) throws RemoteException {
        throw null;
    }

    @Override
    public final void zzc(String payloadId, IBinder streamBinder, byte[] metadata) throws RemoteException {
        throw null;
    }
}
