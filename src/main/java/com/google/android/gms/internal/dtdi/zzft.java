/*
 * Creator that decodes a zzfs from a SafeParcelable parcel, collecting each field by id and then
 * passing them to the annotated zzfs constructor.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.dtdi.core.ChannelInfo;

public final class zzft implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzfs[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        // Every field starts as null, so any id absent from the parcel reaches the constructor as
        // null. For example, a parcel with only ids 1 and 4 yields a token and a channel name,
        // with both callbacks and the channel info null.
        com.google.android.gms.dtdi.core.zzr token = null;
        IBinder payloadCallback = null;
        IBinder statusCallback = null;
        String channelName = null;
        ChannelInfo channelInfo = null;
        while (parcel.dataPosition() < header) {
            int fieldHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    token = (com.google.android.gms.dtdi.core.zzr) SafeParcelReader.createParcelable(parcel, fieldHeader, com.google.android.gms.dtdi.core.zzr.CREATOR);
                    break;
                case 2:
                    // Binders are passed on raw; the zzfs constructor is what turns them into
                    // callback interfaces.
                    payloadCallback = SafeParcelReader.readIBinder(parcel, fieldHeader);
                    break;
                case 3:
                    statusCallback = SafeParcelReader.readIBinder(parcel, fieldHeader);
                    break;
                case 4:
                    channelName = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 5:
                    channelInfo = (ChannelInfo) SafeParcelReader.createParcelable(parcel, fieldHeader, ChannelInfo.CREATOR);
                    break;
                default:
                    // Unrecognised ids are skipped, and ensureAtEnd then checks that the loop
                    // stopped exactly at the object's end.
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new zzfs(token, payloadCallback, statusCallback, channelName, channelInfo);
    }
}
