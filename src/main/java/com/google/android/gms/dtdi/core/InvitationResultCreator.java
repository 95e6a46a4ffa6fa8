/*
 * Decodes an InvitationResult from a safe-parcel Parcel. It reads a nested SelectedDevice (field
 * 1), two ints (fields 2 and 4) and a nested AnalyticsInfo (field 3).
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class InvitationResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    SelectedDevice selectedDevice = null;
    // Both ints default to 0 when their fields are absent, so a missing value cannot be told apart
    // from a written zero.
    int firstInt = 0;
    AnalyticsInfo analyticsInfo = null;
    int secondInt = 0;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      if (fieldId == 1) {
        selectedDevice =
            SafeParcelReader.createParcelable(parcel, readHeader, SelectedDevice.CREATOR);
      } else if (fieldId == 2) {
        firstInt = SafeParcelReader.readInt(parcel, readHeader);
      } else if (fieldId == 3) {
        // Decoded by AnalyticsInfo.CREATOR, which reads a long, three byte arrays and a boolean.
        analyticsInfo =
            SafeParcelReader.createParcelable(parcel, readHeader, AnalyticsInfo.CREATOR);
      } else if (fieldId != 4) {
        SafeParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        // Field 4 goes into the last constructor argument, after the AnalyticsInfo from field 3.
        secondInt = SafeParcelReader.readInt(parcel, readHeader);
      }
    }
    // Fails if the nested reads left the position anywhere but the object's end.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new InvitationResult(selectedDevice, firstInt, analyticsInfo, secondInt);
  }

  @Override
  public final Object[] newArray(int size) {
    return new InvitationResult[size];
  }
}
