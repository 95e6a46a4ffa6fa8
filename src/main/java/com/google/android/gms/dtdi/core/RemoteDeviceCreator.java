/*
 * Decodes a RemoteDevice from a safe-parcel Parcel. It reads an IBinder, three strings and an
 * integer list, keyed by field ids 1 to 5, and passes them to the constructor in that order.
 */
package com.google.android.gms.dtdi.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class RemoteDeviceCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    IBinder iBinder = null;
    String firstString = null;
    String secondString = null;
    String thirdString = null;
    ArrayList<Integer> arrayList = null;
    // Each loop pass reads one field header and dispatches on its id. A repeated id overwrites the
    // earlier value, and unknown ids are skipped.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          // Reads a binder reference written into the parcel; it stays null if field 1 is absent.
          iBinder = SafeParcelReader.readIBinder(parcel, readHeader);
          break;
        case 2:
          firstString = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 3:
          secondString = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 4:
          thirdString = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 5:
          // Yields a list of boxed Integers, or leaves the value null when field 5 is absent.
          arrayList = SafeParcelReader.createIntegerList(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Fails if the read position does not match the end taken from the header.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new RemoteDevice(iBinder, firstString, secondString, thirdString, arrayList);
  }

  @Override
  public final Object[] newArray(int size) {
    return new RemoteDevice[size];
  }
}
