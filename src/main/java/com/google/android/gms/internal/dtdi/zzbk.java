package com.google.android.gms.internal.dtdi;

public final class zzbk extends zzid implements zzjl {
    // Not meant to be called.
    private zzbk() {
        super(null);
        throw null;
    }

    zzbk(zzcz ignored) {
        super(zzbl.zza());
    }
}
