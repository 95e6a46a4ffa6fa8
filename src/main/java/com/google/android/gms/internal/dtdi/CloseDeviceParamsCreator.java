/*
 * Rebuilds CloseDeviceParams from a Parcel, reading id-tagged fields up to the object's recorded
 * end.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.dtdi.core.TokenWrapper;

public final class CloseDeviceParamsCreator implements Parcelable.Creator {
  public Object createFromParcel(Parcel parcel) {
    int l = SafeParcelReader.validateObjectHeader(parcel);
    TokenWrapper tokenWrapper = null;
    IBinder statusCallback = null;
    while (parcel.dataPosition() < l) {
      int field = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(field)) {
        // Other ids are skipped by their recorded length rather than failing the read.
        default: SafeParcelReader.skipUnknownField(parcel, field); break;
        case 1:
          tokenWrapper = SafeParcelReader.createParcelable(parcel, field, TokenWrapper.CREATOR);
          break;
        case 2:
          // Kept as a raw binder; the constructor converts it to an IStatusCallback.
          statusCallback = SafeParcelReader.readIBinder(parcel, field);
          break;
      }
    }
    // Throws if the read position does not match the end from the header.
    SafeParcelReader.ensureAtEnd(parcel, l);
    return new CloseDeviceParams(tokenWrapper, statusCallback);
  }

  public Object[] newArray(int size) {
    return new CloseDeviceParams[size];
  }
}
