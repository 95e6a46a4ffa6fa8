/*
 * Record of two private ints built around one shared default instance, set up in the static block;
 * zza returns that instance, and zze serves it, empty copies or zzbc builders by request code.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbd extends zzih implements zzjl {
    private static final zzbd zzb;
    private int zzd;
    private int zze;

    private zzbd() {
    }

    static zzbd zza() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        // Code 3 is the one that hands zzm.zza to zzih.zzD; code 2 returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzih.zzD(zzb, "", new Object[]{"", "", zzm.zza});
            case 3:
                return new zzbd();
            case 4:
                return new zzbc(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzbd instance = new zzbd();
        zzb = instance;
        zzih.zzG(zzbd.class, instance);
    }
}
