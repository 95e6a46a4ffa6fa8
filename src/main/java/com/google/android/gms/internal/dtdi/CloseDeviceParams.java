/*
 * Carries a close-device request's token wrapper and status callback across a binder as a
 * SafeParcelable. CloseDeviceParamsBuilder fills an instance through the marker constructor and
 * static setters; CloseDeviceParamsCreator rebuilds received ones through the annotated
 * constructor. Field ids 1 and 2 must agree between writeToParcel and the creator.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.dtdi.core.TokenWrapper;

/**
 * Parameters for closing a device.
 */
@SafeParcelable.Class(creator = "CloseDeviceParamsCreator")
@SafeParcelable.Reserved(1000)
public final class CloseDeviceParams extends AbstractSafeParcelable {
  @SafeParcelable.Field(getter = "getTokenWrapper", id = 1)
  private TokenWrapper tokenWrapper;
  /**
   * Sent as a raw IBinder and stored as the interface, so each side converts: writeToParcel calls
   * asBinder and the constructor calls asInterface.
   */
  @SafeParcelable.Field(getter = "getStatusCallbackAsBinder", id = 2, type = "android.os.IBinder")
  private IStatusCallback statusCallback;

  private CloseDeviceParams() {
  }

  @SafeParcelable.Constructor
  CloseDeviceParams(
      @SafeParcelable.Param(id = 1) TokenWrapper tokenWrapper,
      @SafeParcelable.Param(id = 2) IBinder bindedStatusCallback) {
    this.tokenWrapper = tokenWrapper;
    // Gives a local IStatusCallback when the binder is in this process, otherwise a proxy that
    // forwards onResult over the binder.
    this.statusCallback = IStatusCallback.Stub.asInterface(bindedStatusCallback);
  }

  /** Creates empty parameters to be filled in by {@link CloseDeviceParamsBuilder}. */
  CloseDeviceParams(CloseDeviceParamsMarker marker) {}

  static void setStatusCallback(CloseDeviceParams params, IStatusCallback statusCallback) {
    params.statusCallback = statusCallback;
  }

  static void setTokenWrapper(CloseDeviceParams params, TokenWrapper tokenWrapper) {
    params.tokenWrapper = tokenWrapper;
  }

  /**
   * Equality and hashCode use both fields, so two instances with the same token but different
   * callbacks are not equal.
   */
  public boolean equals(@Nullable Object otherObj) {
    if (this == otherObj) {
      return true;
    }
    if (!(otherObj instanceof CloseDeviceParams)) {
      return false;
    }
    CloseDeviceParams other = (CloseDeviceParams) otherObj;
    return Objects.equal(this.tokenWrapper, other.tokenWrapper)
        && Objects.equal(this.statusCallback, other.statusCallback);
  }

  public int hashCode() {
    return Objects.hashCode(
        tokenWrapper,
        statusCallback);
  }

  public static final Parcelable.Creator<CloseDeviceParams> CREATOR =
      new CloseDeviceParamsCreator();

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int size = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeParcelable(out, 1, tokenWrapper, flags, false);
    // Dereferences statusCallback, so the builder's setStatusCallback must have been called first.
    SafeParcelWriter.writeIBinder(out, 2, statusCallback.asBinder(), false);
    SafeParcelWriter.finishObjectHeader(out, size);
  }
}
