/*
 * Accepts an int exactly when zzc.zza maps it to a nonzero value.
 */
package com.google.android.gms.internal.dtdi;

final class zzb implements zzik {
    static final zzik zza = new zzb();

    private zzb() {
    }

    @Override
    public final boolean zza(int i) {
        return zzc.zza(i) != 0;
    }
}
