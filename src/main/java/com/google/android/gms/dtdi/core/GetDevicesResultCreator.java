/*
 * Decodes a GetDevicesResult from a safe-parcel Parcel. Field 1 is a typed list of SelectedDevice
 * objects and field 2 a nested AnalyticsInfo. Other ids are skipped.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GetDevicesResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    // Raw ArrayList whose elements come from SelectedDevice.CREATOR; it stays null when field 1 is
    // absent.
    ArrayList arrayList = null;
    AnalyticsInfo analyticsInfo = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      if (fieldId == 1) {
        // Each element is built by SelectedDevice.CREATOR, which in turn decodes its own nested
        // RemoteAppScope.
        arrayList = SafeParcelReader.createTypedList(parcel, readHeader, SelectedDevice.CREATOR);
      } else if (fieldId != 2) {
        SafeParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        analyticsInfo =
            SafeParcelReader.createParcelable(parcel, readHeader, AnalyticsInfo.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // Either argument may be null if its field was not written.
    return new GetDevicesResult(arrayList, analyticsInfo);
  }

  @Override
  public final Object[] newArray(int size) {
    return new GetDevicesResult[size];
  }
}
