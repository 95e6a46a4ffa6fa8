/*
 * Fluent builder that fills one CloseDeviceParams through its package-private static setters.
 */
package com.google.android.gms.internal.dtdi;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.dtdi.core.TokenWrapper;

@SafeParcelable.Reserved(1000)
public final class CloseDeviceParamsBuilder {
  /**
   * A null marker still selects the builder-only constructor, the only one taking a single
   * argument.
   */
  private final CloseDeviceParams params = new CloseDeviceParams(null);

  public CloseDeviceParamsBuilder setTokenWrapper(TokenWrapper tokenWrapper) {
    CloseDeviceParams.setTokenWrapper(params, tokenWrapper);
    return this;
  }

  public CloseDeviceParamsBuilder setStatusCallback(IStatusCallback statusCallback) {
    CloseDeviceParams.setStatusCallback(params, statusCallback);
    return this;
  }

  public CloseDeviceParams build() {
    // Returns the same instance each time, so later setter calls also change params already built.
    return params;
  }
}
