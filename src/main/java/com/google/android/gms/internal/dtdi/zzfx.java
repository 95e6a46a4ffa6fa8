/*
 * Rebuilds zzfw objects from parcels written by zzfw.writeToParcel, reading fields by id rather
 * than by position and handing the collected values to zzfw's annotated constructor. It also
 * creates typed zzfw arrays for the Parcelable machinery.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.dtdi.core.ChannelInfo;

public final class zzfx implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each value starts null, so a field absent from the parcel arrives as null in the new
        // zzfw.
        com.google.android.gms.dtdi.core.zzr tokenWrapper = null;
        byte[] payloadBytes = null;
        IBinder statusCallbackBinder = null;
        String channelName = null;
        ChannelInfo channelInfo = null;

        // Fields are matched by the id in each header, so their order in the parcel does not
        // matter; if an id appears twice, the later value wins.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    tokenWrapper = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.dtdi.core.zzr.CREATOR);
                    break;
                case 2:
                    payloadBytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 3:
                    statusCallbackBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    channelName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    channelInfo = SafeParcelReader.createParcelable(parcel, header, ChannelInfo.CREATOR);
                    break;
                default:
                    // Ids this reader does not know are skipped by their recorded size, so parcels
                    // carrying extra fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if reading did not stop exactly at the end recorded in the header, instead of
        // returning an object built from misaligned data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzfw(tokenWrapper, payloadBytes, statusCallbackBinder, channelName, channelInfo);
    }

    public final Object[] newArray(int size) {
        return new zzfw[size];
    }
}
