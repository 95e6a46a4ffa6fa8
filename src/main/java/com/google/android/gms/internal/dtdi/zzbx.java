/*
 * Holds an int and a nested zzca around one shared default instance; zze answers codes 1 to 6 with
 * byte 1, null, the zzih.zzD result, a new zzbx, a zzbw builder and that instance.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbx extends zzih implements zzjl {
    private static final zzbx zzb;
    private int zzd;
    private zzca zze;

    private zzbx() {
    }

    static zzbx zza() {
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
                return zzih.zzD(zzb, "", new Object[]{"", ""});
            case 3:
                return new zzbx();
            case 4:
                return new zzbw(null);
            case 5:
                return zzb;
        }
    }

    static {
        // The instance is stored in zzb before zzih.zzG runs.
        zzbx instance = new zzbx();
        zzb = instance;
        zzih.zzG(zzbx.class, instance);
    }
}
