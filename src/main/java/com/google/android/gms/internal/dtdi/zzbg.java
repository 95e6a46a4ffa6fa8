package com.google.android.gms.internal.dtdi;

public final class zzbg extends zzid implements zzjl {
    // Not meant to be called.
    private zzbg() {
        super(null);
        throw null;
    }

    zzbg(zzcz ignored) {
        super(zzbh.zza());
    }
}
