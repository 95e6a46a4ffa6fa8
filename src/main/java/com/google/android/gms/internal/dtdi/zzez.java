/*
 * Callback contract for the device-picker intent result: zzb receives a Status and a zzfm that may
 * be null.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

public interface zzez extends IInterface {
    void zzb(Status status, @Nullable zzfm intentParams) throws RemoteException;
}
