/*
 * Payload callback contract: zzb takes only a payload id, while zzc also receives a stream binder
 * and metadata bytes.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface zzfl extends IInterface {
    void zzb(String payloadId) throws RemoteException;

    void zzc(String payloadId, IBinder streamBinder, byte[] metadata) throws RemoteException;
}
