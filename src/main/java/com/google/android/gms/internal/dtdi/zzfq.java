/*
 * Builder for zzfs, the payload-receiver registration params. It creates one empty zzfs through
 * the zzfr-tag constructor. Each setter writes one field through a static zzfs helper and returns
 * this for chaining. zzf returns that same instance rather than a copy, so setters called after
 * zzf still change it.
 */
package com.google.android.gms.internal.dtdi;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.dtdi.core.ChannelInfo;

@SafeParcelable.Reserved({1000})
public final class zzfq {
    private final zzfs zza = new zzfs(null);

    public final zzfq zza(zzfl callback) {
        zzfs.zza(this.zza, callback);
        return this;
    }

    public final zzfq zzb(ChannelInfo info) {
        zzfs.zzb(this.zza, info);
        return this;
    }

    public final zzfq zzc(String channelName) {
        zzfs.zzc(this.zza, channelName);
        return this;
    }

    public final zzfq zzd(IStatusCallback callback) {
        zzfs.zzd(this.zza, callback);
        return this;
    }

    public final zzfq zze(com.google.android.gms.dtdi.core.zzr token) {
        zzfs.zze(this.zza, token);
        return this;
    }

    public final zzfs zzf() {
        return this.zza;
    }
}
