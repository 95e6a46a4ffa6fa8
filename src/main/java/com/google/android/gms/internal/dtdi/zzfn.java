/*
 * Creator that reads a zzfm back from a SafeParcelable-format parcel.
 */
package com.google.android.gms.internal.dtdi;

import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzfn implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzfm[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end offset of this object's data, and the loop reads
        // field headers until the position reaches it.
        int header = SafeParcelReader.validateObjectHeader(parcel);
        IntentSender intentSender = null;
        while (parcel.dataPosition() < header) {
            int fieldHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    intentSender = (IntentSender) SafeParcelReader.createParcelable(parcel, fieldHeader, IntentSender.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped rather than rejected, so a parcel that carries
                    // extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        // ensureAtEnd fails the read if the loop ended anywhere but the object's end.
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new zzfm(intentSender);
    }
}
