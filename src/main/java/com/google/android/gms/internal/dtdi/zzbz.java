/*
 * Builds a zzca: each setter calls zzs, stores value.zza() and a mask bit in the zzca held in zza,
 * and returns this for chaining.
 */
package com.google.android.gms.internal.dtdi;

public final class zzbz extends zzid implements zzjl {
    // Not meant to be called.
    private zzbz() {
        super(null);
        throw null;
    }

    zzbz(zzcz ignored) {
        super(zzca.zzb());
    }

    /**
     * Bit 2 marks zzf; zzb below sets zze with bit 1.
     */
    public final zzbz zza(zzh value) {
        zzs();
        ((zzca) this.zza).zzf = value.zza();
        ((zzca) this.zza).zzd |= 2;
        return this;
    }

    public final zzbz zzb(zzq value) {
        zzs();
        ((zzca) this.zza).zze = value.zza();
        ((zzca) this.zza).zzd |= 1;
        return this;
    }
}
