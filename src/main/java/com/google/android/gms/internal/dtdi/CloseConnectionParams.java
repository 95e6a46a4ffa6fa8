/*
 * Carries the arguments of a close-connection request across a binder as a SafeParcelable: a token
 * wrapper, a status callback, a channel name, an optional reason and channel info. Callers in this
 * package fill an instance made with the marker constructor through the static setters, while
 * CloseConnectionParamsCreator rebuilds received instances through the annotated constructor.
 * writeToParcel and the creator must agree on field ids 1 to 5, and equals and hashCode cover the
 * same five fields.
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
import com.google.android.gms.dtdi.core.ChannelInfo;
import com.google.android.gms.dtdi.core.TokenWrapper;

/**
 * Parameters for closing a connection.
 */
@SafeParcelable.Class(creator = "CloseConnectionParamsCreator")
@SafeParcelable.Reserved(1000)
public final class CloseConnectionParams extends AbstractSafeParcelable {

  /**
   * Ids 1 to 5 here must match the switch cases in CloseConnectionParamsCreator and the ids used
   * in writeToParcel.
   */
  @SafeParcelable.Field(getter = "getTokenWrapper", id = 1)
  private TokenWrapper tokenWrapper;
  /**
   * Held as an interface but sent as a raw IBinder; the annotation's type records that wire form.
   */
  @SafeParcelable.Field(getter = "getStatusCallbackAsBinder", id = 2, type = "android.os.IBinder")
  private IStatusCallback statusCallback;
  @SafeParcelable.Field(getter = "getChannelName", id = 3)
  private String channelName;
  /**
   * The only field marked nullable; when it is null, writeToParcel omits id 4 and the reader
   * leaves it null.
   */
  @Nullable
  @SafeParcelable.Field(getter = "getCloseReason", id = 4)
  private String closeReason;
  @SafeParcelable.Field(getter = "getChannelInfo", id = 5)
  private ChannelInfo channelInfo;

  private CloseConnectionParams() {}

  @SafeParcelable.Constructor
  CloseConnectionParams(@SafeParcelable.Param(id = 1) TokenWrapper tokenWrapper,
                        @SafeParcelable.Param(id = 2) IBinder statusCallback,
                        @SafeParcelable.Param(id = 3) String channelName,
                        @SafeParcelable.Param(id = 4) @Nullable String closeReason,
                        @SafeParcelable.Param(id = 5) ChannelInfo channelInfo) {
    this.tokenWrapper = tokenWrapper;
    // Turns the received binder back into an IStatusCallback: a local object if the binder lives
    // in this process, otherwise a proxy.
    this.statusCallback = IStatusCallback.Stub.asInterface(statusCallback);
    this.channelName = channelName;
    this.closeReason = closeReason;
    this.channelInfo = channelInfo;
  }

  /** Creates empty parameters to be filled in through the static setters. */
  CloseConnectionParams(CloseConnectionParamsMarker marker) {}

  static void setChannelInfo(CloseConnectionParams params, ChannelInfo channelInfo) {
    params.channelInfo = channelInfo;
  }

  static void setChannelName(CloseConnectionParams params, String channelName) {
    params.channelName = channelName;
  }

  static void setCloseReason(CloseConnectionParams params, String closeReason) {
    params.closeReason = closeReason;
  }

  static void setStatusCallback(CloseConnectionParams params, IStatusCallback statusCallback) {
    params.statusCallback = statusCallback;
  }

  static void setTokenWrapper(CloseConnectionParams params, TokenWrapper tokenWrapper) {
    params.tokenWrapper = tokenWrapper;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CloseConnectionParams)) {
      return false;
    }
    CloseConnectionParams o = (CloseConnectionParams) obj;
    return Objects.equal(this.tokenWrapper, o.tokenWrapper)
        && Objects.equal(this.statusCallback, o.statusCallback)
        && Objects.equal(this.channelName, o.channelName)
        && Objects.equal(this.closeReason, o.closeReason)
        && Objects.equal(this.channelInfo, o.channelInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(tokenWrapper, statusCallback, channelName, closeReason, channelInfo);
  }

  /**
   * Android looks up this exact field name to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<CloseConnectionParams> CREATOR = new CloseConnectionParamsCreator();

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Reserves room for the object's length, which finishObjectHeader fills in so readers can find
    // where this object ends.
    int size = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, tokenWrapper, flags, false);
    // statusCallback must be set before writing, since its binder is read unconditionally here.
    SafeParcelWriter.writeIBinder(parcel, 2, statusCallback.asBinder(), false);
    SafeParcelWriter.writeString(parcel, 3, channelName, false);
    SafeParcelWriter.writeString(parcel, 4, closeReason, false);
    SafeParcelWriter.writeParcelable(parcel, 5, channelInfo, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, size);
  }

}
