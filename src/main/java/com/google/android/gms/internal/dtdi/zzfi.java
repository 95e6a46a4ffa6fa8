/*
 * Callback contract that receives a Status and a package configuration object, the second of which
 * may be null.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

public interface zzfi extends IInterface {
    void zzb(Status status, @Nullable com.google.android.gms.dtdi.core.zzk packageConfiguration) throws RemoteException;
}
