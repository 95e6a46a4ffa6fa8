/*
 * Decodes an Extra from a safe-parcel Parcel. Field 2 is a primitive int. The other fields are two
 * strings, a byte array and boxed Boolean, Integer and Long values, so each of those slots stays
 * null when its field is absent.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ExtraCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    // Defaults to 0 when field 2 is missing, unlike the boxed slots, which default to null.
    int intValue = 0;
    Long longValue = null;
    byte[] bytes = null;
    Integer num = null;
    Boolean bool = null;
    String firstString = null;
    String secondString = null;
    // Each pass reads one header and dispatches on its id, so the order fields were written in
    // does not matter. A repeated id keeps the last value.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          firstString = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 2:
          intValue = SafeParcelReader.readInt(parcel, readHeader);
          break;
        case 3:
          secondString = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 4:
          bool = SafeParcelReader.readBooleanObject(parcel, readHeader);
          break;
        case 5:
          num = SafeParcelReader.readIntegerObject(parcel, readHeader);
          break;
        case 6:
          bytes = SafeParcelReader.createByteArray(parcel, readHeader);
          break;
        case 7:
          longValue = SafeParcelReader.readLongObject(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // Arguments follow field ids 1 through 7 in order.
    return new Extra(firstString, intValue, secondString, bool, num, bytes, longValue);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Extra[size];
  }
}
