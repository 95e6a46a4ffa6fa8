/*
 * Same shape as zzbf, an int plus a nested zzca around one shared default instance; zze answers
 * codes 1 to 6 with byte 1, null, the zzih.zzD result, a new zzbh, a zzbg builder and the default.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbh extends zzih implements zzjl {
    private static final zzbh zzb;
    private int zzd;
    private zzca zze;

    private zzbh() {
    }

    static zzbh zza() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        // Any code outside 1 to 6 falls to default and yields null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzih.zzD(zzb, "", new Object[]{"", ""});
            case 3:
                return new zzbh();
            case 4:
                return new zzbg(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzbh instance = new zzbh();
        zzb = instance;
        zzih.zzG(zzbh.class, instance);
    }
}
