package com.google.android.gms.internal.dtdi;

public final class zzcb extends zzid implements zzjl {
    // Not meant to be called.
    private zzcb() {
        super(null);
        throw null;
    }

    zzcb(zzcz ignored) {
        super(zzce.zza());
    }
}
