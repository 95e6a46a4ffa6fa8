/*
 * Rebuilds an AnalyticsInfo from a safe-parcel encoded Parcel. It walks the tagged fields up to
 * the object's end position and hands the collected values to the constructor. Each field id fills
 * one constructor argument, and unknown ids are skipped.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AnalyticsInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The returned value is the parcel position where this object ends, which bounds the loop
    // below.
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    long longValue = 0;
    boolean flag = false;
    byte[] firstBytes = null;
    byte[] secondBytes = null;
    byte[] thirdBytes = null;
    // Fields may arrive in any order. A repeated id overwrites the earlier value, and an absent
    // one keeps its default (0, false or null).
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          longValue = SafeParcelReader.readLong(parcel, readHeader);
          break;
        case 2:
          firstBytes = SafeParcelReader.createByteArray(parcel, readHeader);
          break;
        case 3:
          secondBytes = SafeParcelReader.createByteArray(parcel, readHeader);
          break;
        case 4:
          flag = SafeParcelReader.readBoolean(parcel, readHeader);
          break;
        case 5:
          thirdBytes = SafeParcelReader.createByteArray(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Fails unless reading stopped exactly at the end position taken from the header.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // Argument order differs from field-id order: the boolean from field 4 goes in after the byte
    // arrays from fields 2 and 3.
    return new AnalyticsInfo(longValue, firstBytes, secondBytes, flag, thirdBytes);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AnalyticsInfo[size];
  }
}
