/*
 * Decodes a DeviceFilter from a safe-parcel Parcel. It reads a string, a nullable integer and a
 * nested DeviceBrandFilter by field id until the object's end.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceFilterCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    Integer num = null;
    DeviceBrandFilter deviceBrandFilter = null;
    String str = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      if (fieldId == 1) {
        str = SafeParcelReader.createString(parcel, readHeader);
      } else if (fieldId == 2) {
        // Read as a boxed Integer, so an absent field 2 stays null instead of becoming 0.
        num = SafeParcelReader.readIntegerObject(parcel, readHeader);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        // The nested filter is decoded by DeviceBrandFilter.CREATOR from this same parcel and
        // consumes only its own field.
        deviceBrandFilter =
            SafeParcelReader.createParcelable(parcel, readHeader, DeviceBrandFilter.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // Arguments follow field ids 1, 2, 3, and any of them is null when its field was absent.
    return new DeviceFilter(str, num, deviceBrandFilter);
  }

  @Override
  public final Object[] newArray(int size) {
    return new DeviceFilter[size];
  }
}
