/*
 * Holds an int, a long and a nested zzca; the static block makes and registers one default
 * instance, which zza returns and which zze uses along with new zzbn objects and zzbm builders.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbn extends zzih implements zzjl {
    private static final zzbn zzb;
    private int zzd;
    private long zze;
    private zzca zzf;

    private zzbn() {
    }

    static zzbn zza() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        // Code 3 passes zzih.zzD only strings; code 4 makes a blank zzbn.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzih.zzD(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new zzbn();
            case 4:
                return new zzbm(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzbn instance = new zzbn();
        zzb = instance;
        zzih.zzG(zzbn.class, instance);
    }
}
