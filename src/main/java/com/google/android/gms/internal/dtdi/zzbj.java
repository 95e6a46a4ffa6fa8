/*
 * Record of five private ints with a shared default instance from the static block; zza returns
 * it, and zze serves it, new zzbj objects or zzbi builders by request code.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbj extends zzih implements zzjl {
    private static final zzbj zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;

    private zzbj() {
    }

    static zzbj zza() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        // Code 3 gives zzih.zzD four objects, zzo.zza twice and then zzn.zza twice, interleaved
        // with strings.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzih.zzD(zzb, "", new Object[]{"", "", zzo.zza, "", zzo.zza, "", zzn.zza, "", zzn.zza});
            case 3:
                return new zzbj();
            case 4:
                return new zzbi(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzbj instance = new zzbj();
        zzb = instance;
        zzih.zzG(zzbj.class, instance);
    }
}
