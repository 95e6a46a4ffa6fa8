package com.google.android.gms.internal.dtdi;

public final class zzbe extends zzid implements zzjl {
    // Not meant to be called.
    private zzbe() {
        super(null);
        throw null;
    }

    zzbe(zzcz ignored) {
        super(zzbf.zza());
    }
}
