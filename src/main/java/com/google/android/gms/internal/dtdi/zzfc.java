/*
 * Listener contract with one method that reports a boolean availability flag.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzfc extends IInterface {
    void zzb(boolean available) throws RemoteException;
}
