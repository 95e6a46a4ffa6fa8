package com.google.android.gms.internal.dtdi;

public final class zzbw extends zzid implements zzjl {
    // Not meant to be called.
    private zzbw() {
        super(null);
        throw null;
    }

    zzbw(zzcz ignored) {
        super(zzbx.zza());
    }
}
