package com.google.android.gms.internal.dtdi;

public final class zzcc extends zzid implements zzjl {
    // Not meant to be called.
    private zzcc() {
        super(null);
        throw null;
    }

    zzcc(zzcz ignored) {
        super(zzcd.zza());
    }
}
