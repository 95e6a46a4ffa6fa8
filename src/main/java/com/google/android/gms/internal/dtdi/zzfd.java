/*
 * Client-side proxy for the core service interface. Every method takes the same three steps: get a
 * parcel from zza, write its single params object into it with zzdg.zzc, and hand it to zzl with a
 * fixed integer code. The code, not the method name, is what tells the calls apart. No method
 * reads a reply. Results travel back through callback binders carried inside the params, such as
 * the zzfg in zzev or the zzfl and IStatusCallback in zzfs.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzfd extends zzde implements IInterface {
    zzfd(IBinder binder) {
        super(binder, "com.google.android.gms.dtdi.core.internal.IDtdiService");
    }

    public final void zzc(zzdj params) throws RemoteException {
        Parcel data = zza();
        zzdg.zzc(data, params);
        zzl(5, data);
    }

    public final void zzd(zzdn params) throws RemoteException {
        Parcel data = zza();
        zzdg.zzc(data, params);
        zzl(8, data);
    }

    public final void zze(zzdr params) throws RemoteException {
        Parcel data = zza();
        zzdg.zzc(data, params);
        zzl(2, data);
    }

    public final void zzf(zzev params) throws RemoteException {
        Parcel data = zza();
        zzdg.zzc(data, params);
        // The codes are not sequential; this call uses 17. Changing any code changes which remote
        // operation the call reaches.
        zzl(17, data);
    }

    public final void zzg(zzfo request) throws RemoteException {
        Parcel data = zza();
        zzdg.zzc(data, request);
        zzl(7, data);
    }

    public final void zzh(zzfs params) throws RemoteException {
        Parcel data = zza();
        zzdg.zzc(data, params);
        zzl(4, data);
    }

    public final void zzi(zzfw params) throws RemoteException {
        Parcel data = zza();
        zzdg.zzc(data, params);
        zzl(3, data);
    }

    public final void zzj(zzga params) throws RemoteException {
        Parcel data = zza();
        zzdg.zzc(data, params);
        zzl(21, data);
    }

    public final void zzk(zzge params) throws RemoteException {
        Parcel data = zza();
        zzdg.zzc(data, params);
        zzl(22, data);
    }
}
