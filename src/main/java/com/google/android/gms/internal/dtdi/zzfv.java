/*
 * Empty final type that declares no fields, constructors or methods.
 */
package com.google.android.gms.internal.dtdi;

public final class zzfv {
}
