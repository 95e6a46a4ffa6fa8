/*
 * Record of two ints copied from zzq and zzh values, with mask zzd noting which were set; a shared
 * default instance starts zzbz builders through zza and answers zze's request codes.
 */
package com.google.android.gms.internal.dtdi;

public final class zzca extends zzih implements zzjl {
    private static final zzca zzb;
    /**
     * Bit 1 marks zze and bit 2 marks zzf; the setters here and in zzbz only add bits.
     */
    int zzd;
    int zze;
    int zzf;

    private zzca() {
    }

    public static zzbz zza() {
        return (zzbz) zzb.zzv();
    }

    static zzca zzb() {
        return zzb;
    }

    /**
     * These read value.zza() directly, so a null value throws NullPointerException before the
     * field changes.
     */
    static void access$14700(zzca message, zzh value) {
        message.zzf = value.zza();
        message.zzd |= 2;
    }

    static void access$16600(zzca message, zzq value) {
        message.zze = value.zza();
        message.zzd |= 1;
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
                return zzih.zzD(zzb, "", new Object[]{"", "", zzp.zza, "", zzg.zza});
            case 3:
                return new zzca();
            case 4:
                return new zzbz(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzca instance = new zzca();
        zzb = instance;
        zzih.zzG(zzca.class, instance);
    }
}
