/*
 * Holds an int and a nested zzca around one shared default instance; zza returns it, and zze
 * serves it, new zzbt objects or zzbs builders by request code.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbt extends zzih implements zzjl {
    private static final zzbt zzb;
    private int zzd;
    private zzca zze;

    private zzbt() {
    }

    static zzbt zza() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        // Code 1 yields byte 1; code 3 gives zzih.zzD just strings.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzih.zzD(zzb, "", new Object[]{"", ""});
            case 3:
                return new zzbt();
            case 4:
                return new zzbs(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzbt instance = new zzbt();
        zzb = instance;
        zzih.zzG(zzbt.class, instance);
    }
}
