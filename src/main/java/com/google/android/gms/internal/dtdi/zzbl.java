/*
 * Record of an int, a long and a nested zzca, kept around one shared default instance; zza returns
 * it, and zze gives out it, new zzbl objects or zzbk builders.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbl extends zzih implements zzjl {
    private static final zzbl zzb;
    private int zzd;
    private long zze;
    private zzca zzf;

    private zzbl() {
    }

    static zzbl zza() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        // Subtracting one maps code 1 to byte 1 and code 6 to the default; code 2 and unknown
        // codes give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzih.zzD(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new zzbl();
            case 4:
                return new zzbk(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzbl instance = new zzbl();
        zzb = instance;
        zzih.zzG(zzbl.class, instance);
    }
}
