/*
 * Holds a record of strings, ints, a flag, zzhf values and nested zzw, zzcu and other objects,
 * plus an int mask, zzd, in which each static setter turns on its own bit as it stores a value.
 * One instance made in the static block is the shared default. zza returns it, zzb hands it with
 * raw bytes to zzih.zzz, and zze answers numbered requests with it, with fresh instances or with
 * zzax builders.
 */
package com.google.android.gms.internal.dtdi;

public final class zzay extends zzih implements zzjl {
    private static final zzay zzb;
    /**
     * Bits: 1 zze, 2 zzf, 4 zzg, 8 zzh, 0x10 zzi, 0x20 zzj, 0x40 zzk, 0x80 zzl, 0x400 zzo, 0x800
     * zzp, 0x1000 zzq; no setter shown clears a bit.
     */
    int zzd;
    int zzg;
    int zzh;
    boolean zzl;
    private zzgo zzm;
    private long zzn;
    zzw zzo;
    zzcu zzp;
    int zzq;
    private zzaw zzr;
    private zzak zzs;
    private zzce zzt;
    private zzcs zzu;
    private zzby zzv;
    private zzcy zzw;
    private zzaa zzx;
    /**
     * These start as empty strings and zzhf.zzb rather than null.
     */
    String zze = "";
    String zzf = "";
    zzhf zzi = zzhf.zzb;
    zzhf zzj = zzhf.zzb;
    zzhf zzk = zzhf.zzb;

    private zzay() {
    }

    static zzay zza() {
        return zzb;
    }

    public static zzay zzb(byte[] bytes) throws zzip {
        return (zzay) zzih.zzz(zzb, bytes);
    }

    /**
     * value.getClass() throws NullPointerException on null before anything is stored, so a null
     * leaves both the message and the mask untouched.
     */
    static void access$14700(zzay message, zzw value) {
        value.getClass();
        message.zzo = value;
        message.zzd |= 0x400;
    }

    static void access$16600(zzay message, String value) {
        value.getClass();
        message.zzd |= 1;
        message.zze = value;
    }

    static void access$19600(zzay message, String value) {
        value.getClass();
        message.zzd |= 2;
        message.zzf = value;
    }

    static void access$20400(zzay message, int value) {
        message.zzd |= 0x1000;
        message.zzq = value;
    }

    static void access$21000(zzay message, zzhf value) {
        message.zzd |= 0x20;
        message.zzj = value;
    }

    static void access$23500(zzay message, zzhf value) {
        message.zzd |= 0x40;
        message.zzk = value;
    }

    static void access$24500(zzay message, boolean value) {
        message.zzd |= 0x80;
        message.zzl = value;
    }

    static void access$25900(zzay message, zzhf value) {
        message.zzd |= 0x10;
        message.zzi = value;
    }

    static void access$27700(zzay message, zzcu value) {
        value.getClass();
        message.zzp = value;
        message.zzd |= 0x800;
    }

    // Stores the enum number, which is kept shifted down by one.
    static void access$33600(zzay message, int i) {
        // For example, i = 3 stores 2 and turns on bit 4.
        message.zzg = i - 1;
        message.zzd |= 4;
    }

    // Stores the enum number, which is kept shifted down by one.
    static void access$35700(zzay message, int i) {
        message.zzh = i - 1;
        message.zzd |= 8;
    }

    @Override // com.google.android.gms.internal.dtdi.zzih
    protected final Object zze(int method, Object arg0, Object arg1) {
        // Codes are offset by one: 1 gives byte 1, 3 the zzih.zzD result, 4 a new zzay, 5 a new
        // zzax and 6 the shared instance, while anything else gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The class and field names are qualified because fields of this class share their letters.
                return zzih.zzD(zzb, "", new Object[]{"", "", "", "", com.google.android.gms.internal.dtdi.zzb.zza, "", "", "", "", "", "", "", "", "", "", "", "", "", "", com.google.android.gms.internal.dtdi.zzu.zza, "", "", ""});
            case 3:
                return new zzay();
            case 4:
                return new zzax(null);
            case 5:
                return zzb;
        }
    }

    static {
        zzay instance = new zzay();
        zzb = instance;
        zzih.zzG(zzay.class, instance);
    }
}
