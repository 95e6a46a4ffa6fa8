package com.google.android.gms.internal.dtdi;

public final class zzbi extends zzid implements zzjl {
    // Not meant to be called.
    private zzbi() {
        super(null);
        throw null;
    }

    zzbi(zzcz ignored) {
        super(zzbj.zza());
    }
}
