/*
 * Maps color resource names to IDs under type byte 0x06. An ID of this type can name either a
 * single color value or a color state list that picks a color by view state, and the field alone
 * does not show which. As in the other resource holders, the fields are mutable statics rather
 * than constants, so code that needs a compile-time constant cannot use them.
 */
package com.lorretra.launcher;

public final class R$color {
    /**
     * The private constructor keeps code outside the class from instantiating it, so the class
     * serves only as a namespace for the IDs.
     */
    private R$color () {}

    /**
     * The air_ colors take entries 0x00 to 0x02. The next entry in this class is 0x1a, so no field
     * here uses the indices in between.
     */
    public static int air_green = 0x7f060000;
    public static int air_red = 0x7f060001;
    public static int air_yellow = 0x7f060002;
    public static int apps_customize_icon_text_color = 0x7f06001a;
    public static int appwidget_error_color = 0x7f06001b;
    public static int black = 0x7f06001c;
    /**
     * Entries 0x21 to 0x34 form a continuous run of button colors, 20 IDs with no skipped index.
     */
    public static int btn_download_detail_hover_solid = 0x7f060021;
    public static int btn_download_detail_normal_solid = 0x7f060022;
    public static int btn_download_detail_pressed_solid = 0x7f060023;
    public static int btn_download_hover_solid = 0x7f060024;
    public static int btn_download_normal_solid = 0x7f060025;
    public static int btn_download_normal_stroke = 0x7f060026;
    public static int btn_download_pressed_solid = 0x7f060027;
    public static int btn_download_text_selector = 0x7f060028;
    public static int btn_download_textcolor_hover = 0x7f060029;
    public static int btn_download_textcolor_normal = 0x7f06002a;
    public static int btn_download_textcolor_pressed = 0x7f06002b;
    public static int btn_open_hover_solid = 0x7f06002c;
    public static int btn_open_normal_solid = 0x7f06002d;
    public static int btn_open_pressed_solid = 0x7f06002e;
    public static int btn_pause_hover_solid = 0x7f06002f;
    public static int btn_pause_normal_solid = 0x7f060030;
    public static int btn_pause_pressed_solid = 0x7f060031;
    public static int btn_text_color_black = 0x7f060032;
    public static int btn_wait_bg = 0x7f060033;
    public static int btn_wait_text_color = 0x7f060034;
    public static int bubble_dark_background = 0x7f060035;
    public static int checkbox_color_selector = 0x7f060038;
    /**
     * The package byte 0x7f marks colorAccent, colorPrimary and colorPrimaryDark as this app's own
     * entries, distinct from any platform resource with a similar name.
     */
    public static int colorAccent = 0x7f060039;
    public static int colorPrimary = 0x7f06003a;
    public static int colorPrimaryDark = 0x7f06003b;
    public static int colorTransPrimary = 0x7f06003c;
    /**
     * The entry index jumps here from 0x3c to 0x48, another gap in the sequence.
     */
    public static int common_txt_gray = 0x7f060048;
    public static int delete_target_hover_tint = 0x7f060049;
    public static int download_btn_downloading_bg = 0x7f06004a;
    public static int download_btn_downloading_progress = 0x7f06004b;
    public static int download_btn_orange_bg = 0x7f06004c;
    public static int download_btn_orange_bg_hover = 0x7f06004d;
    public static int download_btn_textcolor_downloading = 0x7f06004e;
    public static int download_btn_textcolor_wait = 0x7f06004f;
    public static int download_btn_yellow_bg = 0x7f060050;
    public static int download_btn_yellow_bg_hover = 0x7f060051;
    public static int download_progress_bg = 0x7f060052;
    public static int drawer_btn_continue_text_color_selector = 0x7f060053;
    public static int drawer_btn_download_text_color_selector = 0x7f060054;
    public static int first_run_cling_circle_background_color = 0x7f060055;
    public static int folder_items_text_color = 0x7f060056;
    public static int folder_items_text_color2 = 0x7f060057;
    public static int half_transparent_gray = 0x7f060058;
    public static int info_target_hover_tint = 0x7f060059;
    public static int item_app_title_color = 0x7f06005a;
    public static int item_app_title_grey = 0x7f06005b;
    public static int item_bg_hover = 0x7f06005c;
    public static int item_bg_normal = 0x7f06005d;
    public static int item_stroke_hover = 0x7f06005e;
    public static int item_stroke_normal = 0x7f06005f;
    public static int light_gray_1 = 0x7f060060;
    public static int light_trans_bg = 0x7f060061;
    public static int main_color = 0x7f060062;
    public static int main_color_green_light = 0x7f060063;
    public static int main_color_hover_selector = 0x7f060064;
    /**
     * The entries jump from 0x64 to 0xa1 between main_color_hover_selector and my_gray, the
     * largest gap in this class.
     */
    public static int my_gray = 0x7f0600a1;
    public static int my_red = 0x7f0600a2;
    public static int opened_point = 0x7f0600a6;
    public static int outline_color = 0x7f0600a7;
    public static int sdk_pop_bg_color = 0x7f0600a9;
    /**
     * The search_ colors run without a gap from entry 0xaa to 0xbd.
     */
    public static int search_bg = 0x7f0600aa;
    public static int search_border_green = 0x7f0600ab;
    public static int search_container_bg = 0x7f0600ac;
    public static int search_dark_bg_stroke = 0x7f0600ad;
    public static int search_detail = 0x7f0600ae;
    public static int search_fuzzy_bg_hover = 0x7f0600af;
    public static int search_fuzzy_bg_normal = 0x7f0600b0;
    public static int search_hint_default = 0x7f0600b1;
    public static int search_history_hint_bg_color = 0x7f0600b2;
    public static int search_history_tag_bg_color = 0x7f0600b3;
    public static int search_history_tag_text_color = 0x7f0600b4;
    public static int search_history_text_color = 0x7f0600b5;
    public static int search_line_bg_color = 0x7f0600b6;
    public static int search_list_text_color = 0x7f0600b7;
    public static int search_recommend_item_bg = 0x7f0600b8;
    public static int search_recommend_item_stroke = 0x7f0600b9;
    /**
     * search_text_black_color, search_text_color and search_text_color_default are three separate
     * IDs, so changing the value behind one leaves the other two as they are.
     */
    public static int search_text_black_color = 0x7f0600ba;
    public static int search_text_color = 0x7f0600bb;
    public static int search_text_color_default = 0x7f0600bc;
    public static int search_text_light_color = 0x7f0600bd;
    public static int test_color = 0x7f0600bf;
    public static int text_hover = 0x7f0600c0;
    public static int text_hover_2 = 0x7f0600c1;
    public static int text_pressed = 0x7f0600c2;
    public static int transparent = 0x7f0600c3;
    public static int txt_black = 0x7f0600c4;
    public static int wallpaper_picker_translucent_gray = 0x7f0600c5;
    /**
     * white (0xc6) and black (0x1c) carry package byte 0x7f, so they resolve to whatever this app
     * defines under those names.
     */
    public static int white = 0x7f0600c6;
    public static int workspace_all_apps_and_delete_zone_text_color = 0x7f0600c7;
    public static int workspace_all_apps_and_delete_zone_text_shadow_color = 0x7f0600c8;
    public static int workspace_icon_text_color = 0x7f0600c9;
    public static int xy_green = 0x7f0600ca;
    public static int xy_green_dark = 0x7f0600cb;
    public static int xyaz_window_title_color = 0x7f0600cc;
    public static int xyf_bg_color_black = 0x7f0600cd;
    public static int xyf_bg_color_gray = 0x7f0600ce;
    public static int xyf_btn_color_gray = 0x7f0600cf;
    public static int xyf_btn_color_white = 0x7f0600d0;
    public static int xyf_font_color_gray = 0x7f0600d1;
    public static int xyf_font_color_white = 0x7f0600d2;
    /**
     * The xyf_progress_bg_ and xyf_theme_bg_ groups each hold six IDs for the same six color names
     * in the same order, at 0xd3 to 0xd8 and 0xd9 to 0xde. Matching names therefore differ by
     * exactly 6 in their IDs; for example, green is 0x7f0600d6 in the first group and 0x7f0600dc
     * in the second.
     */
    public static int xyf_progress_bg_black = 0x7f0600d3;
    public static int xyf_progress_bg_blue = 0x7f0600d4;
    public static int xyf_progress_bg_brown = 0x7f0600d5;
    public static int xyf_progress_bg_green = 0x7f0600d6;
    public static int xyf_progress_bg_light = 0x7f0600d7;
    public static int xyf_progress_bg_yellow = 0x7f0600d8;
    public static int xyf_theme_bg_black = 0x7f0600d9;
    public static int xyf_theme_bg_blue = 0x7f0600da;
    public static int xyf_theme_bg_brown = 0x7f0600db;
    public static int xyf_theme_bg_green = 0x7f0600dc;
    public static int xyf_theme_bg_light = 0x7f0600dd;
    public static int xyf_theme_bg_yellow = 0x7f0600de;
    public static int xyl_content_bg = 0x7f0600df;
    /**
     * The xyw_ entries end the class at 0xe1, the highest color index here.
     */
    public static int xyw_bg_color_black = 0x7f0600e0;
    public static int xyw_bg_gray = 0x7f0600e1;
}
