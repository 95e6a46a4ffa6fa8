/*
 * Rebuilds CreateDevicePickerIntentParams from a Parcel by reading id-tagged fields until the
 * object's recorded end and handing them to the annotated constructor, which also resolves the
 * callback binder.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.dtdi.core.AnalyticsInfo;
import com.google.android.gms.dtdi.core.WakeUpRequest;

public final class CreateDevicePickerIntentParamsCreator implements Parcelable.Creator {
  public Object createFromParcel(Parcel parcel) {
    int l = SafeParcelReader.validateObjectHeader(parcel);
    DiscoveryParams discoveryParams = null;
    // Primitive fields default to 0 when their ids are missing, so a parcel with only id 1 yields
    // a timeout of 0 and a theme of 0.
    long timeoutMillis = 0;
    IBinder callback = null;
    WakeUpRequest wakeUpRequest = null;
    AnalyticsInfo parentAnalyticsInfo = null;
    int devicePickerTheme = 0;
    while (parcel.dataPosition() < l) {
      int field = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(field)) {
        // Ids outside 1 to 6 are skipped by their recorded length, letting newer writers add
        // fields.
        default: SafeParcelReader.skipUnknownField(parcel, field); break;
        case 1:
          discoveryParams = SafeParcelReader.createParcelable(parcel, field, DiscoveryParams.CREATOR);
          break;
        case 2:
          timeoutMillis = SafeParcelReader.readLong(parcel, field);
          break;
        case 3:
          // Only the raw binder is read here; choosing between a local callback and a proxy
          // happens in the constructor.
          callback = SafeParcelReader.readIBinder(parcel, field);
          break;
        case 4:
          wakeUpRequest = SafeParcelReader.createParcelable(parcel, field, WakeUpRequest.CREATOR);
          break;
        case 5:
          parentAnalyticsInfo = SafeParcelReader.createParcelable(parcel, field, AnalyticsInfo.CREATOR);
          break;
        case 6:
          devicePickerTheme = SafeParcelReader.readInt(parcel, field);
          break;
      }
    }
    // Fails the read if the position does not land exactly on the recorded end.
    SafeParcelReader.ensureAtEnd(parcel, l);
    return new CreateDevicePickerIntentParams(discoveryParams, timeoutMillis,
                                              callback, wakeUpRequest, parentAnalyticsInfo, devicePickerTheme);
  }

  public Object[] newArray(int size) {
    return new CreateDevicePickerIntentParams[size];
  }
}
