/*
 * Parcelable creator that rebuilds a zzk from a safe-parcel Parcel. Field 1 is a Bundle, field 2 a
 * primitive boolean and field 3 a nullable Integer. Other ids are skipped.
 */
package com.google.android.gms.dtdi.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzl implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    Integer num = null;
    Bundle bundle = null;
    // Stays false when field 2 is absent.
    boolean flag = false;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      if (fieldId == 1) {
        bundle = SafeParcelReader.createBundle(parcel, readHeader);
      } else if (fieldId == 2) {
        flag = SafeParcelReader.readBoolean(parcel, readHeader);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        // The boxed read keeps the value null when field 3 is absent, unlike the boolean above.
        num = SafeParcelReader.readIntegerObject(parcel, readHeader);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // Arguments follow field ids 1, 2, 3, not the order the locals are declared in.
    return new zzk(bundle, flag, num);
  }

  @Override
  public final Object[] newArray(int size) {
    // The new array's entries start out null.
    return new zzk[size];
  }
}
