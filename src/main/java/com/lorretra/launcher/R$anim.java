/*
 * Maps animation resource names to the integer IDs that Android resource lookups expect. Each ID
 * has the 0xPPTTEEEE layout: 0x7f for the app package, 0x01 for the type every field here shares,
 * and the low 16 bits for the entry index. Indices skip values, as from 0x03 to 0x06, so an ID has
 * to be read from its field rather than counted.
 */
package com.lorretra.launcher;

public final class R$anim {
    private R$anim () {}

    public static int alpha_acc = 0x7f010000;
    public static int anim_alpha_middle = 0x7f010001;
    public static int anim_scale_front = 0x7f010002;
    public static int anim_set_behind = 0x7f010003;
    public static int dashed_rolate = 0x7f010006;
    public static int dialog_ad_enter = 0x7f010007;
    public static int dialog_enter = 0x7f010008;
    public static int dialog_exit = 0x7f010009;
    public static int fade_in_fast = 0x7f01000a;
    public static int fade_out_fast = 0x7f01000b;
    public static int free_dialog_dimiss = 0x7f01000d;
    public static int free_dialog_show = 0x7f01000e;
    public static int from_bottom = 0x7f01000f;
    public static int release_alpha = 0x7f010012;
    public static int search_hide_anim = 0x7f010013;
    public static int search_pop_out_anim = 0x7f010014;
    public static int search_show_anim = 0x7f010015;
    public static int text_scale = 0x7f010016;
    public static int text_scale_small = 0x7f010017;
    public static int to_up = 0x7f010018;
    public static int xysc_loading_animation = 0x7f010019;
    public static int xysdk_loading_animation = 0x7f01001a;
}
