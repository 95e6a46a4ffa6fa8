/*
 * Proxy that binds a remote IBinder to the create-device-picker-intent callback descriptor through
 * zzde, so the binder can be typed and passed around as a zzez.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class zzex extends zzde implements zzez {
    zzex(IBinder binder) {
        super(binder, "com.google.android.gms.dtdi.core.internal.ICreateDevicePickerIntentCallback");
    }

    @Override
    public final void zzb(Status status, zzfm intentParams) throws RemoteException {
        throw null;
    }
}
