/*
 * Empty type whose shown use is as the parameter of zzga's tag constructor, which zzfy calls with
 * null.
 */
package com.google.android.gms.internal.dtdi;

public final class zzfz {
}
