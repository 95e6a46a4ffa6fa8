/*
 * Callback contract that delivers a Status and an ApiAvailability that may be null. zzev holds one
 * of these and parcels it as its binder.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.dtdi.core.ApiAvailability;

public interface zzfg extends IInterface {
    void zzb(Status status, @Nullable ApiAvailability apiAvailability) throws RemoteException;
}
