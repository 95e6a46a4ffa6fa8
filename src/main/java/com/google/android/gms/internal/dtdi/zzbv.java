/*
 * Holds an int and a nested zzca, with a default instance made and passed to zzih.zzG in the
 * static block; zza and code 6 of zze both return it.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbv extends zzih implements zzjl {
    private static final zzbv zzb;
    private int zzd;
    private zzca zze;

    private zzbv() {
    }

    static zzbv zza() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        // Code 4 makes a blank zzbv, and code 5 a zzbu builder on the default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzih.zzD(zzb, "", new Object[]{"", ""});
            case 3:
                return new zzbv();
            case 4:
                return new zzbu(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzbv instance = new zzbv();
        zzb = instance;
        zzih.zzG(zzbv.class, instance);
    }
}
