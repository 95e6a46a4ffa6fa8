package com.google.android.gms.internal.dtdi;

public final class zzbo extends zzid implements zzjl {
    // Not meant to be called.
    private zzbo() {
        super(null);
        throw null;
    }

    zzbo(zzcz ignored) {
        super(zzbp.zza());
    }
}
