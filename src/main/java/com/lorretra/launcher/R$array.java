/*
 * Holds the single array resource ID, under type byte 0x03.
 */
package com.lorretra.launcher;

public final class R$array {
    private R$array () {}

    public static int wallpapers = 0x7f030000;
}
