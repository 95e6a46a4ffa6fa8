/*
 * Holds animator resource IDs under type byte 0x02, so 0x7f020000 and 0x7f010000 name different
 * resources even though both use entry 0.
 */
package com.lorretra.launcher;

public final class R$animator {
    private R$animator () {}

    public static int ad_dialog_animator = 0x7f020000;
    public static int dialog_clear = 0x7f020001;
    public static int in_animator = 0x7f020008;
    public static int in_animator_right = 0x7f020009;
    public static int out_animator = 0x7f02000a;
    public static int out_animator_right = 0x7f02000b;
    public static int refresh_animator = 0x7f02000c;
    public static int search_pop_animator = 0x7f02000d;
}
