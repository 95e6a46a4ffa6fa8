package com.google.android.gms.internal.dtdi;

public final class zzba extends zzid implements zzjl {
    // Not meant to be called.
    private zzba() {
        super(null);
        throw null;
    }

    zzba(zzcz ignored) {
        super(zzbb.zza());
    }
}
