/*
 * Proxy that binds a remote IBinder to the device-availability listener descriptor so it can be
 * used as a zzfc.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.RemoteException;

public final class zzfa extends zzde implements zzfc {
    zzfa(IBinder binder) {
        super(binder, "com.google.android.gms.dtdi.core.internal.IDeviceAvailabilityListener");
    }

    @Override
    public final void zzb(boolean available) throws RemoteException {
        throw null;
    }
}
