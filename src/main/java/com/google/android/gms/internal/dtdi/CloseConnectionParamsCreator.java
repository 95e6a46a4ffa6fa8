/*
 * Rebuilds CloseConnectionParams from a Parcel by reading id-tagged fields until the object's
 * recorded end, then passing them to the annotated constructor.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.dtdi.core.ChannelInfo;
import com.google.android.gms.dtdi.core.TokenWrapper;

public final class CloseConnectionParamsCreator implements Parcelable.Creator {
  public Object createFromParcel(Parcel parcel) {
    // Returns the end position of this object, which bounds the loop below.
    int l = SafeParcelReader.validateObjectHeader(parcel);
    // Fields absent from the parcel stay null when passed to the constructor.
    TokenWrapper tokenWrapper = null;
    IBinder statusCallback = null;
    String channelName = null;
    String closeReason = null;
    ChannelInfo channelInfo = null;
    while (parcel.dataPosition() < l) {
      int field = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(field)) {
        // Unknown ids are skipped by their recorded size, so fields from a newer writer do not
        // break reading.
        default: SafeParcelReader.skipUnknownField(parcel, field); break;
        case 1:
          tokenWrapper = SafeParcelReader.createParcelable(parcel, field, TokenWrapper.CREATOR);
          break;
        case 2:
          statusCallback = SafeParcelReader.readIBinder(parcel, field);
          break;
        case 3:
          channelName = SafeParcelReader.createString(parcel, field);
          break;
        case 4:
          closeReason = SafeParcelReader.createString(parcel, field);
          break;
        case 5:
          channelInfo = SafeParcelReader.createParcelable(parcel, field, ChannelInfo.CREATOR);
          break;
      }
    }
    // Throws if the read position differs from the recorded end.
    SafeParcelReader.ensureAtEnd(parcel, l);
    return new CloseConnectionParams(tokenWrapper, statusCallback,
                                     channelName, closeReason, channelInfo);
  }

  public Object[] newArray(int size) {
    return new CloseConnectionParams[size];
  }
}
