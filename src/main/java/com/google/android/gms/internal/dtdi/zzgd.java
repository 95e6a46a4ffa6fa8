/*
 * Empty type whose shown use is as the parameter of zzge's tag constructor, which zzgc calls with
 * null.
 */
package com.google.android.gms.internal.dtdi;

public final class zzgd {
}
