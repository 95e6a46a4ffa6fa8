/*
 * Carries the arguments for building a device picker intent across a binder as a SafeParcelable:
 * discovery settings, a timeout in milliseconds, an optional result callback, a wake-up request,
 * optional parent analytics info and a theme value. CreateDevicePickerIntentParamsBuilder fills an
 * instance through the marker constructor and the static setters, while
 * CreateDevicePickerIntentParamsCreator rebuilds received ones through the annotated constructor.
 * The callback crosses as a raw binder and is turned back into a callback object on arrival. Field
 * ids 1 to 6 must match between writeToParcel and the creator.
 */
package com.google.android.gms.internal.dtdi;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.dtdi.core.AnalyticsInfo;
import com.google.android.gms.dtdi.core.WakeUpRequest;

/**
 * Parameters for creating a device picker intent.
 */
@SafeParcelable.Class(creator = "CreateDevicePickerIntentParamsCreator")
@SafeParcelable.Reserved(1000)
public final class CreateDevicePickerIntentParams extends AbstractSafeParcelable {
  @SafeParcelable.Field(getter = "getDiscoveryParams", id = 1)
  private DiscoveryParams discoveryParams;
  /**
   * Written with writeLong and read with readLong; it defaults to 0 when absent from the parcel.
   */
  @SafeParcelable.Field(getter = "getTimeoutMillis", id = 2)
  private long timeoutMillis;
  /**
   * May be null; a null callback leaves id 3 out of the parcel, and the creator then passes a null
   * binder.
   */
  @Nullable
  @SafeParcelable.Field(getter = "getCallbackAsBinder", id = 3, type = "android.os.IBinder")
  private CreateDevicePickerIntentCallback callback;
  @SafeParcelable.Field(getter = "getWakeUpRequest", id = 4)
  private WakeUpRequest wakeUpRequest;
  @Nullable
  @SafeParcelable.Field(getter = "getParentAnalyticsInfo", id = 5)
  private AnalyticsInfo parentAnalyticsInfo;
  @SafeParcelable.Field(getter = "getDevicePickerTheme", id = 6)
  private int devicePickerTheme;

  private CreateDevicePickerIntentParams() {}

  /** Creates empty parameters to be filled in by {@link CreateDevicePickerIntentParamsBuilder}. */
  CreateDevicePickerIntentParams(CreateDevicePickerIntentParamsMarker marker) {}

  @SafeParcelable.Constructor
  CreateDevicePickerIntentParams(
      @SafeParcelable.Param(id = 1) DiscoveryParams discoveryParams,
      @SafeParcelable.Param(id = 2) long timeoutMillis,
      @Nullable @SafeParcelable.Param(id = 3) IBinder callback,
      @SafeParcelable.Param(id = 4) WakeUpRequest wakeUpRequest,
      @Nullable @SafeParcelable.Param(id = 5) AnalyticsInfo parentAnalyticsInfo,
      @SafeParcelable.Param(id = 6) int devicePickerTheme) {
    // Use the in-process callback if there is one, otherwise wrap the binder in a proxy.
    CreateDevicePickerIntentCallback devicePickerCallback;
    // A missing binder must be checked first, since queryLocalInterface cannot be called on null.
    if (callback == null) {
      devicePickerCallback = null;
    } else {
      // The descriptor must match the one the callback stub registers, or in-process callers would
      // always get a proxy.
      IInterface localInterface = callback.queryLocalInterface(
          "com.google.android.gms.dtdi.core.internal.ICreateDevicePickerIntentCallback");
      // The instanceof check guards against a local interface of another type; for example, a
      // binder from another process returns null here and gets wrapped in
      // CreateDevicePickerIntentCallbackProxy.
      devicePickerCallback = localInterface instanceof CreateDevicePickerIntentCallback
          ? (CreateDevicePickerIntentCallback) localInterface
          : new CreateDevicePickerIntentCallbackProxy(callback);
    }
    this.discoveryParams = discoveryParams;
    this.timeoutMillis = timeoutMillis;
    this.callback = devicePickerCallback;
    this.wakeUpRequest = wakeUpRequest;
    this.parentAnalyticsInfo = parentAnalyticsInfo;
    this.devicePickerTheme = devicePickerTheme;
  }

  static void setCallback(CreateDevicePickerIntentParams params, CreateDevicePickerIntentCallback callback) {
    params.callback = callback;
  }

  static void setDevicePickerTheme(CreateDevicePickerIntentParams params, int devicePickerTheme) {
    params.devicePickerTheme = devicePickerTheme;
  }

  static void setDiscoveryParams(CreateDevicePickerIntentParams params, DiscoveryParams discoveryParams) {
    params.discoveryParams = discoveryParams;
  }

  static void setParentAnalyticsInfo(CreateDevicePickerIntentParams params, AnalyticsInfo parentAnalyticsInfo) {
    params.parentAnalyticsInfo = parentAnalyticsInfo;
  }

  static void setWakeUpRequest(CreateDevicePickerIntentParams params, WakeUpRequest wakeUpRequest) {
    params.wakeUpRequest = wakeUpRequest;
  }

  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CreateDevicePickerIntentParams)) {
      return false;
    }
    CreateDevicePickerIntentParams other = (CreateDevicePickerIntentParams) obj;
    // Objects.equal boxes timeoutMillis and devicePickerTheme, so they compare by value.
    return Objects.equal(discoveryParams, other.discoveryParams)
        && Objects.equal(timeoutMillis, other.timeoutMillis)
        && Objects.equal(callback, other.callback)
        && Objects.equal(wakeUpRequest, other.wakeUpRequest)
        && Objects.equal(parentAnalyticsInfo, other.parentAnalyticsInfo)
        && Objects.equal(devicePickerTheme, other.devicePickerTheme);
  }

  public int hashCode() {
    return Objects.hashCode(
        discoveryParams,
        timeoutMillis,
        callback,
        wakeUpRequest,
        parentAnalyticsInfo,
        devicePickerTheme);
  }

  /**
   * Android finds this creator by the field name CREATOR.
   */
  public static final Parcelable.Creator<CreateDevicePickerIntentParams> CREATOR =
      new CreateDevicePickerIntentParamsCreator();

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The header's length lets readers skip this object and bounds the creator's read loop.
    int size = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeParcelable(out, 1, discoveryParams, flags, false);
    SafeParcelWriter.writeLong(out, 2, timeoutMillis);
    // Sends the callback as its binder, or null when none is set, matching the constructor's null
    // check on arrival.
    SafeParcelWriter.writeIBinder(out, 3, callback == null ? null : callback.asBinder(), false);
    SafeParcelWriter.writeParcelable(out, 4, wakeUpRequest, flags, false);
    SafeParcelWriter.writeParcelable(out, 5, parentAnalyticsInfo, flags, false);
    // The theme is passed as a plain int; any value is written without a range check.
    SafeParcelWriter.writeInt(out, 6, devicePickerTheme);
    SafeParcelWriter.finishObjectHeader(out, size);
  }
}
