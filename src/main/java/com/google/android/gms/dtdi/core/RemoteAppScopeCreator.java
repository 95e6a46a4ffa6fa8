/*
 * Decodes a RemoteAppScope holding an AndroidRoleScope (field 1) and an AndroidPackageScope (field
 * 2). Each scope is read by its own type's CREATOR, and other ids are skipped.
 */
package com.google.android.gms.dtdi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RemoteAppScopeCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    // These are declared in the reverse of field-id order, but the constructor call below passes
    // them in field order.
    AndroidPackageScope androidPackageScope = null;
    AndroidRoleScope androidRoleScope = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      if (fieldId == 1) {
        androidRoleScope =
            SafeParcelReader.createParcelable(parcel, readHeader, AndroidRoleScope.CREATOR);
      } else if (fieldId != 2) {
        SafeParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        androidPackageScope =
            SafeParcelReader.createParcelable(parcel, readHeader, AndroidPackageScope.CREATOR);
      }
    }
    // Fails unless the position lands exactly on the object's end.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // Either scope may be null if its field was not written.
    return new RemoteAppScope(androidRoleScope, androidPackageScope);
  }

  @Override
  public final Object[] newArray(int size) {
    return new RemoteAppScope[size];
  }
}
