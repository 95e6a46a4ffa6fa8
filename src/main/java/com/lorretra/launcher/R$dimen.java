/*
 * Holds a table of named integer identifiers in the form of Android's generated dimension resource
 * class: each public static field maps one layout, text-size, padding or icon-size name to one
 * int, and the class has no logic of its own. Callers read a field by name and hand the int on. No
 * field depends on another, and no call order is needed. Every value shares the upper half 0x7f07,
 * and the values rise strictly from top to bottom, so no two names share an identifier.
 */
package com.lorretra.launcher;

/**
 * Declared final with only static members and a private constructor, so the type acts purely as a
 * namespace: it cannot be subclassed or instantiated from outside, and every use goes through
 * R$dimen.fieldName.
 */
public final class R$dimen {

	/**
	 * Every field is public static int but not final, so none is a compile-time constant. Java
	 * will not inline these values into callers, each read loads the field at run time, and a
	 * field cannot appear as a switch case label. Any code can also assign to them. The low half
	 * here is 0x0000, and admob_hover_height is 0x0001, one higher.
	 */
	public static int admob_close_btn = 0x7f070000;
	public static int admob_hover_height = 0x7f070001;
	public static int admob_hover_width = 0x7f070002;
	public static int admob_margin_padding_5dp = 0x7f070003;
	public static int admob_media_height = 0x7f070004;
	public static int admob_media_width = 0x7f070005;
	/**
	 * The fields are ordered by the character codes of their names, and the IDs rise in that same
	 * order. The underscore (0x5F) sorts after the digits and the uppercase letters but before the
	 * lowercase letters. That is why every app_ name comes before
	 * apps_customize_page_indicator_height.
	 */
	public static int app_icon_size = 0x7f070006;
	public static int app_qrcode_offset = 0x7f070007;
	/** Label margins */
	public static int app_widget_preview_label_margin_left = 0x7f070008;
	/**
	 * The left, right and top variants of each margin or padding are separate identifiers, one
	 * apart here (0x...08, 0x...09, 0x...0a). Nothing in the class links them, so a caller needing
	 * all three must read all three fields.
	 */
	public static int app_widget_preview_label_margin_right = 0x7f070009;
	public static int app_widget_preview_label_margin_top = 0x7f07000a;
	/** Padding around the widget within its preview */
	public static int app_widget_preview_padding_left = 0x7f07000b;
	public static int app_widget_preview_padding_right = 0x7f07000c;
	public static int app_widget_preview_padding_top = 0x7f07000d;
	/** Height of the page indicator. */
	public static int apps_customize_page_indicator_height = 0x7f070016;
	public static int apps_customize_page_indicator_margin = 0x7f070017;
	public static int apps_customize_page_indicator_offset = 0x7f070018;
	public static int apps_customize_tab_bar_height = 0x7f070019;
	public static int apps_customize_tab_bar_margin_top = 0x7f07001a;
	public static int breath_height = 0x7f07001b;
	public static int breath_margin_bottom = 0x7f07001c;
	public static int breath_margin_left = 0x7f07001d;
	public static int breath_margin_right = 0x7f07001e;
	public static int breath_margin_top = 0x7f07001f;
	public static int breath_width = 0x7f070020;
	public static int cell_padding = 0x7f070023;
	public static int content_radius = 0x7f07002b;
	/** 下载按钮字体大小 */
	public static int download_btn_text_size = 0x7f07002d;
	/** The user's finger is how far in X and Y from our cursor? */
	public static int dragViewOffsetX = 0x7f07002e;
	public static int dragViewOffsetY = 0x7f07002f;
	public static int dragViewScale = 0x7f070030;
	/**
	 * Numeric suffixes sort as text, not as numbers. drawer_101 (0x...31) and drawer_110 (0x...32)
	 * come before drawer_18 (0x...33), and drawer_18 comes before drawer_200 (0x...34).
	 */
	public static int drawer_101 = 0x7f070031;
	public static int drawer_110 = 0x7f070032;
	public static int drawer_18 = 0x7f070033;
	public static int drawer_200 = 0x7f070034;
	public static int drawer_25 = 0x7f070035;
	public static int drawer_40 = 0x7f070036;
	public static int drawer_400 = 0x7f070037;
	public static int drawer_50 = 0x7f070038;
	public static int drawer_58 = 0x7f070039;
	public static int drawer_60 = 0x7f07003a;
	public static int drawer_78 = 0x7f07003b;
	public static int drawer_80 = 0x7f07003c;
	/** Drag padding around drop targets */
	public static int drop_target_drag_padding = 0x7f07003d;
	public static int dynamic_grid_edge_margin = 0x7f07003e;
	public static int dynamic_grid_page_indicator_height = 0x7f07003f;
	public static int dynamic_grid_search_bar_height = 0x7f070040;
	public static int dynamic_grid_search_bar_max_width = 0x7f070041;
	/**
	 * The number in a name such as float_window_percent_text_size_10 is part of the identifier's
	 * name only. The field's own value is the ID 0x7f070045, not 10. Any size the name suggests is
	 * not stored in this class.
	 */
	public static int float_window_percent_text_size_10 = 0x7f070045;
	public static int float_window_percent_text_size_16 = 0x7f070046;
	public static int float_window_small_ball_40 = 0x7f070047;
	public static int folder_14sp = 0x7f070048;
	public static int folder_name_padding = 0x7f070049;
	public static int folder_padding = 0x7f07004a;
	public static int folder_padding_top = 0x7f07004b;
	public static int folder_preview_padding = 0x7f07004c;
	public static int grid_item_space = 0x7f07004d;
	public static int icon_corner_number = 0x7f07004e;
	public static int icon_corner_number_text_size = 0x7f07004f;
	public static int icon_search_wh_20dp = 0x7f070050;
	public static int item_search_history_height = 0x7f070051;
	public static int launcher_folder_padding = 0x7f070055;
	public static int line_corner_2dp = 0x7f070056;
	public static int line_wh_1dp = 0x7f070057;
	public static int line_wh_2dp = 0x7f070058;
	/**
	 * This common_padding run has 40 fields, 0x7f070064 through 0x7f07008b, in text order of their
	 * suffixes. After _10, _12, _128 and _136 comes _14, and the single digit _4 falls between _36
	 * and _40.
	 */
	public static int new1600_common_padding_10 = 0x7f070064;
	public static int new1600_common_padding_12 = 0x7f070065;
	public static int new1600_common_padding_128 = 0x7f070066;
	public static int new1600_common_padding_136 = 0x7f070067;
	public static int new1600_common_padding_14 = 0x7f070068;
	public static int new1600_common_padding_15 = 0x7f070069;
	public static int new1600_common_padding_16 = 0x7f07006a;
	public static int new1600_common_padding_20 = 0x7f07006b;
	public static int new1600_common_padding_23 = 0x7f07006c;
	public static int new1600_common_padding_236 = 0x7f07006d;
	public static int new1600_common_padding_24 = 0x7f07006e;
	public static int new1600_common_padding_25 = 0x7f07006f;
	public static int new1600_common_padding_26 = 0x7f070070;
	public static int new1600_common_padding_27 = 0x7f070071;
	public static int new1600_common_padding_277 = 0x7f070072;
	public static int new1600_common_padding_28 = 0x7f070073;
	public static int new1600_common_padding_32 = 0x7f070074;
	public static int new1600_common_padding_33 = 0x7f070075;
	public static int new1600_common_padding_336 = 0x7f070076;
	public static int new1600_common_padding_35 = 0x7f070077;
	public static int new1600_common_padding_36 = 0x7f070078;
	public static int new1600_common_padding_4 = 0x7f070079;
	public static int new1600_common_padding_40 = 0x7f07007a;
	public static int new1600_common_padding_45 = 0x7f07007b;
	public static int new1600_common_padding_48 = 0x7f07007c;
	public static int new1600_common_padding_5 = 0x7f07007d;
	public static int new1600_common_padding_50 = 0x7f07007e;
	public static int new1600_common_padding_52 = 0x7f07007f;
	public static int new1600_common_padding_532 = 0x7f070080;
	public static int new1600_common_padding_54 = 0x7f070081;
	public static int new1600_common_padding_6 = 0x7f070082;
	public static int new1600_common_padding_60 = 0x7f070083;
	public static int new1600_common_padding_64 = 0x7f070084;
	public static int new1600_common_padding_68 = 0x7f070085;
	public static int new1600_common_padding_77 = 0x7f070086;
	public static int new1600_common_padding_8 = 0x7f070087;
	public static int new1600_common_padding_80 = 0x7f070088;
	public static int new1600_common_padding_82 = 0x7f070089;
	public static int new1600_common_padding_84 = 0x7f07008a;
	public static int new1600_common_padding_96 = 0x7f07008b;
	/**
	 * The text_size run covers 0x7f07008c to 0x7f0700a4, 25 IDs. The one-digit suffixes _6 through
	 * _9 come last, after _32, because '6' sorts after '3'.
	 */
	public static int new1600_text_size_10 = 0x7f07008c;
	public static int new1600_text_size_11 = 0x7f07008d;
	public static int new1600_text_size_12 = 0x7f07008e;
	public static int new1600_text_size_13 = 0x7f07008f;
	public static int new1600_text_size_14 = 0x7f070090;
	public static int new1600_text_size_15 = 0x7f070091;
	public static int new1600_text_size_16 = 0x7f070092;
	public static int new1600_text_size_17 = 0x7f070093;
	public static int new1600_text_size_18 = 0x7f070094;
	public static int new1600_text_size_19 = 0x7f070095;
	public static int new1600_text_size_20 = 0x7f070096;
	public static int new1600_text_size_22 = 0x7f070097;
	public static int new1600_text_size_23 = 0x7f070098;
	public static int new1600_text_size_24 = 0x7f070099;
	public static int new1600_text_size_25 = 0x7f07009a;
	public static int new1600_text_size_26 = 0x7f07009b;
	public static int new1600_text_size_27 = 0x7f07009c;
	public static int new1600_text_size_28 = 0x7f07009d;
	public static int new1600_text_size_29 = 0x7f07009e;
	public static int new1600_text_size_30 = 0x7f07009f;
	public static int new1600_text_size_32 = 0x7f0700a0;
	public static int new1600_text_size_6 = 0x7f0700a1;
	public static int new1600_text_size_7 = 0x7f0700a2;
	public static int new1600_text_size_8 = 0x7f0700a3;
	public static int new1600_text_size_9 = 0x7f0700a4;
	/**
	 * The new_common_ entries follow all the new1600_ entries because the digit '1' (0x31) sorts
	 * before the underscore (0x5F). The split is 0x7f0700a4 for the last new1600_ field and
	 * 0x7f0700a5 here.
	 */
	public static int new_common_btn_height = 0x7f0700a5;
	public static int new_common_btn_radius = 0x7f0700a6;
	public static int new_common_btn_width = 0x7f0700a7;
	public static int new_common_close_btn_margin = 0x7f0700a8;
	public static int new_common_close_btn_size = 0x7f0700a9;
	public static int new_common_img_40 = 0x7f0700aa;
	public static int new_common_img_48 = 0x7f0700ab;
	public static int new_common_img_64 = 0x7f0700ac;
	/**
	 * Here the padding suffix _2 (0x...b2) sorts between _16 and _20, and _3 (0x...b5) between _24
	 * and _4. This is character order again, so a numeric sequence cannot be assumed from
	 * neighbouring fields.
	 */
	public static int new_common_padding_10 = 0x7f0700ad;
	public static int new_common_padding_12 = 0x7f0700ae;
	public static int new_common_padding_14 = 0x7f0700af;
	public static int new_common_padding_15 = 0x7f0700b0;
	public static int new_common_padding_16 = 0x7f0700b1;
	public static int new_common_padding_2 = 0x7f0700b2;
	public static int new_common_padding_20 = 0x7f0700b3;
	public static int new_common_padding_24 = 0x7f0700b4;
	public static int new_common_padding_3 = 0x7f0700b5;
	public static int new_common_padding_4 = 0x7f0700b6;
	public static int new_common_padding_5 = 0x7f0700b7;
	public static int new_common_padding_6 = 0x7f0700b8;
	public static int new_common_padding_7 = 0x7f0700b9;
	public static int new_common_padding_8 = 0x7f0700ba;
	public static int new_common_radius_2 = 0x7f0700bb;
	public static int new_fragment_category_item_tag_height = 0x7f0700bc;
	public static int new_fragment_category_item_tag_margin_left = 0x7f0700bd;
	public static int new_fragment_category_item_tag_padding_horizontal = 0x7f0700be;
	public static int new_fragment_category_item_tag_padding_vertical = 0x7f0700bf;
	public static int new_recommend_text_len = 0x7f0700c0;
	public static int new_search_more_result_height = 0x7f0700c1;
	public static int new_search_no_result_btn_height = 0x7f0700c2;
	public static int new_search_no_result_btn_width = 0x7f0700c3;
	public static int new_view_qr_code_icon_margin_top = 0x7f0700c4;
	public static int new_view_qr_code_icon_padding = 0x7f0700c5;
	public static int new_view_qr_code_icon_size = 0x7f0700c6;
	public static int new_view_qr_code_padding = 0x7f0700c7;
	public static int new_view_qr_code_radius = 0x7f0700c8;
	public static int new_view_qr_code_tips_margin_top = 0x7f0700c9;
	public static int new_view_qr_code_width = 0x7f0700ca;
	/**
	 * These names repeat the suffixes of the xyf_font_size_ fields further down, but the two sets
	 * are distinct identifiers. new_xyf_font_size_10sp is 0x7f0700cb, while xyf_font_size_10sp is
	 * 0x7f07014a, so swapping one name for the other changes which entry is read.
	 */
	public static int new_xyf_font_size_10sp = 0x7f0700cb;
	public static int new_xyf_font_size_12sp = 0x7f0700cc;
	public static int new_xyf_font_size_13sp = 0x7f0700cd;
	public static int new_xyf_font_size_14sp = 0x7f0700ce;
	public static int new_xyf_font_size_16sp = 0x7f0700cf;
	public static int new_xyf_font_size_18sp = 0x7f0700d0;
	public static int new_xyf_font_size_20sp = 0x7f0700d1;
	public static int new_xyf_font_size_27sp = 0x7f0700d2;
	public static int new_xyf_font_size_30sp = 0x7f0700d3;
	public static int new_xyf_font_size_9sp = 0x7f0700d4;
	/** The gap between our opened mark and the top */
	public static int opened_mark_offset = 0x7f0700e4;
	public static int opened_mark_radius = 0x7f0700e5;
	/**
	 * overview_mode_page_offset is 0x7f0700e6. The two overview_panel_ fields follow it, with
	 * bottom_padding placed before buttonSpacing because "bott" sorts before "butt".
	 */
	public static int overview_mode_page_offset = 0x7f0700e6;
	public static int overview_panel_bottom_padding = 0x7f0700e7;
	public static int overview_panel_buttonSpacing = 0x7f0700e8;
	public static int recyclerveiw_item_padding = 0x7f0700e9;
	public static int scroll_zone = 0x7f0700ea;
	/**
	 * Suffixes that share a prefix sort shortest first, and then by the next character. search_11
	 * (0x...ed), search_110 (0x...ee) and search_11_sp (0x...ef) follow each other because '0'
	 * sorts before '_'.
	 */
	public static int search_10 = 0x7f0700eb;
	public static int search_108 = 0x7f0700ec;
	public static int search_11 = 0x7f0700ed;
	public static int search_110 = 0x7f0700ee;
	public static int search_11_sp = 0x7f0700ef;
	public static int search_12 = 0x7f0700f0;
	public static int search_13 = 0x7f0700f1;
	public static int search_130 = 0x7f0700f2;
	public static int search_13sp = 0x7f0700f3;
	public static int search_15 = 0x7f0700f4;
	public static int search_15_sp = 0x7f0700f5;
	public static int search_16 = 0x7f0700f6;
	public static int search_20 = 0x7f0700f7;
	public static int search_200 = 0x7f0700f8;
	public static int search_21 = 0x7f0700f9;
	public static int search_25 = 0x7f0700fa;
	public static int search_3 = 0x7f0700fb;
	public static int search_30 = 0x7f0700fc;
	public static int search_35 = 0x7f0700fd;
	public static int search_4 = 0x7f0700fe;
	public static int search_421 = 0x7f0700ff;
	public static int search_429 = 0x7f070100;
	public static int search_45 = 0x7f070101;
	public static int search_5 = 0x7f070102;
	public static int search_50 = 0x7f070103;
	public static int search_520 = 0x7f070104;
	public static int search_573 = 0x7f070105;
	public static int search_58 = 0x7f070106;
	public static int search_6 = 0x7f070107;
	public static int search_60 = 0x7f070108;
	public static int search_610 = 0x7f070109;
	public static int search_70 = 0x7f07010a;
	/**
	 * The same rule places search_8_sp (0x...10f) after search_87 and before search_98, and places
	 * search_9_sp (0x...111) as the last numbered search_ field. The named search_back_padding
	 * follows at 0x...112 because digits sort before lowercase letters.
	 */
	public static int search_8 = 0x7f07010b;
	public static int search_80 = 0x7f07010c;
	public static int search_85 = 0x7f07010d;
	public static int search_87 = 0x7f07010e;
	public static int search_8_sp = 0x7f07010f;
	public static int search_98 = 0x7f070110;
	public static int search_9_sp = 0x7f070111;
	public static int search_back_padding = 0x7f070112;
	public static int search_back_width = 0x7f070113;
	public static int search_center_width = 0x7f070114;
	public static int search_container_height = 0x7f070115;
	public static int search_container_padding = 0x7f070116;
	/** 下载按钮的大小 高 */
	public static int search_download_height = 0x7f070117;
	/** 下载按钮大小 宽 */
	public static int search_download_width = 0x7f070118;
	/**
	 * Each edit, enter, fuzzy and item entry here is a separate ID. The item_ group runs from
	 * item_corner at 0x7f07011e to item_size_size at 0x7f070124, in letter order of the word after
	 * item_.
	 */
	public static int search_edit_padding = 0x7f070119;
	public static int search_edit_width = 0x7f07011a;
	public static int search_enter_padding = 0x7f07011b;
	public static int search_fuzzy_padding = 0x7f07011c;
	public static int search_height = 0x7f07011d;
	public static int search_item_corner = 0x7f07011e;
	public static int search_item_download_margin = 0x7f07011f;
	public static int search_item_icon = 0x7f070120;
	public static int search_item_name_margin = 0x7f070121;
	public static int search_item_name_size = 0x7f070122;
	public static int search_item_padding = 0x7f070123;
	public static int search_item_size_size = 0x7f070124;
	public static int search_module_title_size = 0x7f070125;
	public static int search_recommend_margin_bottom = 0x7f070126;
	public static int search_recommend_margin_top = 0x7f070127;
	public static int search_recommend_padding = 0x7f070128;
	public static int search_show_text_padding = 0x7f070129;
	public static int search_title_size = 0x7f07012a;
	public static int search_width = 0x7f07012b;
	public static int shortcut_preview_padding_left = 0x7f07012c;
	public static int shortcut_preview_padding_right = 0x7f07012d;
	public static int shortcut_preview_padding_top = 0x7f07012e;
	public static int toolbar_button_horizontal_padding = 0x7f070134;
	public static int toolbar_button_vertical_padding = 0x7f070135;
	public static int toolbar_external_icon_height = 0x7f070136;
	public static int toolbar_external_icon_width = 0x7f070137;
	/**
	 * The camelCase names wallpaperItemIconSize and wallpaperThumbnailHeight sort before
	 * wallpaper_chooser_grid_height. This is because 'I' (0x49) and 'T' (0x54) are below '_'
	 * (0x5F), giving 0x...138 and 0x...139 ahead of 0x...13b.
	 */
	public static int wallpaperItemIconSize = 0x7f070138;
	public static int wallpaperThumbnailHeight = 0x7f070139;
	public static int wallpaperThumbnailWidth = 0x7f07013a;
	public static int wallpaper_chooser_grid_height = 0x7f07013b;
	public static int wallpaper_chooser_grid_width = 0x7f07013c;
	/** 关闭按钮 */
	public static int webview_close_btn_margin = 0x7f07013d;
	public static int webview_close_btn_size = 0x7f07013e;
	public static int workspace_max_gap = 0x7f07013f;
	public static int workspace_overscroll_drawable_padding = 0x7f070140;
	public static int workspace_page_spacing = 0x7f070141;
	/** How much spacing (in dp) should there be between the page and the edge
	   of the screen when we're spring loaded? */
	public static int workspace_spring_loaded_page_spacing = 0x7f070142;
	/**
	 * xyaz_window_testsize precedes every xyf_ name because 'a' sorts before 'f'. Its ID is
	 * 0x7f070143, one below xyf_complete_height.
	 */
	public static int xyaz_window_testsize = 0x7f070143;
	public static int xyf_complete_height = 0x7f070144;
	public static int xyf_complete_width = 0x7f070145;
	public static int xyf_floting_big_height = 0x7f070146;
	public static int xyf_floting_big_width = 0x7f070147;
	public static int xyf_floting_top_content_height = 0x7f070148;
	public static int xyf_floting_top_height = 0x7f070149;
	public static int xyf_font_size_10sp = 0x7f07014a;
	public static int xyf_font_size_12sp = 0x7f07014b;
	public static int xyf_font_size_13sp = 0x7f07014c;
	public static int xyf_font_size_14sp = 0x7f07014d;
	public static int xyf_font_size_16sp = 0x7f07014e;
	public static int xyf_font_size_18sp = 0x7f07014f;
	public static int xyf_font_size_20sp = 0x7f070150;
	public static int xyf_font_size_27sp = 0x7f070151;
	public static int xyf_font_size_30sp = 0x7f070152;
	public static int xyf_font_size_9sp = 0x7f070153;
	public static int xyf_hot_icon_size = 0x7f070154;
	public static int xyf_icon_size_1 = 0x7f070155;
	public static int xyf_icon_size_2 = 0x7f070156;
	public static int xyf_margin_padding_10dp = 0x7f070157;
	public static int xyf_margin_padding_12dp = 0x7f070158;
	public static int xyf_margin_padding_15dp = 0x7f070159;
	/**
	 * The 20dp entry (0x...15a) comes before the 2dp entry (0x...15b) because '0' sorts before
	 * 'd'. The negative_15dp name comes after 8dp because 'n' sorts after the digits.
	 */
	public static int xyf_margin_padding_20dp = 0x7f07015a;
	public static int xyf_margin_padding_2dp = 0x7f07015b;
	public static int xyf_margin_padding_5dp = 0x7f07015c;
	public static int xyf_margin_padding_6dp = 0x7f07015d;
	public static int xyf_margin_padding_8dp = 0x7f07015e;
	public static int xyf_margin_padding_negative_15dp = 0x7f07015f;
	public static int xyf_padding_left = 0x7f070160;
	public static int xyf_padding_right = 0x7f070161;
	public static int xyf_progressbar_size = 0x7f070162;
	public static int xyf_rocket_height = 0x7f070163;
	public static int xyf_rocket_width = 0x7f070164;
	/** 天气按钮大小 */
	public static int xyf_weather_icon_size = 0x7f070165;
	public static int xyf_weather_ll_height = 0x7f070166;
	/**
	 * The xyl_ and xyw_ groups close the table in that order, since 'l' sorts before 'w'. The
	 * handle_height and handle_width fields are adjacent IDs 0x...168 and 0x...169.
	 */
	public static int xyl_drawer_content_height = 0x7f070167;
	public static int xyl_drawer_handle_height = 0x7f070168;
	public static int xyl_drawer_handle_width = 0x7f070169;
	public static int xyl_drawer_line_height = 0x7f07016a;
	public static int xyl_padding = 0x7f07016b;
	public static int xyw_frame_height = 0x7f07016c;
	public static int xyw_frame_width = 0x7f07016d;
	public static int xyw_icon_size = 0x7f07016e;
	public static int xyw_min_height = 0x7f07016f;
	public static int xyw_min_width = 0x7f070170;
	public static int xyw_search_dialog_height = 0x7f070171;
	public static int xyw_search_dialog_width = 0x7f070172;
	/**
	 * This is the last and highest value, 0x7f070173. Its low half, 0x173, equals 371 in decimal.
	 * Adding a new name below it in text order would therefore take a value above 0x173, while
	 * inserting one mid-list would shift later values.
	 */
	public static int xyw_widget_corner_radius = 0x7f070173;

	/**
	 * The private no-argument constructor stops code outside the class from creating instances,
	 * since every field is static and an instance would carry no state.
	 */
	private R$dimen() {}
}
