/*
 * Fluent builder for zzge that creates one empty instance through the tag constructor. Each setter
 * writes one field through zzge's static setters and returns this builder. zzd returns that same
 * instance rather than a copy, so later setter calls still reach it.
 */
package com.google.android.gms.internal.dtdi;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.dtdi.core.AnalyticsInfo;

@SafeParcelable.Reserved(1000)
public final class zzgc {
    private final zzge request = new zzge((zzgd)null);

    public final zzgc zza(int clientFeature) {
        zzge.zza(this.request, clientFeature);
        return this;
    }

    public final zzgc zzb(@Nullable AnalyticsInfo parentAnalyticsInfo) {
        zzge.zzb(this.request, parentAnalyticsInfo);
        return this;
    }

    public final zzgc zzc(IStatusCallback statusCallback) {
        zzge.zzc(this.request, statusCallback);
        return this;
    }

    public final zzge zzd() {
        return this.request;
    }
}
