/*
 * Decodes a DeviceBrandFilter from a safe-parcel Parcel. Fields 1 and 2 each hold a string list,
 * and any other id is skipped. The two lists go to the constructor in field-id order.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class DeviceBrandFilterCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList<String> firstList = null;
    ArrayList<String> secondList = null;
    // A list whose field was never written stays null rather than empty, and a repeated id keeps
    // the last list read.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      if (fieldId == 1) {
        firstList = SafeParcelReader.createStringList(parcel, readHeader);
      } else if (fieldId != 2) {
        SafeParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        secondList = SafeParcelReader.createStringList(parcel, readHeader);
      }
    }
    // Fails if the read position overshot or fell short of the end given by the header.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new DeviceBrandFilter(firstList, secondList);
  }

  @Override
  public final Object[] newArray(int size) {
    return new DeviceBrandFilter[size];
  }
}
