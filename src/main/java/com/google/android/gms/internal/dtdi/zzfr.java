/*
 * Empty type used as the parameter of the zzfs constructor that sets no fields.
 */
package com.google.android.gms.internal.dtdi;

public final class zzfr {
}
