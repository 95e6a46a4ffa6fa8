package com.google.android.gms.internal.dtdi;

public final class zzbu extends zzid implements zzjl {
    // Not meant to be called.
    private zzbu() {
        super(null);
        throw null;
    }

    zzbu(zzcz ignored) {
        super(zzbv.zza());
    }
}
