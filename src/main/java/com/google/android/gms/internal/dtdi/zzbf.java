/*
 * Record of an int and a nested zzca, with a shared default instance that zza returns and that zze
 * gives out by request code, along with new zzbf objects and zzbe builders.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbf extends zzih implements zzjl {
    private static final zzbf zzb;
    private int zzd;
    private zzca zze;

    private zzbf() {
    }

    static zzbf zza() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        // Code 3 passes zzih.zzD no object besides the strings.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzih.zzD(zzb, "", new Object[]{"", ""});
            case 3:
                return new zzbf();
            case 4:
                return new zzbe(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzbf instance = new zzbf();
        zzb = instance;
        zzih.zzG(zzbf.class, instance);
    }
}
