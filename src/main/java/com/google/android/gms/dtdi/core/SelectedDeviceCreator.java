/*
 * Decodes a SelectedDevice from an IBinder (field 1), a string (field 2) and a nested
 * RemoteAppScope (field 3). It skips other ids and checks that the object ends where its header
 * says.
 */
package com.google.android.gms.dtdi.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SelectedDeviceCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    RemoteAppScope remoteAppScope = null;
    String str = null;
    IBinder iBinder = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      if (fieldId == 1) {
        // A binder reference carried in the parcel; it stays null if absent.
        iBinder = SafeParcelReader.readIBinder(parcel, readHeader);
      } else if (fieldId == 2) {
        str = SafeParcelReader.createString(parcel, readHeader);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        // The scope is decoded by RemoteAppScope.CREATOR, which in turn reads its role and package
        // scopes.
        remoteAppScope =
            SafeParcelReader.createParcelable(parcel, readHeader, RemoteAppScope.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // Arguments follow field ids 1, 2, 3.
    return new SelectedDevice(iBinder, str, remoteAppScope);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SelectedDevice[size];
  }
}
