package com.google.android.gms.internal.dtdi;

public final class zzaz extends zzid implements zzjl {
    // Not meant to be called.
    private zzaz() {
        super(null);
        throw null;
    }

    zzaz(zzcz ignored) {
        super(zzby.zza());
    }
}
