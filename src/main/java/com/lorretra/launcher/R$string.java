/*
 * Maps each string resource name to the int ID that a resource lookup such as Resources.getString
 * takes. The class is only static fields, with no methods or logic of its own, and the values rise
 * strictly from the top of the list to the bottom, so no two names share an ID.
 */
package com.lorretra.launcher;

/**
 * Declared final with no instance state, so it is read only through its static fields; each field
 * stands for one text entry that is resolved at runtime through the resource system.
 */
public final class R$string {
   /**
    * None of these fields is final, so none is a compile-time constant. They cannot be switch case
    * labels, other classes read the current value rather than an inlined copy, and any runtime
    * assignment would change the ID every later reader sees. For example,
    * accessibility_all_apps_button is 2131755009 and the next field is 2131755010, one higher.
    */
   public static int accessibility_all_apps_button = 2131755009;
   public static int accessibility_delete_button = 2131755010;
   public static int accessibility_search_button = 2131755011;
   public static int accessibility_voice_search_button = 2131755012;
   /**
    * A lookup with one of these IDs returns the text stored under it. If the resource table has no
    * entry for the value, Resources.getString throws Resources.NotFoundException instead of
    * returning null.
    */
   public static int activity_not_found = 2131755013;
   public static int all_apps_button_label = 2131755014;
   public static int all_apps_cling_add_item = 2131755015;
   public static int all_apps_cling_title = 2131755016;
   public static int all_apps_home_button_label = 2131755017;
   /**
    * announce_selection at 2131755019 follows all_apps_home_button_label at 2131755017, so
    * neighbouring fields can differ by more than one; use the named field, never a neighbour plus
    * an offset.
    */
   public static int announce_selection = 2131755019;
   public static int app_filter_class = 2131755020;
   public static int application_name = 2131755022;
   public static int apps_customize_apps_scroll_format = 2131755034;
   public static int apps_customize_widgets_scroll_format = 2131755035;
   public static int button_book = 2131755036;
   public static int button_book_text = 2131755037;
   public static int button_download_text = 2131755038;
   public static int button_installing_text = 2131755039;
   public static int button_open_text = 2131755040;
   public static int button_pause_text = 2131755041;
   public static int button_split = 2131755042;
   public static int button_stop_text = 2131755043;
   public static int button_update_text = 2131755044;
   public static int button_wait_text = 2131755045;
   public static int cab_app_selection_text = 2131755046;
   public static int cab_folder_selection_text = 2131755047;
   public static int cab_menu_app_info = 2131755048;
   public static int cab_menu_delete_app = 2131755049;
   public static int cab_shortcut_selection_text = 2131755050;
   public static int cab_widget_selection_text = 2131755051;
   public static int cancel_action = 2131755062;
   public static int change_wallpaper_tips = 2131755063;
   public static int chooser_wallpaper = 2131755064;
   public static int cling_dismiss = 2131755065;
   public static int com_google_firebase_crashlytics_mapping_file_id = 2131755066;
   public static int com_google_firebase_crashlytics_version_control_info = 2131755067;
   public static int complete = 2131755086;
   public static int complete_message = 2131755087;
   public static int completely_out_of_space = 2131755088;
   public static int crop_wallpaper = 2131755090;
   public static int custom_workspace_cling_description_1 = 2131755091;
   public static int custom_workspace_cling_description_2 = 2131755092;
   public static int custom_workspace_cling_title_1 = 2131755093;
   public static int custom_workspace_cling_title_2 = 2131755094;
   public static int debug_memory_activity = 2131755095;
   public static int default_folder_in_workspace = 2131755096;
   public static int default_scroll_format = 2131755097;
   /**
    * The field holds only the int index of a resource entry, not the text. Any identifier text
    * sits in the resource table and must be fetched with a string lookup before use.
    */
   public static int default_web_client_id = 2131755098;
   public static int delete_target_label = 2131755100;
   public static int delete_target_uninstall_label = 2131755101;
   public static int delete_zone_label_all_apps = 2131755102;
   public static int delete_zone_label_all_apps_system_app = 2131755103;
   public static int delete_zone_label_workspace = 2131755104;
   public static int drag_install_cant_load_bitmap = 2131755105;
   public static int drag_install_please_wait = 2131755106;
   public static int dream_name = 2131755107;
   public static int dummy_custom_cling_error_message = 2131755108;
   public static int enter_market_title = 2131755126;
   public static int export_faild = 2131755127;
   public static int exporting_success = 2131755128;
   public static int exporting_wait = 2131755129;
   public static int external_drop_widget_error = 2131755130;
   public static int external_drop_widget_pick_format = 2131755131;
   public static int external_drop_widget_pick_title = 2131755132;
   public static int facebook_app_id = 2131755133;
   public static int facebook_client_token = 2131755134;
   public static int firebase_database_url = 2131755138;
   public static int first_run_cling_create_screens_hint = 2131755139;
   public static int first_run_cling_custom_content_hint = 2131755140;
   public static int first_run_cling_description = 2131755141;
   public static int first_run_cling_search_bar_hint = 2131755142;
   public static int first_run_cling_title = 2131755143;
   public static int folder_cling_create_folder = 2131755144;
   public static int folder_cling_move_item = 2131755145;
   public static int folder_cling_title = 2131755146;
   public static int folder_closed = 2131755147;
   public static int folder_hint_text = 2131755148;
   public static int folder_name = 2131755149;
   public static int folder_name_format = 2131755150;
   public static int folder_opened = 2131755151;
   public static int folder_renamed = 2131755152;
   public static int folder_tap_to_close = 2131755153;
   public static int folder_tap_to_rename = 2131755154;
   public static int gadget_error_text = 2131755155;
   public static int gcm_defaultSenderId = 2131755156;
   public static int google_api_key = 2131755157;
   public static int google_app_id = 2131755158;
   public static int google_crash_reporting_api_key = 2131755159;
   public static int google_not_login = 2131755160;
   public static int google_storage_bucket = 2131755161;
   public static int google_title = 2131755162;
   public static int group_applications = 2131755163;
   public static int group_shortcuts = 2131755164;
   public static int group_wallpapers = 2131755165;
   public static int group_widgets = 2131755166;
   /**
    * guide00 through guide07 hold eight consecutive values, 2131755167 to 2131755174. For example,
    * guide05 equals guide00 + 5 = 2131755172, but that arithmetic holds only while the values stay
    * consecutive.
    */
   public static int guide00 = 2131755167;
   public static int guide01 = 2131755168;
   public static int guide02 = 2131755169;
   public static int guide03 = 2131755170;
   public static int guide04 = 2131755171;
   public static int guide05 = 2131755172;
   public static int guide06 = 2131755173;
   public static int guide07 = 2131755174;
   /**
    * help_url is an int ID like the rest; any URL text lives in the entry it names and needs a
    * string lookup before it can be used.
    */
   public static int help_url = 2131755175;
   public static int home = 2131755176;
   public static int hot_app = 2131755177;
   public static int hot_game = 2131755178;
   public static int hotseat_out_of_space = 2131755179;
   public static int image_name = 2131755180;
   public static int info_target_label = 2131755181;
   public static int internal_storage = 2131755182;
   public static int invalid_hotseat_item = 2131755183;
   public static int ir_get_failed = 2131755184;
   public static int ir_reward_point = 2131755185;
   public static int ir_reward_showing = 2131755186;
   public static int ir_watch_limited = 2131755187;
   public static int last = 2131755188;
   public static int long_press_widget_to_add = 2131755189;
   public static int market = 2131755196;
   public static int menu_add = 2131755240;
   public static int menu_help = 2131755241;
   public static int menu_item_add_item = 2131755242;
   public static int menu_manage_apps = 2131755243;
   public static int menu_notifications = 2131755244;
   public static int menu_search = 2131755245;
   public static int menu_settings = 2131755246;
   public static int menu_wallpaper = 2131755247;
   public static int network_error = 2131755251;
   /**
    * next (2131755252) and last (2131755188) are unrelated entries despite the paired names;
    * comparing or offsetting their values carries no meaning.
    */
   public static int next = 2131755252;
   public static int open_error_title = 2131755264;
   public static int out_of_space = 2131755265;
   /**
    * The four permdesc_ fields (2131755266 to 2131755269) sit just before the four permlab_ fields
    * (2131755270 to 2131755273), with the same suffixes in the same order. So
    * permlab_read_settings is permdesc_read_settings + 4 = 2131755271.
    */
   public static int permdesc_install_shortcut = 2131755266;
   public static int permdesc_read_settings = 2131755267;
   public static int permdesc_uninstall_shortcut = 2131755268;
   public static int permdesc_write_settings = 2131755269;
   public static int permlab_install_shortcut = 2131755270;
   public static int permlab_read_settings = 2131755271;
   public static int permlab_uninstall_shortcut = 2131755272;
   public static int permlab_write_settings = 2131755273;
   public static int pick_image = 2131755274;
   public static int pick_wallpaper = 2131755275;
   /**
    * The four pre_installed_ fields are consecutive, 2131755276 to 2131755279, in the order
    * calendar, camera, contacts, telephony.
    */
   public static int pre_installed_calendar = 2131755276;
   public static int pre_installed_camera = 2131755277;
   public static int pre_installed_contacts = 2131755278;
   public static int pre_installed_telephony = 2131755279;
   public static int pref_title_default_workspace = 2131755280;
   public static int pref_title_show_search_bar = 2131755281;
   public static int pref_title_workspace_cols = 2131755282;
   public static int pref_title_workspace_rows = 2131755283;
   public static int pref_workspace_title = 2131755284;
   /**
    * project_id, like the other ID-style names here, holds only the index of a resource entry; the
    * text itself is read through the resource system when needed.
    */
   public static int project_id = 2131755285;
   public static int recents_empty_message = 2131755286;
   public static int rename_action = 2131755287;
   public static int rename_folder_label = 2131755288;
   public static int rename_folder_title = 2131755289;
   public static int search_app_title = 2131755297;
   public static int search_game_title = 2131755298;
   public static int search_no_google_play = 2131755299;
   public static int search_result_title = 2131755300;
   /**
    * server_client_id (2131755301) and server_client_id_2 (2131755302) are two separate entries
    * one apart. The _2 suffix makes a new name, not an index into the first.
    */
   public static int server_client_id = 2131755301;
   public static int server_client_id_2 = 2131755302;
   public static int settings_button_text = 2131755303;
   public static int shortcut_duplicate = 2131755304;
   public static int shortcut_installed = 2131755305;
   public static int shortcut_uninstalled = 2131755306;
   public static int skip = 2131755307;
   public static int title_select_application = 2131755309;
   public static int title_select_shortcut = 2131755310;
   public static int toggle_weight_watcher = 2131755311;
   public static int uid_name = 2131755312;
   public static int uninstall_system_app_text = 2131755313;
   public static int video_ad_install = 2131755314;
   public static int wallpaper_accessibility_name = 2131755315;
   public static int wallpaper_button_text = 2131755316;
   public static int wallpaper_delete = 2131755317;
   public static int wallpaper_instructions = 2131755318;
   public static int widget_adder = 2131755320;
   public static int widget_button_text = 2131755321;
   public static int widget_dims_format = 2131755322;
   public static int widgets_tab_label = 2131755323;
   public static int workspace_cling_move_item = 2131755324;
   public static int workspace_cling_open_all_apps = 2131755325;
   public static int workspace_cling_title = 2131755326;
   public static int workspace_description_format = 2131755327;
   public static int workspace_scroll_format = 2131755328;
   /**
    * The xyaz_ad_ fields run 14 in a row from 2131755329 to 2131755342. They are followed by seven
    * xyaz_window_ fields that reach 2131755349.
    */
   public static int xyaz_ad_default_toast = 2131755329;
   public static int xyaz_ad_downloading = 2131755330;
   public static int xyaz_ad_exporting = 2131755331;
   public static int xyaz_ad_hover_details = 2131755332;
   public static int xyaz_ad_hover_title = 2131755333;
   public static int xyaz_ad_install_failed = 2131755334;
   public static int xyaz_ad_installing = 2131755335;
   public static int xyaz_ad_installing_toast = 2131755336;
   public static int xyaz_ad_no_open = 2131755337;
   public static int xyaz_ad_open = 2131755338;
   public static int xyaz_ad_over = 2131755339;
   public static int xyaz_ad_pause = 2131755340;
   public static int xyaz_ad_title = 2131755341;
   public static int xyaz_ad_wait = 2131755342;
   public static int xyaz_window_computer = 2131755343;
   public static int xyaz_window_info = 2131755344;
   public static int xyaz_window_phone = 2131755345;
   public static int xyaz_window_phone_title = 2131755346;
   public static int xyaz_window_qrcode = 2131755347;
   public static int xyaz_window_qrcode_failed = 2131755348;
   public static int xyaz_window_uninstall = 2131755349;
   /**
    * The xyf_ group holds 23 consecutive values from 2131755350 to 2131755372. For example,
    * xyf_set_success is 2131755350 + 19 = 2131755369.
    */
   public static int xyf_accelerate_complete = 2131755350;
   public static int xyf_change_another = 2131755351;
   public static int xyf_click_me = 2131755352;
   public static int xyf_export_file = 2131755353;
   public static int xyf_export_to_app = 2131755354;
   public static int xyf_export_to_computer = 2131755355;
   public static int xyf_export_to_computer_fail = 2131755356;
   public static int xyf_export_to_pc = 2131755357;
   public static int xyf_export_to_phone = 2131755358;
   public static int xyf_hot_recomm = 2131755359;
   public static int xyf_hover_tips = 2131755360;
   public static int xyf_import_pic = 2131755361;
   public static int xyf_manager_go = 2131755362;
   public static int xyf_market_go = 2131755363;
   public static int xyf_memory_free = 2131755364;
   public static int xyf_recom_over = 2131755365;
   public static int xyf_reset_ime = 2131755366;
   public static int xyf_set_cancel = 2131755367;
   public static int xyf_set_fail = 2131755368;
   public static int xyf_set_success = 2131755369;
   public static int xyf_speed_up_ad_button = 2131755370;
   public static int xyf_speed_up_finish = 2131755371;
   public static int xyf_wallpaper_not_find = 2131755372;
   /**
    * The xyl_ and xyw_ fields continue the rise to 2131755379 on xyw_search_ranking, the largest
    * value in the class.
    */
   public static int xyl_drawer_end = 2131755373;
   public static int xyl_drawer_loading = 2131755374;
   public static int xyw_open_gp_market = 2131755375;
   public static int xyw_search_clear = 2131755376;
   public static int xyw_search_hint = 2131755377;
   public static int xyw_search_history = 2131755378;
   public static int xyw_search_ranking = 2131755379;

   /**
    * The private constructor stops instantiation outside the class, so all access goes through the
    * static fields.
    */
   private R$string() {
   }
}
