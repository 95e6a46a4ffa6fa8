/*
 * Holds an int, a nested zzca and a long, with one default instance made in the static block; zza
 * returns it, and zze gives it, new zzbp objects or zzbo builders by request code.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbp extends zzih implements zzjl {
    private static final zzbp zzb;
    private int zzd;
    private zzca zze;
    private long zzf;

    private zzbp() {
    }

    static zzbp zza() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        // Code 2 and any code outside 1 to 6 come back null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzih.zzD(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new zzbp();
            case 4:
                return new zzbo(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzbp instance = new zzbp();
        zzb = instance;
        zzih.zzG(zzbp.class, instance);
    }
}
