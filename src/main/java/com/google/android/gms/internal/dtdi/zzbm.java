package com.google.android.gms.internal.dtdi;

public final class zzbm extends zzid implements zzjl {
    // Not meant to be called.
    private zzbm() {
        super(null);
        throw null;
    }

    zzbm(zzcz ignored) {
        super(zzbn.zza());
    }
}
