/*
 * Decodes a ScanResult whose only known field, id 1, is a typed list of RemoteDevice objects.
 * Every other field is skipped.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ScanResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList arrayList = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(readHeader) != 1) {
        SafeParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        // Each element is decoded by RemoteDevice.CREATOR. A second field 1 would replace the
        // first list rather than add to it.
        arrayList =
            SafeParcelReader.createTypedList(parcel, readHeader, RemoteDevice.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // Passes null when field 1 was never written.
    return new ScanResult(arrayList);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ScanResult[size];
  }
}
