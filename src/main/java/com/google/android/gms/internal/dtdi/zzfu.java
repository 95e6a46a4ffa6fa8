/*
 * Builder that holds one zzfw created with a null argument. It passes each value (channel info,
 * channel name, payload bytes, status callback, token) to the matching static zzfw method and
 * returns this for chaining. zzf hands back that held instance itself, so later setter calls still
 * reach it.
 */
package com.google.android.gms.internal.dtdi;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.dtdi.core.ChannelInfo;

@SafeParcelable.Reserved({1000})
public final class zzfu {
    private final zzfw zza = new zzfw(null);

    public final zzfu zza(ChannelInfo channelInfo) {
        zzfw.zza(this.zza, channelInfo);
        return this;
    }

    public final zzfu zzb(String channelName) {
        zzfw.zzb(this.zza, channelName);
        return this;
    }

    public final zzfu zzc(byte[] payload) {
        zzfw.zzc(this.zza, payload);
        return this;
    }

    public final zzfu zzd(IStatusCallback statusCallback) {
        zzfw.zzd(this.zza, statusCallback);
        return this;
    }

    public final zzfu zze(com.google.android.gms.dtdi.core.zzr token) {
        zzfw.zze(this.zza, token);
        return this;
    }

    public final zzfw zzf() {
        return this.zza;
    }
}
