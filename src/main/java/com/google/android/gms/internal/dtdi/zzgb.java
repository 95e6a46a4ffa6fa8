/*
 * Rebuilds zzga objects from parcels written by zzga.writeToParcel. It reads each field by its id,
 * collects the values, and passes them to zzga's annotated constructor, which converts the two
 * binders back into interfaces.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.dtdi.core.AnalyticsInfo;
import com.google.android.gms.dtdi.core.DeviceFilter;

public final class zzgb implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        DeviceFilter[] deviceFilters = null;
        IBinder listenerBinder = null;
        // Defaults to 0 when the parcel has no field 3; the reference fields default to null.
        int clientFeature = 0;
        IBinder statusCallbackBinder = null;
        AnalyticsInfo parentAnalyticsInfo = null;

        // Order in the parcel does not matter because each header carries its field id; a repeated
        // id overwrites the earlier value.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    deviceFilters = SafeParcelReader.createTypedArray(parcel, header, DeviceFilter.CREATOR);
                    break;
                case 2:
                    listenerBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    clientFeature = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    statusCallbackBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    parentAnalyticsInfo = SafeParcelReader.createParcelable(parcel, header, AnalyticsInfo.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so parcels with more fields
                    // still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if reading did not stop exactly at the end recorded in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzga(deviceFilters, listenerBinder, clientFeature, statusCallbackBinder, parentAnalyticsInfo);
    }

    public final Object[] newArray(int size) {
        return new zzga[size];
    }
}
