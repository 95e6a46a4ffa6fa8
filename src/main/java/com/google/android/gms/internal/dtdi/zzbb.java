/*
 * Record of two private ints with one shared default instance, made in the static block and passed
 * with its class to zzih.zzG; zza returns it, and zze hands out it, new copies or zzba builders.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbb extends zzih implements zzjl {
    private static final zzbb zzb;
    private int zzd;
    private int zze;

    private zzbb() {
    }

    static zzbb zza() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        // Code 3 passes zzg.zza along to zzih.zzD.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzih.zzD(zzb, "", new Object[]{"", "", zzg.zza});
            case 3:
                return new zzbb();
            case 4:
                return new zzba(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzbb instance = new zzbb();
        zzb = instance;
        zzih.zzG(zzbb.class, instance);
    }
}
