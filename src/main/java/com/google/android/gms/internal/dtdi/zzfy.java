/*
 * Fluent builder that fills one zzga through zzga's static setters. Each setter call writes
 * straight into the held instance and returns this builder for chaining, and zzf hands back that
 * same instance.
 */
package com.google.android.gms.internal.dtdi;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.dtdi.core.AnalyticsInfo;
import com.google.android.gms.dtdi.core.DeviceFilter;

@SafeParcelable.Reserved(1000)
public final class zzfy {
    /**
     * Built with the tag constructor, so any field not set through this builder stays at null, or
     * at 0 for the client feature.
     */
    private final zzga request = new zzga((zzfz)null);

    public final zzfy zza(int clientFeature) {
        zzga.zza(this.request, clientFeature);
        return this;
    }

    public final zzfy zzb(zzfc listener) {
        zzga.zzb(this.request, listener);
        return this;
    }

    public final zzfy zzc(DeviceFilter[] deviceFilters) {
        zzga.zzc(this.request, deviceFilters);
        return this;
    }

    public final zzfy zzd(@Nullable AnalyticsInfo parentAnalyticsInfo) {
        zzga.zzd(this.request, parentAnalyticsInfo);
        return this;
    }

    public final zzfy zze(IStatusCallback statusCallback) {
        zzga.zze(this.request, statusCallback);
        return this;
    }

    /**
     * Returns the held instance itself, not a copy, so calling a setter on this builder afterwards
     * still changes the returned zzga.
     */
    public final zzga zzf() {
        return this.request;
    }
}
