package com.google.android.gms.internal.dtdi;

public final class zzbq extends zzid implements zzjl {
    // Not meant to be called.
    private zzbq() {
        super(null);
        throw null;
    }

    zzbq(zzcz ignored) {
        super(zzbr.zza());
    }
}
