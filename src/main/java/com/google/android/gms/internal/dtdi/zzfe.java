/*
 * Proxy that binds a remote IBinder to the API-availability callback descriptor. zzev wraps a
 * callback binder in this class when no in-process zzfg is found.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.dtdi.core.ApiAvailability;

public final class zzfe extends zzde implements zzfg {
    zzfe(IBinder binder) {
        super(binder, "com.google.android.gms.dtdi.core.internal.IGetApiAvailabilityCallback");
    }

    @Override
    public final void zzb(Status status, ApiAvailability apiAvailability) throws RemoteException {
        throw null;
    }
}
