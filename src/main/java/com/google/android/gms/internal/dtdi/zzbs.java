package com.google.android.gms.internal.dtdi;

public final class zzbs extends zzid implements zzjl {
    // Not meant to be called.
    private zzbs() {
        super(null);
        throw null;
    }

    zzbs(zzcz ignored) {
        super(zzbt.zza());
    }
}
