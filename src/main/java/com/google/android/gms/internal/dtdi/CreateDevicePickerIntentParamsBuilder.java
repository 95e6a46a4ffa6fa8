/*
 * Fluent builder that fills a single CreateDevicePickerIntentParams through that class's
 * package-private static setters and hands back the same object from build.
 */
package com.google.android.gms.internal.dtdi;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.dtdi.core.AnalyticsInfo;
import com.google.android.gms.dtdi.core.WakeUpRequest;

@SafeParcelable.Reserved(1000)
public final class CreateDevicePickerIntentParamsBuilder {
  /**
   * The null marker picks the builder-only constructor, leaving every field null or zero until a
   * setter runs.
   */
  private final CreateDevicePickerIntentParams params = new CreateDevicePickerIntentParams(null);

  public CreateDevicePickerIntentParamsBuilder setDiscoveryParams(
      DiscoveryParams discoveryParams) {
    CreateDevicePickerIntentParams.setDiscoveryParams(params, discoveryParams);
    return this;
  }

  /**
   * Null is accepted and results in no callback binder being sent.
   */
  public CreateDevicePickerIntentParamsBuilder setDevicePickerCallback(
      @Nullable CreateDevicePickerIntentCallback callback) {
    CreateDevicePickerIntentParams.setCallback(params, callback);
    return this;
  }

  public CreateDevicePickerIntentParamsBuilder setWakeUpRequest(WakeUpRequest wakeUpRequest) {
    CreateDevicePickerIntentParams.setWakeUpRequest(params, wakeUpRequest);
    return this;
  }

  public CreateDevicePickerIntentParamsBuilder setParentAnalyticsInfo(
      @Nullable AnalyticsInfo analyticsInfo) {
    CreateDevicePickerIntentParams.setParentAnalyticsInfo(params, analyticsInfo);
    return this;
  }

  /**
   * Stored as given; any int value is accepted.
   */
  public CreateDevicePickerIntentParamsBuilder setDevicePickerTheme(
      int devicePickerTheme) {
    CreateDevicePickerIntentParams.setDevicePickerTheme(params, devicePickerTheme);
    return this;
  }

  public CreateDevicePickerIntentParams build() {
    // No copy is made, so setters called after build still change the returned params.
    return params;
  }
}
