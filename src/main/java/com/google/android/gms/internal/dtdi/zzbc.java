package com.google.android.gms.internal.dtdi;

public final class zzbc extends zzid implements zzjl {
    // Not meant to be called.
    private zzbc() {
        super(null);
        throw null;
    }

    zzbc(zzcz ignored) {
        super(zzbd.zza());
    }
}
