/*
 * Holds bool resource IDs under type byte 0x05. The entries jump from 0x05 to 0x09, so here too an
 * ID has to be read from its field rather than counted.
 */
package com.lorretra.launcher;

public final class R$bool {
    private R$bool () {}

    public static int allow_rotation = 0x7f050000;
    public static int config_largeHeap = 0x7f050001;
    public static int config_useCustomClings = 0x7f050002;
    public static int config_useDropTargetDownTransition = 0x7f050003;
    public static int config_workspaceFadeAdjacentScreens = 0x7f050004;
    public static int debug_memory_enabled = 0x7f050005;
    public static int hotseat_transpose_layout_with_orientation = 0x7f050009;
    public static int is_large_tablet = 0x7f05000a;
    public static int is_tablet = 0x7f05000b;
}
