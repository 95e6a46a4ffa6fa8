/*
 * Same layout as zzbp, an int, a nested zzca and a long, around one shared default instance that
 * zza returns; zze hands out it, new zzbr objects or zzbq builders by code.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbr extends zzih implements zzjl {
    private static final zzbr zzb;
    private int zzd;
    private zzca zze;
    private long zzf;

    private zzbr() {
    }

    static zzbr zza() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzih.zzD(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new zzbr();
            case 4:
                return new zzbq(null);
            case 5:
                return zzb;
        }
    }

    static {
        // The instance is stored in zzb before zzih.zzG gets it, so the field is already set when
        // that call runs.
        zzbr instance = new zzbr();
        zzb = instance;
        zzih.zzG(zzbr.class, instance);
    }
}
