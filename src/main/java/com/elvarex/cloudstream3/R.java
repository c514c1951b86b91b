package com.elvarex.cloudstream3;

public final class R {
  private R() {}

  public static final class anim {
    public static int enter_anim = 2130771996;

    public static int exit_anim = 2130771997;

    public static int go_left = 2130771999;

    public static int go_right = 2130772000;

    public static int nav_fade_scale_in = 2130772020;

    public static int nav_fade_scale_out = 2130772021;

    public static int nav_slide_in_left = 2130772022;

    public static int nav_slide_in_right = 2130772023;

    public static int nav_slide_out_left = 2130772024;

    public static int nav_slide_out_right = 2130772025;

    public static int nav_zoom_in = 2130772026;

    public static int nav_zoom_out = 2130772027;

    public static int pop_enter = 2130772028;

    public static int pop_exit = 2130772029;

    public static int rotate_around_center_point = 2130772030;

    public static int rotate_left = 2130772031;

    public static int rotate_right = 2130772032;

    private anim() {}
  }

  public static final class array {
    public static int apk_installer_pref = 2130903040;

    public static int apk_installer_values = 2130903041;

    public static int app_layout = 2130903042;

    public static int app_layout_values = 2130903043;

    public static int auto_download_plugin = 2130903045;

    public static int cast_expanded_controller_control_buttons = 2130903046;

    public static int cast_mini_controller_control_buttons = 2130903048;

    public static int confirm_exit = 2130903050;

    public static int confirm_exit_values = 2130903051;

    public static int dns_pref = 2130903055;

    public static int dns_pref_values = 2130903056;

    public static int extension_statuses = 2130903058;

    public static int limit_title_pref_names = 2130903061;

    public static int limit_title_pref_values = 2130903062;

    public static int periodic_work_names = 2130903063;

    public static int periodic_work_values = 2130903064;

    public static int poster_ui_options = 2130903065;

    public static int poster_ui_options_values = 2130903066;

    public static int skip_sec_values = 2130903067;

    public static int software_decoding_switch = 2130903068;

    public static int software_decoding_switch_values = 2130903069;

    public static int subtitles_encoding_list = 2130903070;

    public static int subtitles_encoding_values = 2130903071;

    public static int themes_names = 2130903072;

    public static int themes_names_values = 2130903073;

    public static int themes_overlay_names = 2130903074;

    public static int themes_overlay_names_values = 2130903075;

    public static int title_info_pref_names = 2130903076;

    public static int title_info_pref_values = 2130903077;

    public static int video_buffer_length_names = 2130903078;

    public static int video_buffer_length_values = 2130903079;

    public static int video_buffer_size_names = 2130903080;

    public static int video_buffer_size_values = 2130903081;

    private array() {}
  }

  public static final class attr {
    public static int account_unselected_stroke = 2130968578;

    public static int black = 2130968716;

    public static int boxItemBackground = 2130968735;

    public static int colorOngoing = 2130968946;

    public static int colorPrimary = 2130968949;

    public static int colorPrimaryDark = 2130968951;

    public static int colorSearch = 2130968958;

    public static int cropXCenterOffsetPct = 2130969062;

    public static int cropYCenterOffsetPct = 2130969063;

    public static int customCastBackgroundColor = 2130969070;

    public static int download_animate_waiting = 2130969122;

    public static int download_background_progress = 2130969123;

    public static int download_fill = 2130969124;

    public static int download_fill_color = 2130969125;

    public static int download_fill_override = 2130969126;

    public static int download_hide_when_icon = 2130969127;

    public static int download_icon_active = 2130969128;

    public static int download_icon_color = 2130969129;

    public static int download_icon_complete = 2130969130;

    public static int download_icon_error = 2130969131;

    public static int download_icon_init = 2130969132;

    public static int download_icon_paused = 2130969133;

    public static int download_icon_removed = 2130969134;

    public static int download_icon_scale = 2130969135;

    public static int download_icon_waiting = 2130969136;

    public static int download_layout = 2130969137;

    public static int download_outline_active = 2130969138;

    public static int download_outline_color = 2130969139;

    public static int download_outline_non_active = 2130969140;

    public static int download_progress_drawable = 2130969141;

    public static int download_waiting_animation = 2130969142;

    public static int focusBackground = 2130969303;

    public static int grayTextColor = 2130969339;

    public static int header_text = 2130969356;

    public static int iconColor = 2130969383;

    public static int iconGrayBackground = 2130969386;

    public static int itemSpacing = 2130969449;

    public static int primaryBlackBackground = 2130969871;

    public static int primaryGrayBackground = 2130969872;

    public static int textColor = 2130970201;

    public static int white = 2130970367;

    private attr() {}
  }

  public static final class color {
    public static int DraculaBitDarkerGrayBackground = 2131099648;

    public static int DraculaGrayBackground = 2131099649;

    public static int DraculaGrayTextColor = 2131099650;

    public static int DraculaIconColor = 2131099651;

    public static int DraculaItemBackground = 2131099652;

    public static int DraculaPrimaryGrayBackground = 2131099653;

    public static int DraculaTextColor = 2131099654;

    public static int LavenderBitDarkerGrayBackground = 2131099655;

    public static int LavenderGrayBackground = 2131099656;

    public static int LavenderGrayTextColor = 2131099657;

    public static int LavenderIconColor = 2131099658;

    public static int LavenderItemBackground = 2131099659;

    public static int LavenderPrimaryGrayBackground = 2131099660;

    public static int LavenderTextColor = 2131099661;

    public static int SilentBlueBitDarkerGrayBackground = 2131099662;

    public static int SilentBlueGrayBackground = 2131099663;

    public static int SilentBlueGrayTextColor = 2131099664;

    public static int SilentBlueIconColor = 2131099665;

    public static int SilentBlueItemBackground = 2131099666;

    public static int SilentBluePrimaryGrayBackground = 2131099667;

    public static int SilentBlueTextColor = 2131099668;

    public static int account_edit_btn_tint = 2131099696;

    public static int adultColor = 2131099697;

    public static int amoledModeLight = 2131099698;

    public static int black = 2131099706;

    public static int blackText = 2131099707;

    public static int black_button_ripple = 2131099708;

    public static int black_overlay = 2131099709;

    public static int boxItemBackground = 2131099710;

    public static int button_selector_color = 2131099723;

    public static int card_glow_focused = 2131099726;

    public static int card_glow_inner = 2131099727;

    public static int card_glow_mid = 2131099728;

    public static int card_glow_outer = 2131099729;

    public static int card_theme_border_color = 2131099730;

    public static int check_selection_color = 2131099756;

    public static int chip_color = 2131099757;

    public static int chip_color_text = 2131099758;

    public static int colorAccent = 2131099759;

    public static int colorOngoing = 2131099760;

    public static int colorPrimary = 2131099761;

    public static int colorPrimaryBanana = 2131099762;

    public static int colorPrimaryBlue = 2131099763;

    public static int colorPrimaryBrown = 2131099764;

    public static int colorPrimaryCarnationPink = 2131099765;

    public static int colorPrimaryCoolBlue = 2131099766;

    public static int colorPrimaryDandelionYellow = 2131099767;

    public static int colorPrimaryDark = 2131099768;

    public static int colorPrimaryDarkGreen = 2131099769;

    public static int colorPrimaryGreen = 2131099770;

    public static int colorPrimaryGreenApple = 2131099771;

    public static int colorPrimaryGrey = 2131099772;

    public static int colorPrimaryLavender = 2131099773;

    public static int colorPrimaryMaroon = 2131099774;

    public static int colorPrimaryNavyBlue = 2131099775;

    public static int colorPrimaryOrange = 2131099776;

    public static int colorPrimaryParty = 2131099777;

    public static int colorPrimaryPink = 2131099778;

    public static int colorPrimaryPurple = 2131099779;

    public static int colorPrimaryRed = 2131099780;

    public static int colorPrimarySecond = 2131099781;

    public static int colorPrimaryWhite = 2131099782;

    public static int colorSearch = 2131099783;

    public static int colorTestFail = 2131099784;

    public static int colorTestPass = 2131099785;

    public static int colorTestWarning = 2131099786;

    public static int color_primary_transparent = 2131099787;

    public static int darkBar = 2131099799;

    public static int darkBarTransparent = 2131099800;

    public static int dubColorBg = 2131099845;

    public static int dubColorText = 2131099846;

    public static int grayShimmer = 2131099858;

    public static int grayTextColor = 2131099859;

    public static int gray_200 = 2131099860;

    public static int gray_400 = 2131099861;

    public static int ic_launcher_background = 2131099864;

    public static int iconColor = 2131099865;

    public static int iconGrayBackground = 2131099866;

    public static int item_select_color = 2131099867;

    public static int item_select_color_tv = 2131099868;

    public static int lightBitDarkerGrayBackground = 2131099869;

    public static int lightGrayBackground = 2131099870;

    public static int lightGrayTextColor = 2131099871;

    public static int lightIconColor = 2131099872;

    public static int lightItemBackground = 2131099873;

    public static int lightPrimaryGrayBackground = 2131099874;

    public static int lightTextColor = 2131099875;

    public static int nav_glass_indicator_color = 2131100734;

    public static int nav_glass_item_color = 2131100735;

    public static int playIconBackground = 2131100739;

    public static int player_button_tv = 2131100740;

    public static int player_on_button_tv = 2131100741;

    public static int player_on_button_tv_attr = 2131100742;

    public static int primaryBlackBackground = 2131100744;

    public static int primaryGrayBackground = 2131100745;

    public static int progressBackgroundColor = 2131100754;

    public static int searchColorTransparent = 2131100757;

    public static int selectable_black = 2131100762;

    public static int selectable_white = 2131100763;

    public static int skipOpTransparent = 2131100764;

    public static int subColorBg = 2131100765;

    public static int subColorText = 2131100766;

    public static int tag_stroke_color = 2131100773;

    public static int textColor = 2131100774;

    public static int text_selection_color = 2131100775;

    public static int toggle_button = 2131100776;

    public static int toggle_button_outline = 2131100777;

    public static int toggle_button_text = 2131100778;

    public static int toggle_selector = 2131100779;

    public static int transparent = 2131100782;

    public static int typeColorBg = 2131100783;

    public static int typeColorText = 2131100784;

    public static int videoProgress = 2131100787;

    public static int video_button_ripple = 2131100788;

    public static int video_ripple = 2131100789;

    public static int white = 2131100803;

    public static int whiteText = 2131100804;

    public static int white_attr_20 = 2131100805;

    public static int white_transparent_toggle = 2131100806;

    private color() {}
  }

  public static final class dimen {
    public static int account_select_linear_item_size = 2131165265;

    public static int activity_horizontal_margin = 2131165266;

    public static int activity_vertical_margin = 2131165267;

    public static int card_corner_radius = 2131165271;

    public static int circular_progress_thickness = 2131165311;

    public static int continue_watching_progress_size = 2131165320;

    public static int dialog_buttons_inset = 2131165380;

    public static int download_header_progress_size = 2131165383;

    public static int download_size = 2131165384;

    public static int episode_progress_size = 2131165385;

    public static int home_poster_progress_size = 2131165432;

    public static int loading_line_height = 2131165436;

    public static int loading_margin = 2131165437;

    public static int loading_radius = 2131165438;

    public static int nav_rail_view_width = 2131166401;

    public static int nav_view_height = 2131166402;

    public static int navbar_height = 2131166403;

    public static int navbar_width = 2131166404;

    public static int result_padding = 2131166435;

    public static int rounded_button_radius = 2131166436;

    public static int rounded_image_radius = 2131166437;

    public static int storage_radius = 2131166439;

    public static int video_frame_width = 2131166448;

    private dimen() {}
  }

  public static final class drawable {
    public static int add_24px = 2131230856;

    public static int add_photo_alternate_24px = 2131230857;

    public static int animeskip = 2131230858;

    public static int arrow_and_edge_24px = 2131230859;

    public static int arrow_circle_down_24px = 2131230860;

    public static int arrow_or_edge_24px = 2131230861;

    public static int arrows_input_24px = 2131230862;

    public static int article_24px = 2131230863;

    public static int aspect_ratio_24px = 2131230864;

    public static int audio_capture_24px = 2131230865;

    public static int autorenew_24px = 2131230866;

    public static int background_shadow = 2131230869;

    public static int baseline_description_24 = 2131230870;

    public static int baseline_downloading_24 = 2131230871;

    public static int baseline_fullscreen_24 = 2131230872;

    public static int baseline_fullscreen_exit_24 = 2131230873;

    public static int baseline_grid_view_24 = 2131230874;

    public static int baseline_headphones_24 = 2131230875;

    public static int baseline_help_outline_24 = 2131230876;

    public static int baseline_list_alt_24 = 2131230877;

    public static int baseline_network_ping_24 = 2131230878;

    public static int baseline_notifications_none_24 = 2131230879;

    public static int baseline_remove_24 = 2131230880;

    public static int baseline_restore_page_24 = 2131230881;

    public static int baseline_save_as_24 = 2131230882;

    public static int baseline_skip_previous_24 = 2131230883;

    public static int baseline_stop_24 = 2131230884;

    public static int baseline_sync_24 = 2131230885;

    public static int baseline_text_snippet_24 = 2131230886;

    public static int baseline_theaters_24 = 2131230887;

    public static int battery_alert_24px = 2131230888;

    public static int benene = 2131230889;

    public static int bg_color_both = 2131230890;

    public static int bg_color_bottom = 2131230891;

    public static int bg_color_center = 2131230892;

    public static int bg_color_top = 2131230893;

    public static int bg_imdb_badge = 2131230894;

    public static int bg_player_metadata_scrim_netflix = 2131230895;

    public static int bookmark_star_24px = 2131230896;

    public static int border_color_24px = 2131230897;

    public static int build_24px = 2131230906;

    public static int card_theme_border = 2131230907;

    public static int card_theme_glow = 2131230908;

    public static int cast = 2131230909;

    public static int circle_shape = 2131230966;

    public static int circle_shape_dotted = 2131230967;

    public static int circular_progress_bar = 2131230968;

    public static int circular_progress_bar_clockwise = 2131230969;

    public static int circular_progress_bar_counter_clockwise = 2131230970;

    public static int circular_progress_bar_filled = 2131230971;

    public static int circular_progress_bar_small_to_large = 2131230972;

    public static int circular_progress_bar_top_to_bottom = 2131230973;

    public static int clear_all_24px = 2131230974;

    public static int close_24px = 2131230975;

    public static int closed_caption_24px = 2131230976;

    public static int cloud_2 = 2131230977;

    public static int cloud_2_gradient = 2131230978;

    public static int cloud_2_gradient_beta = 2131230979;

    public static int cloud_2_gradient_beta_old = 2131230980;

    public static int cloud_2_gradient_debug = 2131230981;

    public static int cloud_2_solid = 2131230982;

    public static int codeberg = 2131230983;

    public static int colors_24px = 2131230984;

    public static int construction_24px = 2131231004;

    public static int copy_all_24px = 2131231005;

    public static int custom_rating_bar = 2131231012;

    public static int dashed_line_horizontal = 2131231013;

    public static int default_cover = 2131231014;

    public static int delete_24px = 2131231015;

    public static int delete_all = 2131231016;

    public static int delete_sweep_24px = 2131231017;

    public static int description_24px = 2131231018;

    public static int dialog__window_background = 2131231024;

    public static int disabled_by_default_24px = 2131231025;

    public static int dns_24px = 2131231026;

    public static int download_card_glass_bg = 2131231027;

    public static int download_icon_done = 2131231028;

    public static int download_icon_error = 2131231029;

    public static int download_icon_load = 2131231030;

    public static int download_icon_pause = 2131231031;

    public static int dub_bg_color = 2131231032;

    public static int edit_24px = 2131231033;

    public static int encrypted_24px = 2131231034;

    public static int episodes_shadow = 2131231035;

    public static int error_24px = 2131231036;

    public static int example_poster = 2131231037;

    public static int example_qr = 2131231038;

    public static int extension_24px = 2131231120;

    public static int extension_off_24px = 2131231121;

    public static int extention_download = 2131231122;

    public static int extention_renew = 2131231123;

    public static int extention_renew2 = 2131231124;

    public static int face_24px = 2131231125;

    public static int filter_alt_24px = 2131231126;

    public static int folder_24px = 2131231129;

    public static int font_download_24px = 2131231130;

    public static int format_align_center_24px = 2131231131;

    public static int format_bold_24px = 2131231132;

    public static int format_color_fill_24px = 2131231133;

    public static int format_color_text_24px = 2131231134;

    public static int format_italic_24px = 2131231135;

    public static int format_paint_24px = 2131231136;

    public static int glossy_card_background = 2131231137;

    public static int go_back_30 = 2131231138;

    public static int go_forward_30 = 2131231139;

    public static int hard_drive_24px = 2131231142;

    public static int high_res_24px = 2131231143;

    public static int history_toggle_off_24px = 2131231144;

    public static int home_alt = 2131231145;

    public static int home_icon_filled_24 = 2131231146;

    public static int home_icon_outline_24 = 2131231147;

    public static int home_icon_selector = 2131231148;

    public static int hourglass_24 = 2131231149;

    public static int ic_anilist_icon = 2131231151;

    public static int ic_arrange_down = 2131231152;

    public static int ic_arrange_up = 2131231153;

    public static int ic_banner_background = 2131231158;

    public static int ic_banner_foreground = 2131231159;

    public static int ic_baseline_add_24 = 2131231160;

    public static int ic_baseline_arrow_back_24 = 2131231161;

    public static int ic_baseline_arrow_back_ios_24 = 2131231162;

    public static int ic_baseline_arrow_forward_24 = 2131231163;

    public static int ic_baseline_aspect_ratio_24 = 2131231164;

    public static int ic_baseline_autorenew_24 = 2131231165;

    public static int ic_baseline_bookmark_24 = 2131231166;

    public static int ic_baseline_bookmark_border_24 = 2131231167;

    public static int ic_baseline_brightness_1_24 = 2131231168;

    public static int ic_baseline_brightness_2_24 = 2131231169;

    public static int ic_baseline_brightness_3_24 = 2131231170;

    public static int ic_baseline_brightness_4_24 = 2131231171;

    public static int ic_baseline_brightness_5_24 = 2131231172;

    public static int ic_baseline_brightness_6_24 = 2131231173;

    public static int ic_baseline_brightness_7_24 = 2131231174;

    public static int ic_baseline_check_24 = 2131231175;

    public static int ic_baseline_check_24_listview = 2131231176;

    public static int ic_baseline_clear_24 = 2131231177;

    public static int ic_baseline_clock_24 = 2131231178;

    public static int ic_baseline_close_24 = 2131231179;

    public static int ic_baseline_collections_bookmark_24 = 2131231180;

    public static int ic_baseline_color_lens_24 = 2131231181;

    public static int ic_baseline_construction_24 = 2131231182;

    public static int ic_baseline_delete_outline_24 = 2131231183;

    public static int ic_baseline_developer_mode_24 = 2131231184;

    public static int ic_baseline_discord_24 = 2131231185;

    public static int ic_baseline_dns_24 = 2131231186;

    public static int ic_baseline_edit_24 = 2131231187;

    public static int ic_baseline_equalizer_24 = 2131231188;

    public static int ic_baseline_exit_24 = 2131231189;

    public static int ic_baseline_extension_24 = 2131231190;

    public static int ic_baseline_fast_forward_24 = 2131231191;

    public static int ic_baseline_favorite_24 = 2131231192;

    public static int ic_baseline_favorite_border_24 = 2131231193;

    public static int ic_baseline_film_roll_24 = 2131231194;

    public static int ic_baseline_filter_list_24 = 2131231195;

    public static int ic_baseline_folder_open_24 = 2131231196;

    public static int ic_baseline_hd_24 = 2131231197;

    public static int ic_baseline_hearing_24 = 2131231198;

    public static int ic_baseline_keyboard_arrow_down_24 = 2131231199;

    public static int ic_baseline_keyboard_arrow_left_24 = 2131231200;

    public static int ic_baseline_keyboard_arrow_right_24 = 2131231201;

    public static int ic_baseline_language_24 = 2131231202;

    public static int ic_baseline_more_vert_24 = 2131231203;

    public static int ic_baseline_north_west_24 = 2131231204;

    public static int ic_baseline_notifications_active_24 = 2131231205;

    public static int ic_baseline_ondemand_video_24 = 2131231206;

    public static int ic_baseline_open_in_new_24 = 2131231207;

    public static int ic_baseline_pause_24 = 2131231208;

    public static int ic_baseline_people_24 = 2131231209;

    public static int ic_baseline_picture_in_picture_alt_24 = 2131231210;

    public static int ic_baseline_play_arrow_24 = 2131231211;

    public static int ic_baseline_playlist_play_24 = 2131231212;

    public static int ic_baseline_public_24 = 2131231213;

    public static int ic_baseline_remove_red_eye_24 = 2131231214;

    public static int ic_baseline_replay_24 = 2131231215;

    public static int ic_baseline_restart_24 = 2131231216;

    public static int ic_baseline_resume_arrow = 2131231217;

    public static int ic_baseline_resume_arrow2 = 2131231218;

    public static int ic_baseline_skip_next_24 = 2131231219;

    public static int ic_baseline_skip_next_24_big = 2131231220;

    public static int ic_baseline_skip_next_rounded_24 = 2131231221;

    public static int ic_baseline_sort_24 = 2131231222;

    public static int ic_baseline_speed_24 = 2131231223;

    public static int ic_baseline_star_24 = 2131231224;

    public static int ic_baseline_star_border_24 = 2131231225;

    public static int ic_baseline_storage_24 = 2131231226;

    public static int ic_baseline_subtitles_24 = 2131231227;

    public static int ic_baseline_system_update_24 = 2131231228;

    public static int ic_baseline_text_format_24 = 2131231229;

    public static int ic_baseline_thumb_down_24 = 2131231230;

    public static int ic_baseline_thumb_up_24 = 2131231231;

    public static int ic_baseline_touch_app_24 = 2131231232;

    public static int ic_baseline_tune_24 = 2131231233;

    public static int ic_baseline_tv_24 = 2131231234;

    public static int ic_baseline_visibility_off_24 = 2131231235;

    public static int ic_baseline_volume_down_24 = 2131231236;

    public static int ic_baseline_volume_mute_24 = 2131231237;

    public static int ic_baseline_volume_up_24 = 2131231238;

    public static int ic_baseline_warning_24 = 2131231239;

    public static int ic_battery = 2131231240;

    public static int ic_cloudstream_monochrome = 2131231250;

    public static int ic_cloudstream_monochrome_big = 2131231251;

    public static int ic_cloudstreamlogotv = 2131231252;

    public static int ic_cloudstreamlogotv_2 = 2131231253;

    public static int ic_cloudstreamlogotv_pre = 2131231254;

    public static int ic_cloudstreamlogotv_pre_2 = 2131231255;

    public static int ic_compressor_24 = 2131231256;

    public static int ic_dashboard_black_24dp = 2131231257;

    public static int ic_drag_handle = 2131231260;

    public static int ic_filled_notifications_24dp = 2131231263;

    public static int ic_fingerprint = 2131231264;

    public static int ic_github_logo = 2131231265;

    public static int ic_home_black_24dp = 2131231298;

    public static int ic_launcher_background = 2131231300;

    public static int ic_launcher_foreground = 2131231301;

    public static int ic_mic = 2131231311;

    public static int ic_network_stream = 2131231448;

    public static int ic_notifications_black_24dp = 2131231449;

    public static int ic_offline_pin_24 = 2131231450;

    public static int ic_outline_account_circle_24 = 2131231452;

    public static int ic_outline_home_24 = 2131231453;

    public static int ic_outline_info_24 = 2131231454;

    public static int ic_outline_notifications_24dp = 2131231455;

    public static int ic_outline_remove_red_eye_24 = 2131231456;

    public static int ic_outline_settings_24 = 2131231457;

    public static int ic_outline_share_24 = 2131231458;

    public static int ic_outline_subtitles_24 = 2131231459;

    public static int ic_outline_voice_over_off_24 = 2131231460;

    public static int ic_premium_crown = 2131231463;

    public static int ic_premium_lock = 2131231464;

    public static int ic_refresh = 2131231465;

    public static int ic_telegram_logo = 2131231467;

    public static int ic_watch_together = 2131231478;

    public static int imagesearch_roller_24px = 2131231479;

    public static int indicator_background = 2131231480;

    public static int keyboard_arrow_left_24px = 2131231481;

    public static int keyboard_double_arrow_right_24px = 2131231482;

    public static int kid_star_24px = 2131231483;

    public static int kitsu_icon = 2131231484;

    public static int label_24px = 2131231485;

    public static int language_download = 2131231486;

    public static int language_download2 = 2131231487;

    public static int language_korean_latin_24px = 2131231488;

    public static int library_icon = 2131231489;

    public static int library_icon_filled = 2131231490;

    public static int library_icon_selector = 2131231491;

    public static int light_mode_24px = 2131231492;

    public static int lock_icon_bg = 2131231493;

    public static int mal_logo = 2131231529;

    public static int match_word_24px = 2131231530;

    public static int material_outline_background = 2131231541;

    public static int memory_24px = 2131231655;

    public static int memory_alt_24px = 2131231656;

    public static int metadata_overlay_icon = 2131231657;

    public static int mobile_arrow_down_24px = 2131231658;

    public static int mobile_code_24px = 2131231659;

    public static int mobile_wrench_24px = 2131231660;

    public static int monke_benene = 2131231661;

    public static int monke_burrito = 2131231662;

    public static int monke_coco = 2131231663;

    public static int monke_cookie = 2131231664;

    public static int monke_drink = 2131231665;

    public static int monke_flusdered = 2131231666;

    public static int monke_funny = 2131231667;

    public static int monke_like = 2131231668;

    public static int monke_party = 2131231669;

    public static int monke_sob = 2131231670;

    public static int movie_edit_24px = 2131231671;

    public static int movie_info_24px = 2131231672;

    public static int nav_glass_background = 2131231741;

    public static int netflix_download = 2131231743;

    public static int netflix_download_batch = 2131231744;

    public static int netflix_pause = 2131231745;

    public static int netflix_play = 2131231746;

    public static int netflix_skip_back = 2131231747;

    public static int netflix_skip_forward = 2131231748;

    public static int notifications_active_24px = 2131231761;

    public static int notifications_icon_selector = 2131231762;

    public static int open_subtitles_icon = 2131231764;

    public static int ott_disney = 2131231765;

    public static int ott_hotstar = 2131231766;

    public static int ott_netflix = 2131231767;

    public static int ott_prime = 2131231768;

    public static int outline = 2131231769;

    public static int outline_big_15_gray = 2131231770;

    public static int outline_big_20 = 2131231771;

    public static int outline_big_20_gray = 2131231772;

    public static int outline_big_25_gray = 2131231773;

    public static int outline_big_35_gray = 2131231774;

    public static int outline_bookmark_add_24 = 2131231775;

    public static int outline_card = 2131231776;

    public static int outline_drawable = 2131231777;

    public static int outline_drawable_forced = 2131231778;

    public static int outline_drawable_forced_round = 2131231779;

    public static int outline_drawable_less = 2131231780;

    public static int outline_drawable_less_inset = 2131231781;

    public static int outline_drawable_round_20 = 2131231782;

    public static int outline_less = 2131231783;

    public static int oval_stroke_focus = 2131231784;

    public static int palette_24px = 2131231785;

    public static int pastebin = 2131231786;

    public static int pause_24px = 2131231787;

    public static int pause_to_play = 2131231788;

    public static int picture_in_picture_center_24px = 2131231789;

    public static int pill_badge_bg = 2131231790;

    public static int pin_filled_ic = 2131231791;

    public static int pin_ic = 2131231792;

    public static int pip_24px = 2131231793;

    public static int play_arrow_24px = 2131231794;

    public static int play_button = 2131231795;

    public static int play_button_transparent = 2131231796;

    public static int play_to_pause = 2131231797;

    public static int player_button_tv = 2131231798;

    public static int player_button_tv_attr = 2131231799;

    public static int player_button_tv_attr_no_bg = 2131231800;

    public static int player_gradient_tv = 2131231801;

    public static int plugin_lang = 2131231802;

    public static int premium_banner_bg = 2131231804;

    public static int preview_seekbar_24 = 2131231805;

    public static int profile_bg_blue = 2131231807;

    public static int profile_bg_dark_blue = 2131231808;

    public static int profile_bg_orange = 2131231809;

    public static int profile_bg_pink = 2131231810;

    public static int profile_bg_purple = 2131231811;

    public static int profile_bg_red = 2131231812;

    public static int profile_bg_teal = 2131231813;

    public static int profile_bg_versestream = 2131231814;

    public static int progress_drawable_vertical = 2131231815;

    public static int question_mark_24 = 2131231857;

    public static int quick_novel_icon = 2131231858;

    public static int rating_bg_color = 2131231859;

    public static int rating_empty = 2131231860;

    public static int rating_fill = 2131231861;

    public static int rddone = 2131231862;

    public static int rderror = 2131231863;

    public static int rdload = 2131231864;

    public static int rdpause = 2131231865;

    public static int reset_colors_24px = 2131231866;

    public static int responsive_layout_24px = 2131231867;

    public static int restore_page_24px = 2131231868;

    public static int result_info_bg = 2131231869;

    public static int round_keyboard_arrow_up_24 = 2131231870;

    public static int rounded_corner_24px = 2131231871;

    public static int rounded_dialog = 2131231872;

    public static int rounded_outline = 2131231873;

    public static int rounded_progress = 2131231874;

    public static int rounded_select_ripple = 2131231875;

    public static int save_as_24px = 2131231885;

    public static int save_clock_24px = 2131231886;

    public static int screen_rotation = 2131231887;

    public static int screen_rotation_alt_24px = 2131231888;

    public static int search_background = 2131231889;

    public static int search_icon = 2131231890;

    public static int search_provider_glass_card = 2131231891;

    public static int search_red_blur_background = 2131231892;

    public static int settings_alt = 2131231893;

    public static int settings_icon_filled = 2131231894;

    public static int settings_icon_outline = 2131231895;

    public static int settings_icon_selector = 2131231896;

    public static int shadow_24px = 2131231897;

    public static int shadow_add_24px = 2131231898;

    public static int shuffle_24px = 2131231899;

    public static int simkl_logo = 2131231900;

    public static int skip_next_24px = 2131231901;

    public static int solid_primary = 2131231902;

    public static int speedup = 2131231903;

    public static int splash_background = 2131231904;

    public static int storage_bar_left = 2131231905;

    public static int storage_bar_left_box = 2131231906;

    public static int storage_bar_mid = 2131231907;

    public static int storage_bar_mid_box = 2131231908;

    public static int storage_bar_right = 2131231909;

    public static int storage_bar_right_box = 2131231910;

    public static int sub_bg_color = 2131231911;

    public static int subdl_logo_big = 2131231912;

    public static int subtitles_background_gradient = 2131231913;

    public static int subtitles_gear_24px = 2131231914;

    public static int subtitles_preview_background = 2131231915;

    public static int sun_1 = 2131231916;

    public static int sun_2 = 2131231917;

    public static int sun_3 = 2131231918;

    public static int sun_4 = 2131231919;

    public static int sun_5 = 2131231920;

    public static int sun_6 = 2131231921;

    public static int sun_7 = 2131231922;

    public static int sun_7_24 = 2131231923;

    public static int swipe_24px = 2131231924;

    public static int swipe_vertical_24px = 2131231925;

    public static int tab_selector = 2131231926;

    public static int text_ad_off_24px = 2131231928;

    public static int text_fields_24px = 2131231929;

    public static int text_select_move_up_24px = 2131231930;

    public static int title_24px = 2131231931;

    public static int title_shadow = 2131231932;

    public static int tooltip_24px = 2131231933;

    public static int touch_double_24px = 2131231936;

    public static int type_bg_color = 2131231937;

    public static int undo_24px = 2131231938;

    public static int uppercase_24px = 2131231939;

    public static int video_bottom_button = 2131231940;

    public static int video_frame = 2131231941;

    public static int video_locked = 2131231942;

    public static int video_outline = 2131231943;

    public static int video_pause = 2131231944;

    public static int video_play = 2131231945;

    public static int video_tap_button = 2131231946;

    public static int video_tap_button_always_white = 2131231947;

    public static int video_tap_button_skip = 2131231948;

    public static int video_unlocked = 2131231949;

    public static int visibility_off_24px = 2131231950;

    public static int volunteer_activism_24px = 2131231951;

    public static int warning_24px = 2131231952;

    public static int wifi_proxy_24px = 2131231953;

    private drawable() {}
  }

  public static final class font {
    public static int comic_sans = 2131296256;

    public static int consola = 2131296257;

    public static int futura = 2131296258;

    public static int google_sans = 2131296259;

    public static int gotham = 2131296260;

    public static int lucida_grande = 2131296261;

    public static int netflix_sans = 2131296262;

    public static int open_sans = 2131296263;

    public static int poppins_regular = 2131296264;

    public static int productsans_black = 2131296265;

    public static int productsans_blackitalic = 2131296266;

    public static int productsans_bold = 2131296267;

    public static int productsans_bolditalic = 2131296268;

    public static int productsans_italic = 2131296269;

    public static int productsans_light = 2131296270;

    public static int productsans_lightitalic = 2131296271;

    public static int productsans_medium = 2131296272;

    public static int productsans_mediumitalic = 2131296273;

    public static int productsans_regular = 2131296274;

    public static int productsans_thin = 2131296275;

    public static int productsans_thinitalic = 2131296276;

    public static int stix_general = 2131296278;

    public static int times_new_roman = 2131296279;

    public static int trebuchet_ms = 2131296280;

    public static int ubuntu_regular = 2131296281;

    public static int verdana = 2131296282;

    private font() {}
  }

  public static final class id {
    public static int accountSelectActivity = 2131361841;

    public static int account_add = 2131361842;

    public static int account_image = 2131361843;

    public static int account_image_holder = 2131361844;

    public static int account_list = 2131361845;

    public static int account_logout = 2131361846;

    public static int account_main_profile_picture = 2131361847;

    public static int account_main_profile_picture_holder = 2131361848;

    public static int account_name = 2131361849;

    public static int account_none = 2131361850;

    public static int account_profile_picture = 2131361851;

    public static int account_profile_picture_holder = 2131361852;

    public static int account_recycler_view = 2131361853;

    public static int account_site = 2131361854;

    public static int account_switch_account = 2131361855;

    public static int action_button = 2131361867;

    public static int action_navigation_download_child_to_navigation_player = 2131361877;

    public static int action_navigation_downloads_to_navigation_download_child = 2131361878;

    public static int action_navigation_downloads_to_navigation_player = 2131361879;

    public static int action_navigation_global_to_navigation_download_queue = 2131361880;

    public static int action_navigation_global_to_navigation_settings_account = 2131361881;

    public static int action_navigation_global_to_navigation_settings_extensions = 2131361882;

    public static int action_navigation_global_to_navigation_settings_general = 2131361883;

    public static int action_navigation_global_to_navigation_settings_interface = 2131361884;

    public static int action_navigation_global_to_navigation_settings_player = 2131361885;

    public static int action_navigation_global_to_navigation_settings_providers = 2131361886;

    public static int action_navigation_global_to_navigation_settings_ui = 2131361887;

    public static int action_navigation_global_to_navigation_settings_updates = 2131361888;

    public static int action_navigation_global_to_navigation_setup_extensions = 2131361889;

    public static int action_navigation_global_to_navigation_test_providers = 2131361890;

    public static int action_navigation_home_to_navigation_quick_search = 2131361891;

    public static int action_navigation_results_phone_to_navigation_player = 2131361892;

    public static int action_navigation_results_phone_to_navigation_quick_search = 2131361893;

    public static int action_navigation_results_tv_to_navigation_player = 2131361894;

    public static int action_navigation_results_tv_to_navigation_quick_search = 2131361895;

    public static int action_navigation_settings_general_to_easterEggMonkeFragment = 2131361896;

    public static int action_navigation_settings_player_to_navigation_chrome_subtitles = 2131361897;

    public static int action_navigation_settings_player_to_navigation_subtitles = 2131361898;

    public static int action_navigation_setup_extensions_to_navigation_setup_media = 2131361899;

    public static int action_navigation_setup_extensions_to_navigation_setup_provider_languages = 2131361900;

    public static int action_navigation_setup_language_to_navigation_setup_provider_languages = 2131361901;

    public static int action_settings = 2131361902;

    public static int actor_extra = 2131361906;

    public static int actor_image = 2131361907;

    public static int actor_name = 2131361908;

    public static int add_button = 2131361917;

    public static int add_repo_button = 2131361918;

    public static int add_repo_button_imageview = 2131361919;

    public static int add_repo_button_imageview_holder = 2131361920;

    public static int add_site = 2131361921;

    public static int alternate_home_head_profile_card = 2131361930;

    public static int alternate_home_head_profile_padding = 2131361931;

    public static int alternate_home_head_profile_pic = 2131361932;

    public static int alternate_home_head_watch_together_card = 2131361933;

    public static int alternate_home_head_watch_together_padding = 2131361934;

    public static int alternate_home_head_watch_together_pic = 2131361935;

    public static int alternative_account_padding = 2131361936;

    public static int app_icon_image = 2131361951;

    public static int app_version = 2131361952;

    public static int app_version_info = 2131361953;

    public static int apply_btt = 2131361954;

    public static int apply_btt_holder = 2131361955;

    public static int audio_tracks_holder = 2131361960;

    public static int auto_tracks_list = 2131361968;

    public static int background_card = 2131361971;

    public static int background_poster = 2131361974;

    public static int background_poster_holder = 2131361975;

    public static int background_poster_watermark_badge = 2131361976;

    public static int background_poster_watermark_badge_holder = 2131361977;

    public static int blank_repo_screen = 2131361984;

    public static int bottom_player_bar = 2131361990;

    public static int btnCancel = 2131362001;

    public static int btnDelete = 2131362002;

    public static int btnToggleAll = 2131362003;

    public static int btn_clear_selection = 2131362004;

    public static int btn_delete_selected = 2131362005;

    public static int btn_download_all_visible = 2131362006;

    public static int btn_download_selected = 2131362007;

    public static int btn_select_all = 2131362008;

    public static int build_date = 2131362009;

    public static int cancel_all = 2131362024;

    public static int cancel_btt = 2131362025;

    public static int card_view = 2131362027;

    public static int cast_mini_controller = 2131362041;

    public static int cast_mini_controller_holder = 2131362042;

    public static int centerMenuView = 2131362048;

    public static int center_panel = 2131362050;

    public static int checkboxDontShowAgain = 2131362057;

    public static int clear_btt = 2131362063;

    public static int clear_suggestions_button = 2131362064;

    public static int clockwise = 2131362068;

    public static int close_btt = 2131362069;

    public static int commit_hash = 2131362073;

    public static int compose_bottom_nav = 2131362074;

    public static int compose_view = 2131362076;

    public static int compressor_current_label = 2131362079;

    public static int compressor_disable_btt = 2131362080;

    public static int compressor_enable_btt = 2131362081;

    public static int compressor_makeup_hint = 2131362082;

    public static int compressor_makeup_label = 2131362083;

    public static int compressor_preset_dialog = 2131362084;

    public static int compressor_preset_heavy = 2131362085;

    public static int compressor_preset_light = 2131362086;

    public static int compressor_ratio_bar = 2131362087;

    public static int compressor_threshold_bar = 2131362088;

    public static int compressor_threshold_hint = 2131362089;

    public static int compressor_threshold_label = 2131362090;

    public static int copy_btt = 2131362103;

    public static int counter_clockwise = 2131362105;

    public static int create_account = 2131362116;

    public static int currently_selected_profile_text = 2131362118;

    public static int delete_btt = 2131362128;

    public static int delete_checkbox = 2131362129;

    public static int delimiter0 = 2131362130;

    public static int delimiter1 = 2131362131;

    public static int device_auth_message = 2131362139;

    public static int device_auth_qrcode = 2131362140;

    public static int device_auth_validation_counter = 2131362141;

    public static int device_pin_code = 2131362142;

    public static int dialog_text = 2131362144;

    public static int dialog_title = 2131362145;

    public static int download_all = 2131362156;

    public static int download_app = 2131362157;

    public static int download_app_txt = 2131362158;

    public static int download_appbar = 2131362159;

    public static int download_both_header = 2131362160;

    public static int download_button = 2131362161;

    public static int download_bytes_bar = 2131362162;

    public static int download_child_episode_descript = 2131362163;

    public static int download_child_episode_holder = 2131362164;

    public static int download_child_episode_play = 2131362165;

    public static int download_child_episode_progress = 2131362166;

    public static int download_child_episode_text = 2131362167;

    public static int download_child_episode_text_extra = 2131362168;

    public static int download_child_list = 2131362169;

    public static int download_child_poster = 2131362170;

    public static int download_child_root = 2131362171;

    public static int download_child_toolbar = 2131362172;

    public static int download_delete_appbar = 2131362173;

    public static int download_free = 2131362174;

    public static int download_free_txt = 2131362175;

    public static int download_header = 2131362176;

    public static int download_header_episode_progress = 2131362177;

    public static int download_header_goto_child = 2131362178;

    public static int download_header_info = 2131362179;

    public static int download_header_poster = 2131362180;

    public static int download_header_title = 2131362181;

    public static int download_header_toggle = 2131362182;

    public static int download_header_toggle_text = 2131362183;

    public static int download_list = 2131362184;

    public static int download_loading = 2131362185;

    public static int download_loading_bytes = 2131362186;

    public static int download_movie_button = 2131362187;

    public static int download_queue_button = 2131362188;

    public static int download_queue_list = 2131362189;

    public static int download_queue_root = 2131362190;

    public static int download_queue_text = 2131362191;

    public static int download_queue_toolbar = 2131362192;

    public static int download_root = 2131362193;

    public static int download_storage_appbar = 2131362194;

    public static int download_stream_button = 2131362195;

    public static int download_stream_button_tv = 2131362196;

    public static int download_used = 2131362197;

    public static int download_used_txt = 2131362198;

    public static int downloaded_progress = 2131362199;

    public static int downloaded_progress_speed_text = 2131362200;

    public static int downloaded_progress_text = 2131362201;

    public static int drag_handle = 2131362210;

    public static int drawable_end = 2131362212;

    public static int drawable_start = 2131362213;

    public static int easterEggMonkeFragment = 2131362219;

    public static int edit_account_button = 2131362221;

    public static int edit_btt = 2131362222;

    public static int edit_profile_photo_button = 2131362223;

    public static int edit_profile_photo_button_holder = 2131362224;

    public static int empty_list_textview = 2131362229;

    public static int end_panel = 2131362233;

    public static int entry_icon = 2131362239;

    public static int episode_date = 2131362240;

    public static int episode_descript = 2131362241;

    public static int episode_filler = 2131362242;

    public static int episode_holder = 2131362243;

    public static int episode_holder_large = 2131362244;

    public static int episode_holder_tv = 2131362245;

    public static int episode_lin_holder = 2131362246;

    public static int episode_play_icon = 2131362247;

    public static int episode_poster = 2131362248;

    public static int episode_progress = 2131362249;

    public static int episode_rating = 2131362250;

    public static int episode_runtime = 2131362251;

    public static int episode_text = 2131362252;

    public static int episode_upcoming_icon = 2131362253;

    public static int episodes_shadow = 2131362254;

    public static int episodes_shadow_background = 2131362255;

    public static int exo_ffwd_text = 2131362275;

    public static int exo_position = 2131362292;

    public static int exo_progress = 2131362294;

    public static int exo_rew_text = 2131362298;

    public static int ext_filesize = 2131362315;

    public static int ext_version = 2131362316;

    public static int ext_votes = 2131362317;

    public static int extensions_root = 2131362318;

    public static int extra_brightness_overlay = 2131362319;

    public static int fail_description = 2131362321;

    public static int failed_test_section = 2131362322;

    public static int failed_test_section_progress = 2131362323;

    public static int focus_outline = 2131362343;

    public static int fragment_result = 2131362346;

    public static int fragment_trailer = 2131362347;

    public static int frame = 2131362348;

    public static int github_btn = 2131362353;

    public static int global_to_navigation_chrome_subtitles = 2131362354;

    public static int global_to_navigation_home = 2131362355;

    public static int global_to_navigation_player = 2131362356;

    public static int global_to_navigation_quick_search = 2131362357;

    public static int global_to_navigation_results_phone = 2131362358;

    public static int global_to_navigation_results_tv = 2131362359;

    public static int global_to_navigation_settings_plugins = 2131362360;

    public static int global_to_navigation_subtitles = 2131362361;

    public static int gridview = 2131362371;

    public static int help_btt = 2131362377;

    public static int hls_switch = 2131362383;

    public static int homeRoot = 2131362388;

    public static int home_api_fab = 2131362389;

    public static int home_api_holder = 2131362390;

    public static int home_backdrop_image = 2131362391;

    public static int home_background_poster_watermark_badge_holder = 2131362392;

    public static int home_bookmark_parent_item_more_info = 2131362393;

    public static int home_bookmark_parent_item_title = 2131362394;

    public static int home_bookmarked_child_recyclerview = 2131362395;

    public static int home_bookmarked_holder = 2131362396;

    public static int home_change_api = 2131362397;

    public static int home_child_divider = 2131362398;

    public static int home_child_more_info = 2131362399;

    public static int home_child_recyclerview = 2131362400;

    public static int home_clock = 2131362401;

    public static int home_expanded_delete = 2131362402;

    public static int home_expanded_drag_down = 2131362403;

    public static int home_expanded_recycler = 2131362404;

    public static int home_expanded_text = 2131362405;

    public static int home_head_profile_card = 2131362406;

    public static int home_head_profile_padding = 2131362407;

    public static int home_head_profile_pic = 2131362408;

    public static int home_head_watch_together_card = 2131362409;

    public static int home_head_watch_together_padding = 2131362410;

    public static int home_head_watch_together_pic = 2131362411;

    public static int home_header = 2131362412;

    public static int home_history_remove = 2131362413;

    public static int home_history_tab = 2131362414;

    public static int home_history_title = 2131362415;

    public static int home_loading = 2131362416;

    public static int home_loading_error = 2131362417;

    public static int home_loading_shimmer = 2131362418;

    public static int home_master_recycler = 2131362419;

    public static int home_none_padding = 2131362420;

    public static int home_padding = 2131362421;

    public static int home_parent_item_title = 2131362422;

    public static int home_plan_to_watch_btt = 2131362423;

    public static int home_preview_bookmark = 2131362424;

    public static int home_preview_cast = 2131362425;

    public static int home_preview_description = 2131362426;

    public static int home_preview_duration = 2131362427;

    public static int home_preview_hidden_next_focus = 2131362428;

    public static int home_preview_hidden_prev_focus = 2131362429;

    public static int home_preview_info = 2131362430;

    public static int home_preview_info_btt = 2131362431;

    public static int home_preview_logo = 2131362432;

    public static int home_preview_play = 2131362433;

    public static int home_preview_reload_provider = 2131362434;

    public static int home_preview_score = 2131362435;

    public static int home_preview_search_button = 2131362436;

    public static int home_preview_settings_button = 2131362437;

    public static int home_preview_shimmer = 2131362438;

    public static int home_preview_tags = 2131362439;

    public static int home_preview_text = 2131362440;

    public static int home_preview_title_holder = 2131362441;

    public static int home_preview_viewpager = 2131362442;

    public static int home_preview_viewpager_text = 2131362443;

    public static int home_preview_year = 2131362444;

    public static int home_providers_ott_compose = 2131362445;

    public static int home_random = 2131362446;

    public static int home_random_button_tv = 2131362447;

    public static int home_reload_connection_go_to_downloads = 2131362448;

    public static int home_reload_connection_open_in_browser = 2131362449;

    public static int home_reload_connectionerror = 2131362450;

    public static int home_root = 2131362451;

    public static int home_scroll_preview = 2131362452;

    public static int home_scroll_preview_tags = 2131362453;

    public static int home_scroll_preview_title = 2131362454;

    public static int home_search = 2131362455;

    public static int home_select_anime = 2131362456;

    public static int home_select_asian = 2131362457;

    public static int home_select_cartoons = 2131362458;

    public static int home_select_documentaries = 2131362459;

    public static int home_select_group = 2131362460;

    public static int home_select_livestreams = 2131362461;

    public static int home_select_movies = 2131362462;

    public static int home_select_nsfw = 2131362463;

    public static int home_select_others = 2131362464;

    public static int home_select_torrents = 2131362465;

    public static int home_select_tv_series = 2131362466;

    public static int home_switch_account = 2131362467;

    public static int home_type_completed_btt = 2131362468;

    public static int home_type_dropped_btt = 2131362469;

    public static int home_type_holder = 2131362470;

    public static int home_type_on_hold_btt = 2131362471;

    public static int home_type_watching_btt = 2131362472;

    public static int home_watch_child_recyclerview = 2131362473;

    public static int home_watch_holder = 2131362474;

    public static int home_watch_parent_item_title = 2131362475;

    public static int horizontal_scroll_chips = 2131362479;

    public static int imageText = 2131362490;

    public static int imageTextExtra = 2131362491;

    public static int imageTextProvider = 2131362492;

    public static int imageView = 2131362493;

    public static int image_download_status = 2131362494;

    public static int imgPoster = 2131362495;

    public static int item_root = 2131362506;

    public static int lang_filter = 2131362513;

    public static int lang_icon = 2131362514;

    public static int library_loading_overlay = 2131362521;

    public static int library_loading_shimmer = 2131362522;

    public static int library_random = 2131362523;

    public static int library_random_button_tv = 2131362524;

    public static int library_root = 2131362525;

    public static int library_sort = 2131362526;

    public static int library_tab_layout = 2131362527;

    public static int linearLayout2 = 2131362532;

    public static int list_selector = 2131362535;

    public static int listview1 = 2131362536;

    public static int listview2 = 2131362537;

    public static int lockProfileCheckbox = 2131362544;

    public static int lock_icon = 2131362545;

    public static int log_text = 2131362546;

    public static int logcat_recycler_view = 2131362547;

    public static int login_email_input = 2131362548;

    public static int login_password_input = 2131362549;

    public static int login_server_input = 2131362550;

    public static int login_username_input = 2131362551;

    public static int main_load = 2131362555;

    public static int main_search = 2131362556;

    public static int main_test_header = 2131362557;

    public static int main_test_section = 2131362558;

    public static int main_test_section_progress = 2131362559;

    public static int main_text = 2131362560;

    public static int manage_accounts_button = 2131362561;

    public static int media_route_button = 2131362590;

    public static int media_route_button_holder = 2131362591;

    public static int media_route_menu_item = 2131362592;

    public static int mobile_navigation = 2131362597;

    public static int monke = 2131362598;

    public static int nav_footer_profile_card = 2131362696;

    public static int nav_footer_profile_pic = 2131362697;

    public static int nav_footer_root = 2131362698;

    public static int nav_header_notification = 2131362699;

    public static int nav_host_fragment = 2131362700;

    public static int nav_rail_view = 2131362702;

    public static int nav_view = 2131362703;

    public static int navigation_chrome_subtitles = 2131362712;

    public static int navigation_download_child = 2131362713;

    public static int navigation_download_queue = 2131362714;

    public static int navigation_downloads = 2131362715;

    public static int navigation_home = 2131362717;

    public static int navigation_library = 2131362718;

    public static int navigation_live_tv = 2131362719;

    public static int navigation_player = 2131362721;

    public static int navigation_quick_search = 2131362722;

    public static int navigation_results_phone = 2131362723;

    public static int navigation_results_tv = 2131362724;

    public static int navigation_search = 2131362725;

    public static int navigation_settings = 2131362726;

    public static int navigation_settings_account = 2131362727;

    public static int navigation_settings_extensions = 2131362728;

    public static int navigation_settings_extensions_to_navigation_settings_plugins = 2131362729;

    public static int navigation_settings_general = 2131362730;

    public static int navigation_settings_interface = 2131362731;

    public static int navigation_settings_player = 2131362732;

    public static int navigation_settings_plugins = 2131362733;

    public static int navigation_settings_providers = 2131362734;

    public static int navigation_settings_ui = 2131362735;

    public static int navigation_settings_updates = 2131362736;

    public static int navigation_setup_extensions = 2131362737;

    public static int navigation_setup_language = 2131362738;

    public static int navigation_setup_layout = 2131362739;

    public static int navigation_setup_media = 2131362740;

    public static int navigation_setup_media_to_navigation_setup_layout = 2131362741;

    public static int navigation_setup_provider_languages = 2131362742;

    public static int navigation_setup_provider_languages_to_navigation_setup_media = 2131362743;

    public static int navigation_subtitles = 2131362744;

    public static int navigation_test_providers = 2131362745;

    public static int navigation_webview = 2131362746;

    public static int next_btt = 2131362750;

    public static int nginx_text_input = 2131362751;

    public static int no_subtitles_loaded_notice = 2131362754;

    public static int nsfw_marker = 2131362761;

    public static int offline_pin = 2131362763;

    public static int open_local_video_button = 2131362767;

    public static int outline = 2131362786;

    public static int overlay_loading_skip_button = 2131362789;

    public static int page_recyclerview = 2131362792;

    public static int passed_failed_marker = 2131362798;

    public static int passed_test_section = 2131362799;

    public static int passed_test_section_progress = 2131362800;

    public static int pencil_icon = 2131362805;

    public static int pinEditText = 2131362808;

    public static int pinEditTextError = 2131362809;

    public static int pinicon = 2131362810;

    public static int piphide = 2131362811;

    public static int play_icon = 2131362812;

    public static int player_background = 2131362813;

    public static int player_buffering = 2131362814;

    public static int player_center_menu = 2131362815;

    public static int player_compressor_btt = 2131362816;

    public static int player_controls_scroll = 2131362817;

    public static int player_episode_filler = 2131362818;

    public static int player_episode_filler_holder = 2131362819;

    public static int player_episode_list = 2131362820;

    public static int player_episode_overlay = 2131362821;

    public static int player_episode_overlay_title = 2131362822;

    public static int player_episodes_button = 2131362823;

    public static int player_episodes_button_root = 2131362824;

    public static int player_episodes_button_text = 2131362825;

    public static int player_ffwd = 2131362826;

    public static int player_ffwd_holder = 2131362827;

    public static int player_fullscreen = 2131362828;

    public static int player_go_back = 2131362829;

    public static int player_go_back_holder = 2131362830;

    public static int player_go_back_root = 2131362831;

    public static int player_go_back_text = 2131362832;

    public static int player_go_forward = 2131362833;

    public static int player_go_forward_root = 2131362834;

    public static int player_go_forward_text = 2131362835;

    public static int player_holder = 2131362836;

    public static int player_intro_play = 2131362837;

    public static int player_loading_go_back = 2131362838;

    public static int player_loading_overlay = 2131362839;

    public static int player_lock = 2131362840;

    public static int player_lock_holder = 2131362841;

    public static int player_metadata_overlay = 2131362842;

    public static int player_metadata_scrim = 2131362843;

    public static int player_movie_logo = 2131362844;

    public static int player_movie_meta = 2131362845;

    public static int player_movie_overview = 2131362846;

    public static int player_movie_title = 2131362847;

    public static int player_open_source = 2131362848;

    public static int player_pause_play = 2131362849;

    public static int player_pause_play_holder_holder = 2131362850;

    public static int player_progressbar_left_holder = 2131362851;

    public static int player_progressbar_left_icon = 2131362852;

    public static int player_progressbar_left_level1 = 2131362853;

    public static int player_progressbar_left_level2 = 2131362854;

    public static int player_progressbar_right_holder = 2131362855;

    public static int player_progressbar_right_icon = 2131362856;

    public static int player_progressbar_right_level1 = 2131362857;

    public static int player_progressbar_right_level2 = 2131362858;

    public static int player_resize_btt = 2131362859;

    public static int player_restart = 2131362860;

    public static int player_restart_root = 2131362861;

    public static int player_restart_text = 2131362862;

    public static int player_rew = 2131362863;

    public static int player_rew_holder = 2131362864;

    public static int player_rotate_btt = 2131362865;

    public static int player_skip_episode = 2131362866;

    public static int player_skip_op = 2131362867;

    public static int player_sources_btt = 2131362868;

    public static int player_speed_btt = 2131362869;

    public static int player_speedup_button = 2131362870;

    public static int player_subtitle_offset_btt = 2131362871;

    public static int player_time_text = 2131362872;

    public static int player_top_holder = 2131362873;

    public static int player_tracks_btt = 2131362874;

    public static int player_video_bar = 2131362875;

    public static int player_video_clock = 2131362876;

    public static int player_video_holder = 2131362877;

    public static int player_video_info = 2131362878;

    public static int player_video_title = 2131362879;

    public static int player_video_title_holder = 2131362880;

    public static int player_video_title_rez = 2131362881;

    public static int player_view = 2131362882;

    public static int plugin_author = 2131362883;

    public static int plugin_description = 2131362884;

    public static int plugin_disabled = 2131362885;

    public static int plugin_disabled_txt = 2131362886;

    public static int plugin_download = 2131362887;

    public static int plugin_download_txt = 2131362888;

    public static int plugin_icon = 2131362889;

    public static int plugin_lang = 2131362890;

    public static int plugin_name = 2131362891;

    public static int plugin_not_downloaded = 2131362892;

    public static int plugin_not_downloaded_txt = 2131362893;

    public static int plugin_recycler_view = 2131362894;

    public static int plugin_size = 2131362895;

    public static int plugin_status = 2131362896;

    public static int plugin_storage_appbar = 2131362897;

    public static int plugin_types = 2131362898;

    public static int plugin_version = 2131362899;

    public static int plugin_votes = 2131362900;

    public static int prev_btt = 2131362909;

    public static int previewFrameLayout = 2131362910;

    public static int previewImageView = 2131362911;

    public static int priority_number = 2131362914;

    public static int priority_text = 2131362915;

    public static int profile_button_bar = 2131362917;

    public static int profile_hide_error_sources = 2131362918;

    public static int profile_hide_negative_sources = 2131362919;

    public static int profile_image_background = 2131362920;

    public static int profile_settings_root = 2131362921;

    public static int profile_text = 2131362922;

    public static int profile_text_bar = 2131362923;

    public static int profile_text_editable = 2131362924;

    public static int profiles_click_settings = 2131362925;

    public static int profiles_recyclerview = 2131362926;

    public static int progressBar = 2131362927;

    public static int progress_downloaded = 2131362929;

    public static int progress_downloaded_background = 2131362930;

    public static int progress_group = 2131362931;

    public static int provider_selector = 2131362934;

    public static int provider_test = 2131362935;

    public static int provider_test_appbar = 2131362936;

    public static int provider_test_recycler_view = 2131362937;

    public static int quick_search = 2131362938;

    public static int quick_search_actor_banner = 2131362939;

    public static int quick_search_actor_image = 2131362940;

    public static int quick_search_actor_name = 2131362941;

    public static int quick_search_autofit_results = 2131362942;

    public static int quick_search_back = 2131362943;

    public static int quick_search_loading_bar = 2131362944;

    public static int quick_search_master_recycler = 2131362945;

    public static int quick_search_root = 2131362946;

    public static int ratio_minus = 2131362950;

    public static int ratio_plus = 2131362951;

    public static int redirect_to_episodes = 2131362954;

    public static int redirect_to_play = 2131362955;

    public static int remove_all = 2131362957;

    public static int remove_site = 2131362958;

    public static int repo_name_input = 2131362959;

    public static int repo_quick_actions_bar = 2131362960;

    public static int repo_recycler_view = 2131362961;

    public static int repo_url_input = 2131362962;

    public static int repository_item_root = 2131362964;

    public static int repository_name_text = 2131362965;

    public static int reset_btt = 2131362966;

    public static int result_ad_free_banner = 2131362968;

    public static int result_add_sync = 2131362969;

    public static int result_back = 2131362970;

    public static int result_backdrop_image = 2131362971;

    public static int result_batch_download_button = 2131362972;

    public static int result_bookmark = 2131362973;

    public static int result_bookmark_Button = 2131362974;

    public static int result_bookmark_fab = 2131362975;

    public static int result_bookmark_text = 2131362976;

    public static int result_cast_items = 2131362977;

    public static int result_cast_text = 2131362978;

    public static int result_coming_soon = 2131362979;

    public static int result_data_holder = 2131362980;

    public static int result_description = 2131362981;

    public static int result_download_movie = 2131362982;

    public static int result_dub_select = 2131362983;

    public static int result_dub_selection = 2131362984;

    public static int result_episode_loading = 2131362985;

    public static int result_episode_select = 2131362986;

    public static int result_episodes = 2131362987;

    public static int result_episodes_show = 2131362988;

    public static int result_episodes_show_button = 2131362989;

    public static int result_episodes_show_text = 2131362990;

    public static int result_episodes_text = 2131362991;

    public static int result_error_text = 2131362992;

    public static int result_favorite = 2131362993;

    public static int result_favorite_Button = 2131362994;

    public static int result_favorite_Text = 2131362995;

    public static int result_finish_loading = 2131362996;

    public static int result_fullscreen_holder = 2131362997;

    public static int result_info = 2131362998;

    public static int result_loading = 2131362999;

    public static int result_loading_error = 2131363000;

    public static int result_main_holder = 2131363001;

    public static int result_meta_content_rating = 2131363002;

    public static int result_meta_duration = 2131363003;

    public static int result_meta_rating = 2131363004;

    public static int result_meta_site = 2131363005;

    public static int result_meta_status = 2131363006;

    public static int result_meta_type = 2131363007;

    public static int result_meta_year = 2131363008;

    public static int result_mini_sync = 2131363009;

    public static int result_movie_download_text = 2131363010;

    public static int result_movie_download_text_precentage = 2131363011;

    public static int result_movie_parent = 2131363012;

    public static int result_next_airing = 2131363013;

    public static int result_next_airing_holder = 2131363014;

    public static int result_next_airing_time = 2131363015;

    public static int result_next_series_button = 2131363016;

    public static int result_no_episodes = 2131363017;

    public static int result_open_in_browser = 2131363018;

    public static int result_overlapping_panels = 2131363019;

    public static int result_play_movie = 2131363020;

    public static int result_play_movie_button = 2131363021;

    public static int result_play_movie_text = 2131363022;

    public static int result_play_parent = 2131363023;

    public static int result_play_series = 2131363024;

    public static int result_play_series_button = 2131363025;

    public static int result_play_series_text = 2131363026;

    public static int result_play_trailer = 2131363027;

    public static int result_play_trailer_button = 2131363028;

    public static int result_play_trailer_text = 2131363029;

    public static int result_poster = 2131363030;

    public static int result_poster_background = 2131363031;

    public static int result_poster_background_holder = 2131363032;

    public static int result_poster_holder = 2131363033;

    public static int result_range_selection = 2131363034;

    public static int result_recommendations = 2131363035;

    public static int result_recommendations_btt = 2131363036;

    public static int result_recommendations_filter_button = 2131363037;

    public static int result_recommendations_filter_selection = 2131363038;

    public static int result_recommendations_holder = 2131363039;

    public static int result_recommendations_list = 2131363040;

    public static int result_reload_connection_open_in_browser = 2131363041;

    public static int result_reload_connectionerror = 2131363042;

    public static int result_resume_parent = 2131363043;

    public static int result_resume_progress_holder = 2131363044;

    public static int result_resume_series = 2131363045;

    public static int result_resume_series_button = 2131363046;

    public static int result_resume_series_progress = 2131363047;

    public static int result_resume_series_progress_text = 2131363048;

    public static int result_resume_series_text = 2131363049;

    public static int result_resume_series_title = 2131363050;

    public static int result_root = 2131363051;

    public static int result_scroll = 2131363052;

    public static int result_search = 2131363053;

    public static int result_search_Button = 2131363054;

    public static int result_search_text = 2131363055;

    public static int result_season_button = 2131363056;

    public static int result_season_selection = 2131363057;

    public static int result_share = 2131363058;

    public static int result_smallscreen_holder = 2131363059;

    public static int result_sort_button = 2131363060;

    public static int result_subscribe = 2131363061;

    public static int result_subscribe_Button = 2131363062;

    public static int result_subscribe_text = 2131363063;

    public static int result_sync = 2131363064;

    public static int result_sync_add_episode = 2131363065;

    public static int result_sync_check = 2131363066;

    public static int result_sync_current_episodes = 2131363067;

    public static int result_sync_episodes = 2131363068;

    public static int result_sync_holder = 2131363069;

    public static int result_sync_loading_shimmer = 2131363070;

    public static int result_sync_max_episodes = 2131363071;

    public static int result_sync_names = 2131363072;

    public static int result_sync_rating = 2131363073;

    public static int result_sync_score_text = 2131363074;

    public static int result_sync_set_score = 2131363075;

    public static int result_sync_sub_episode = 2131363076;

    public static int result_tag = 2131363077;

    public static int result_tag_card = 2131363078;

    public static int result_tag_holder = 2131363079;

    public static int result_title = 2131363080;

    public static int result_top_bar = 2131363081;

    public static int result_top_holder = 2131363082;

    public static int result_tv_coming_soon = 2131363083;

    public static int result_vpn = 2131363084;

    public static int resultview_preview_bookmark = 2131363085;

    public static int resultview_preview_description = 2131363086;

    public static int resultview_preview_favorite = 2131363087;

    public static int resultview_preview_loading = 2131363088;

    public static int resultview_preview_loading_shimmer = 2131363089;

    public static int resultview_preview_meta_duration = 2131363090;

    public static int resultview_preview_meta_rating = 2131363091;

    public static int resultview_preview_meta_status = 2131363092;

    public static int resultview_preview_meta_type = 2131363093;

    public static int resultview_preview_meta_year = 2131363094;

    public static int resultview_preview_more_info = 2131363095;

    public static int resultview_preview_poster = 2131363096;

    public static int resultview_preview_result = 2131363097;

    public static int resultview_preview_subscribe = 2131363098;

    public static int resultview_preview_title = 2131363099;

    public static int right_layout = 2131363106;

    public static int root_holder = 2131363109;

    public static int save_btt = 2131363119;

    public static int searchRoot = 2131363130;

    public static int search_autofit_results = 2131363131;

    public static int search_bar = 2131363133;

    public static int search_button = 2131363134;

    public static int search_clear_call_history = 2131363135;

    public static int search_filter = 2131363138;

    public static int search_history_recycler = 2131363140;

    public static int search_item_download_play = 2131363141;

    public static int search_loading_bar = 2131363142;

    public static int search_master_recycler = 2131363144;

    public static int search_result_root = 2131363146;

    public static int search_suggestions_recycler = 2131363148;

    public static int secondary_text = 2131363150;

    public static int seekbar = 2131363153;

    public static int seekbar_value = 2131363154;

    public static int selectItemsText = 2131363155;

    public static int selected_item_holder = 2131363158;

    public static int selection_action_bar = 2131363160;

    public static int separator_holder = 2131363162;

    public static int series_holder = 2131363163;

    public static int set_default_btt = 2131363164;

    public static int settings_btt = 2131363165;

    public static int settings_credits = 2131363166;

    public static int settings_extensions = 2131363167;

    public static int settings_general = 2131363168;

    public static int settings_player = 2131363169;

    public static int settings_profile = 2131363170;

    public static int settings_profile_pic = 2131363171;

    public static int settings_profile_text = 2131363172;

    public static int settings_providers = 2131363173;

    public static int settings_toolbar = 2131363174;

    public static int settings_top_root = 2131363175;

    public static int settings_ui = 2131363176;

    public static int settings_updates = 2131363177;

    public static int setup_root = 2131363178;

    public static int shadow_overlay = 2131363181;

    public static int shadow_space_1 = 2131363182;

    public static int shadow_space_2 = 2131363183;

    public static int site_lang_input = 2131363191;

    public static int site_name_input = 2131363192;

    public static int site_url_input = 2131363193;

    public static int skip_btt = 2131363195;

    public static int skip_chapter_button = 2131363196;

    public static int small_to_large = 2131363201;

    public static int sort_button = 2131363206;

    public static int sort_fab = 2131363207;

    public static int sort_providers = 2131363208;

    public static int sort_qualities = 2131363209;

    public static int sort_sources = 2131363210;

    public static int sort_sources_holder = 2131363211;

    public static int sort_subtitles = 2131363212;

    public static int sort_subtitles_holder = 2131363213;

    public static int sort_subtitles_options = 2131363214;

    public static int source_settings_btt = 2131363215;

    public static int speed_100 = 2131363219;

    public static int speed_125 = 2131363220;

    public static int speed_150 = 2131363221;

    public static int speed_200 = 2131363222;

    public static int speed_25 = 2131363223;

    public static int speed_bar = 2131363224;

    public static int speed_minus = 2131363225;

    public static int speed_plus = 2131363226;

    public static int speed_text = 2131363227;

    public static int start_panel = 2131363245;

    public static int steam_imageview_holder = 2131363252;

    public static int stream_referer = 2131363254;

    public static int stream_url = 2131363255;

    public static int sub_text = 2131363258;

    public static int subs_auto_select_language = 2131363261;

    public static int subs_background_color = 2131363262;

    public static int subs_background_radius = 2131363263;

    public static int subs_download_languages = 2131363264;

    public static int subs_edge_size = 2131363265;

    public static int subs_edge_type = 2131363266;

    public static int subs_font = 2131363267;

    public static int subs_font_size = 2131363268;

    public static int subs_import_text = 2131363269;

    public static int subs_outline_color = 2131363270;

    public static int subs_root = 2131363271;

    public static int subs_subtitle_alignment = 2131363272;

    public static int subs_subtitle_elevation = 2131363273;

    public static int subs_text_color = 2131363274;

    public static int subs_window_color = 2131363275;

    public static int subtitle_adapter = 2131363276;

    public static int subtitle_fragment_container = 2131363277;

    public static int subtitle_holder = 2131363278;

    public static int subtitle_offset_add = 2131363279;

    public static int subtitle_offset_add_more = 2131363280;

    public static int subtitle_offset_input = 2131363281;

    public static int subtitle_offset_recyclerview = 2131363282;

    public static int subtitle_offset_sub_title = 2131363283;

    public static int subtitle_offset_subtract = 2131363284;

    public static int subtitle_offset_subtract_more = 2131363285;

    public static int subtitle_progress = 2131363286;

    public static int subtitle_settings_btt = 2131363287;

    public static int subtitle_text = 2131363288;

    public static int subtitles_bold = 2131363290;

    public static int subtitles_click_settings = 2131363291;

    public static int subtitles_encoding_format = 2131363292;

    public static int subtitles_filter_sub_lang = 2131363293;

    public static int subtitles_italic = 2131363294;

    public static int subtitles_remove_bloat = 2131363295;

    public static int subtitles_remove_captions = 2131363296;

    public static int subtitles_search = 2131363297;

    public static int subtitles_text = 2131363298;

    public static int subtitles_uppercase = 2131363299;

    public static int subtract_button = 2131363300;

    public static int suggestion_divider = 2131363301;

    public static int suggestion_fill = 2131363302;

    public static int suggestion_item = 2131363303;

    public static int suggestion_meta = 2131363304;

    public static int suggestion_poster = 2131363305;

    public static int suggestion_provider_badge = 2131363306;

    public static int suggestion_section_header = 2131363307;

    public static int suggestion_section_title = 2131363308;

    public static int suggestion_text = 2131363309;

    public static int temporary_no_focus = 2131363331;

    public static int test_total_progress = 2131363334;

    public static int tests_play_pause = 2131363335;

    public static int text = 2131363336;

    public static int text1 = 2131363337;

    public static int text2 = 2131363338;

    public static int text_flag = 2131363345;

    public static int text_is_download_data = 2131363349;

    public static int text_is_dub = 2131363350;

    public static int text_is_mobile_data = 2131363351;

    public static int text_is_sub = 2131363352;

    public static int text_is_wifi = 2131363353;

    public static int text_no_downloads = 2131363355;

    public static int text_no_queue = 2131363356;

    public static int text_quality = 2131363357;

    public static int text_rating = 2131363358;

    public static int threshold_minus = 2131363366;

    public static int threshold_plus = 2131363367;

    public static int time_left = 2131363369;

    public static int time_live = 2131363370;

    public static int title = 2131363371;

    public static int title_shadow = 2131363373;

    public static int title_shadow_top = 2131363374;

    public static int toast_layout_root = 2131363377;

    public static int toggle1 = 2131363379;

    public static int topMenuRight = 2131363384;

    public static int tv_long_press_hint = 2131363405;

    public static int tv_selected_count = 2131363406;

    public static int tv_types_scroll_view = 2131363409;

    public static int tvtypes_chips = 2131363410;

    public static int tvtypes_chips_scroll = 2131363411;

    public static int unity_banner_container = 2131363414;

    public static int upvote = 2131363417;

    public static int use_btt = 2131363419;

    public static int video_go_back_holder_holder = 2131363423;

    public static int video_outline = 2131363424;

    public static int video_tracks_holder = 2131363425;

    public static int video_tracks_list = 2131363426;

    public static int viewpager = 2131363435;

    public static int voice_actor_image = 2131363438;

    public static int voice_actor_image_holder = 2131363439;

    public static int voice_actor_image_holder2 = 2131363440;

    public static int voice_actor_name = 2131363441;

    public static int voice_search = 2131363442;

    public static int watchProgress = 2131363444;

    public static int watch_progress_container = 2131363445;

    public static int watch_together_player_overlay = 2131363446;

    public static int web_view = 2131363447;

    public static int year_btt = 2131363460;

    private id() {}
  }

  public static final class integer {
    public static int loading_time = 2131427342;

    private integer() {}
  }

  public static final class layout {
    public static int account_edit_dialog = 2131558428;

    public static int account_list_item = 2131558429;

    public static int account_list_item_add = 2131558430;

    public static int account_list_item_edit = 2131558431;

    public static int account_managment = 2131558432;

    public static int account_select_linear = 2131558433;

    public static int account_single = 2131558434;

    public static int account_switch = 2131558435;

    public static int activity_account_select = 2131558436;

    public static int activity_main = 2131558437;

    public static int activity_main_tv = 2131558438;

    public static int add_account_input = 2131558439;

    public static int add_remove_sites = 2131558440;

    public static int add_repo_input = 2131558441;

    public static int add_site_input = 2131558442;

    public static int bottom_input_dialog = 2131558443;

    public static int bottom_loading = 2131558444;

    public static int bottom_resultview_preview = 2131558445;

    public static int bottom_resultview_preview_tv = 2131558446;

    public static int bottom_selection_dialog = 2131558447;

    public static int bottom_selection_dialog_direct = 2131558448;

    public static int bottom_text_dialog = 2131558449;

    public static int cast_item = 2131558455;

    public static int chromecast_subtitle_settings = 2131558459;

    public static int compressor_dialog = 2131558460;

    public static int confirm_exit_dialog = 2131558461;

    public static int custom_preference_category_material = 2131558471;

    public static int custom_preference_material = 2131558472;

    public static int custom_preference_widget_seekbar = 2131558473;

    public static int device_auth = 2131558489;

    public static int dialog_loading = 2131558490;

    public static int dialog_online_subtitles = 2131558491;

    public static int download_button = 2131558492;

    public static int download_button_layout = 2131558493;

    public static int download_button_view = 2131558494;

    public static int download_child_episode = 2131558495;

    public static int download_header_episode = 2131558496;

    public static int download_queue_item = 2131558497;

    public static int empty_layout = 2131558498;

    public static int extra_brightness_overlay = 2131558510;

    public static int fragment_child_downloads = 2131558512;

    public static int fragment_download_queue = 2131558513;

    public static int fragment_downloads = 2131558514;

    public static int fragment_easter_egg_monke = 2131558515;

    public static int fragment_extensions = 2131558516;

    public static int fragment_home = 2131558517;

    public static int fragment_home_head = 2131558518;

    public static int fragment_home_head_tv = 2131558519;

    public static int fragment_home_tv = 2131558520;

    public static int fragment_library = 2131558521;

    public static int fragment_library_tv = 2131558522;

    public static int fragment_player = 2131558523;

    public static int fragment_player_tv = 2131558524;

    public static int fragment_plugin_details = 2131558525;

    public static int fragment_plugins = 2131558526;

    public static int fragment_result = 2131558527;

    public static int fragment_result_swipe = 2131558528;

    public static int fragment_result_tv = 2131558529;

    public static int fragment_search = 2131558530;

    public static int fragment_search_tv = 2131558531;

    public static int fragment_setup_extensions = 2131558532;

    public static int fragment_setup_language = 2131558533;

    public static int fragment_setup_layout = 2131558534;

    public static int fragment_setup_media = 2131558535;

    public static int fragment_setup_provider_languages = 2131558536;

    public static int fragment_testing = 2131558537;

    public static int fragment_trailer = 2131558538;

    public static int fragment_webview = 2131558539;

    public static int home_episodes_expanded = 2131558540;

    public static int home_remove_grid = 2131558541;

    public static int home_remove_grid_expanded = 2131558542;

    public static int home_result_big_grid = 2131558543;

    public static int home_result_grid = 2131558544;

    public static int home_result_grid_expanded = 2131558545;

    public static int home_scroll_view = 2131558546;

    public static int home_scroll_view_tv = 2131558547;

    public static int home_select_mainpage = 2131558548;

    public static int homepage_parent = 2131558549;

    public static int homepage_parent_emulator = 2131558550;

    public static int homepage_parent_tv = 2131558551;

    public static int item_logcat = 2131558555;

    public static int library_viewpager_page = 2131558556;

    public static int loading_downloads = 2131558557;

    public static int loading_episode = 2131558558;

    public static int loading_hero_banner = 2131558559;

    public static int loading_line = 2131558560;

    public static int loading_line_short = 2131558561;

    public static int loading_line_short_center = 2131558562;

    public static int loading_list = 2131558563;

    public static int loading_poster = 2131558564;

    public static int loading_poster_dynamic = 2131558565;

    public static int lock_pin_dialog = 2131558566;

    public static int logcat = 2131558567;

    public static int main_settings = 2131558579;

    public static int options_popup_tv = 2131558665;

    public static int player_custom_layout = 2131558666;

    public static int player_custom_layout_tv = 2131558667;

    public static int player_prioritize_item = 2131558668;

    public static int player_quality_profile_dialog = 2131558669;

    public static int player_quality_profile_item = 2131558670;

    public static int player_select_source_and_subs = 2131558671;

    public static int player_select_source_priority = 2131558672;

    public static int player_select_tracks = 2131558673;

    public static int provider_list = 2131558690;

    public static int provider_test_item = 2131558691;

    public static int quick_search = 2131558692;

    public static int rail_footer = 2131558693;

    public static int rail_header = 2131558694;

    public static int repository_item = 2131558695;

    public static int repository_item_tv = 2131558696;

    public static int result_episode = 2131558697;

    public static int result_episode_large = 2131558698;

    public static int result_mini_image = 2131558699;

    public static int result_poster = 2131558700;

    public static int result_recommendations = 2131558701;

    public static int result_selection = 2131558702;

    public static int result_sync = 2131558703;

    public static int result_tag = 2131558704;

    public static int search_history_footer = 2131558708;

    public static int search_history_item = 2131558709;

    public static int search_result_compact = 2131558710;

    public static int search_result_grid = 2131558711;

    public static int search_result_grid_expanded = 2131558712;

    public static int search_result_super_compact = 2131558713;

    public static int search_suggestion_footer = 2131558714;

    public static int search_suggestion_item = 2131558715;

    public static int settings_title_top = 2131558719;

    public static int sort_bottom_footer_add_choice = 2131558721;

    public static int sort_bottom_sheet = 2131558722;

    public static int sort_bottom_single_choice = 2131558723;

    public static int sort_bottom_single_choice_color = 2131558724;

    public static int sort_bottom_single_choice_double_text = 2131558725;

    public static int sort_bottom_single_choice_no_checkmark = 2131558726;

    public static int sort_bottom_single_provider_choice = 2131558727;

    public static int source_profile_settings_dialog = 2131558728;

    public static int speed_dialog = 2131558729;

    public static int standard_toolbar = 2131558730;

    public static int stream_input = 2131558731;

    public static int subtitle_offset = 2131558732;

    public static int subtitle_offset_item = 2131558733;

    public static int subtitle_settings = 2131558734;

    public static int subtitle_settings_dialog = 2131558735;

    public static int toast = 2131558737;

    public static int trailer_custom_layout = 2131558738;

    public static int tvtypes_chips = 2131558739;

    public static int tvtypes_chips_scroll = 2131558740;

    public static int view_test = 2131558741;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_nav_menu = 2131689472;

    public static int cast_expanded_controller_menu = 2131689473;

    public static int download_queue = 2131689474;

    public static int library_menu = 2131689475;

    public static int repository = 2131689476;

    public static int repository_search = 2131689477;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_banner = 2131755008;

    public static int ic_launcher = 2131755009;

    public static int ic_launcher_round = 2131755010;

    private mipmap() {}
  }

  public static final class navigation {
    public static int mobile_navigation = 2131820544;

    private navigation() {}
  }

  public static final class plurals {
    public static int downloads_active = 2131886080;

    public static int downloads_queued = 2131886081;

    public static int episodes = 2131886082;

    public static int links_hidden = 2131886085;

    private plurals() {}
  }

  public static final class string {
    public static int account = 2132017180;

    public static int action_add_to_bookmarks = 2132017181;

    public static int action_add_to_favorites = 2132017182;

    public static int action_default = 2132017183;

    public static int action_mark_as_watched = 2132017184;

    public static int action_mark_watched_up_to_this_episode = 2132017185;

    public static int action_open_play = 2132017186;

    public static int action_open_watching = 2132017187;

    public static int action_reload = 2132017188;

    public static int action_remove_from_bookmarks = 2132017189;

    public static int action_remove_from_favorites = 2132017190;

    public static int action_remove_from_watched = 2132017191;

    public static int action_remove_mark_watched_up_to_this_episode = 2132017192;

    public static int action_remove_watching = 2132017193;

    public static int action_subscribe = 2132017194;

    public static int action_unsubscribe = 2132017195;

    public static int actor_background = 2132017196;

    public static int actor_filmography = 2132017197;

    public static int actor_main = 2132017198;

    public static int actor_supporting = 2132017199;

    public static int add_account = 2132017200;

    public static int add_repository = 2132017201;

    public static int add_site_pref = 2132017202;

    public static int add_site_summary = 2132017203;

    public static int add_sync = 2132017204;

    public static int added_sync_format = 2132017205;

    public static int advanced_search = 2132017206;

    public static int advanced_search_des = 2132017207;

    public static int all = 2132017208;

    public static int all_languages_preference = 2132017209;

    public static int all_subtitles_bold = 2132017210;

    public static int all_subtitles_italic = 2132017211;

    public static int already_voted = 2132017212;

    public static int android_tv_interface_off_seek_key = 2132017214;

    public static int android_tv_interface_off_seek_settings = 2132017215;

    public static int android_tv_interface_off_seek_settings_summary = 2132017216;

    public static int android_tv_interface_on_seek_key = 2132017217;

    public static int android_tv_interface_on_seek_settings = 2132017218;

    public static int android_tv_interface_on_seek_settings_summary = 2132017219;

    public static int anilist_key = 2132017224;

    public static int anim = 2132017225;

    public static int anime = 2132017226;

    public static int anime_singular = 2132017227;

    public static int animeskip_key = 2132017228;

    public static int apk_installer_key = 2132017229;

    public static int apk_installer_legacy = 2132017230;

    public static int apk_installer_package_installer = 2132017231;

    public static int apk_installer_settings = 2132017232;

    public static int apk_installer_settings_des = 2132017233;

    public static int app_dub_sub_episode_text_format = 2132017234;

    public static int app_dubbed_text = 2132017235;

    public static int app_info_intent_error = 2132017236;

    public static int app_language = 2132017237;

    public static int app_layout = 2132017238;

    public static int app_layout_key = 2132017239;

    public static int app_layout_subtext = 2132017240;

    public static int app_name = 2132017241;

    public static int app_name_download_path = 2132017242;

    public static int app_not_found_error = 2132017243;

    public static int app_storage = 2132017244;

    public static int app_subbed_text = 2132017245;

    public static int app_theme_key = 2132017246;

    public static int app_theme_settings = 2132017247;

    public static int app_unrestricted_toast = 2132017248;

    public static int apply_on_restart = 2132017250;

    public static int asian_drama = 2132017251;

    public static int asian_drama_singular = 2132017252;

    public static int audio_book_singular = 2132017253;

    public static int audio_language_pref = 2132017254;

    public static int audio_language_pref_key = 2132017255;

    public static int audio_singular = 2132017256;

    public static int audio_tracks = 2132017257;

    public static int auth_locally = 2132017258;

    public static int authenticated_user = 2132017259;

    public static int authenticated_user_fail = 2132017260;

    public static int auto_download_plugins_key = 2132017261;

    public static int auto_rotate_video = 2132017262;

    public static int auto_rotate_video_desc = 2132017263;

    public static int auto_rotate_video_key = 2132017264;

    public static int auto_update_key = 2132017265;

    public static int auto_update_plugins_key = 2132017266;

    public static int automatic = 2132017267;

    public static int automatic_backup_key = 2132017268;

    public static int automatic_plugin_download = 2132017269;

    public static int automatic_plugin_download_mode_title = 2132017270;

    public static int automatic_plugin_download_summary = 2132017271;

    public static int automatic_plugin_updates = 2132017272;

    public static int autoplay_next_key = 2132017273;

    public static int autoplay_next_settings = 2132017274;

    public static int autoplay_next_settings_des = 2132017275;

    public static int background = 2132017276;

    public static int background_radius = 2132017277;

    public static int backup_dir_key = 2132017278;

    public static int backup_failed = 2132017279;

    public static int backup_failed_error_format = 2132017280;

    public static int backup_frequency = 2132017281;

    public static int backup_key = 2132017282;

    public static int backup_path_key = 2132017283;

    public static int backup_path_title = 2132017284;

    public static int backup_settings = 2132017285;

    public static int backup_success = 2132017286;

    public static int batch_download = 2132017287;

    public static int batch_download_finish_format = 2132017288;

    public static int batch_download_nothing_to_download_format = 2132017289;

    public static int batch_download_start_format = 2132017290;

    public static int battery_dialog_message = 2132017291;

    public static int battery_dialog_title = 2132017292;

    public static int battery_optimisation_key = 2132017293;

    public static int begin_speaking = 2132017294;

    public static int benene = 2132017295;

    public static int benene_count = 2132017296;

    public static int benene_count_text = 2132017297;

    public static int benene_count_text_none = 2132017298;

    public static int benene_des = 2132017299;

    public static int biometric_authentication_title = 2132017300;

    public static int biometric_key = 2132017301;

    public static int biometric_prompt_description = 2132017303;

    public static int biometric_setting = 2132017305;

    public static int biometric_setting_summary = 2132017306;

    public static int biometric_unsupported = 2132017307;

    public static int biometric_warning = 2132017308;

    public static int blank_repo_message = 2132017309;

    public static int bottom_center = 2132017310;

    public static int bottom_left = 2132017311;

    public static int bottom_right = 2132017312;

    public static int bottom_title_key = 2132017314;

    public static int bottom_title_settings = 2132017315;

    public static int bottom_title_settings_des = 2132017316;

    public static int browser = 2132017327;

    public static int cancel = 2132017335;

    public static int cancel_all = 2132017336;

    public static int cancel_queue_message = 2132017337;

    public static int cartoons = 2132017338;

    public static int cartoons_singular = 2132017339;

    public static int cast_format = 2132017355;

    public static int category_account = 2132017386;

    public static int category_general = 2132017387;

    public static int category_interface = 2132017388;

    public static int category_player = 2132017389;

    public static int category_provider_test = 2132017390;

    public static int category_providers = 2132017391;

    public static int category_ui = 2132017392;

    public static int category_updates = 2132017393;

    public static int change_providers_img_des = 2132017394;

    public static int check_for_update = 2132017398;

    public static int chromecast_subtitles_settings = 2132017399;

    public static int chromecast_subtitles_settings_des = 2132017400;

    public static int clear_history = 2132017401;

    public static int clear_suggestions = 2132017402;

    public static int clipboard_permission_error = 2132017404;

    public static int clipboard_too_large = 2132017405;

    public static int clipboard_unknown_error = 2132017406;

    public static int coming_soon = 2132017409;

    public static int compressor = 2132017428;

    public static int compressor_enabled_key = 2132017429;

    public static int compressor_makeup_hint = 2132017430;

    public static int compressor_makeup_label = 2132017431;

    public static int compressor_off = 2132017432;

    public static int compressor_on = 2132017433;

    public static int compressor_on_format = 2132017434;

    public static int compressor_preset_dialog = 2132017435;

    public static int compressor_preset_heavy = 2132017436;

    public static int compressor_preset_light = 2132017437;

    public static int compressor_setting = 2132017438;

    public static int compressor_setting_summary = 2132017439;

    public static int compressor_threshold_hint = 2132017440;

    public static int compressor_threshold_label = 2132017441;

    public static int concurrent_connections = 2132017442;

    public static int concurrent_connections_settings_des = 2132017443;

    public static int confirm_before_exiting_desc = 2132017444;

    public static int confirm_before_exiting_title = 2132017445;

    public static int confirm_exit_dialog = 2132017447;

    public static int confirm_exit_key = 2132017448;

    public static int continue_watching = 2132017450;

    public static int copy_link_toast = 2132017452;

    public static int create_account = 2132017459;

    public static int cs3wiki = 2132017460;

    public static int custom = 2132017461;

    public static int custom_media_singular = 2132017462;

    public static int default_account = 2132017463;

    public static int default_subtitles = 2132017468;

    public static int default_web_client_id = 2132017469;

    public static int delayed_update_notice = 2132017470;

    public static int delete = 2132017471;

    public static int delete_file = 2132017472;

    public static int delete_files = 2132017473;

    public static int delete_format = 2132017474;

    public static int delete_message = 2132017475;

    public static int delete_message_multiple = 2132017476;

    public static int delete_message_series_episodes = 2132017477;

    public static int delete_message_series_only = 2132017478;

    public static int delete_message_series_section = 2132017479;

    public static int delete_plugin = 2132017480;

    public static int delete_repository = 2132017481;

    public static int delete_repository_plugins = 2132017482;

    public static int deselect_all = 2132017483;

    public static int device_pin_counter_text = 2132017485;

    public static int device_pin_error_message = 2132017486;

    public static int device_pin_expired_message = 2132017487;

    public static int device_pin_url_message = 2132017488;

    public static int disable = 2132017489;

    public static int discord = 2132017490;

    public static int dismiss = 2132017491;

    public static int display_sub_key = 2132017492;

    public static int display_subbed_dubbed_settings = 2132017493;

    public static int dns_key = 2132017494;

    public static int dns_pref = 2132017495;

    public static int dns_pref_summary = 2132017496;

    public static int documentaries = 2132017497;

    public static int documentaries_singular = 2132017498;

    public static int dont_show = 2132017499;

    public static int dont_show_again = 2132017500;

    public static int double_tap_enabled_key = 2132017501;

    public static int double_tap_pause_enabled_key = 2132017502;

    public static int double_tap_seek_time_key = 2132017503;

    public static int double_tap_to_pause_settings = 2132017504;

    public static int double_tap_to_pause_settings_des = 2132017505;

    public static int double_tap_to_seek_amount_settings = 2132017506;

    public static int double_tap_to_seek_settings = 2132017507;

    public static int double_tap_to_seek_settings_des = 2132017508;

    public static int download = 2132017509;

    public static int download_all = 2132017510;

    public static int download_all_plugins_from_repo = 2132017511;

    public static int download_canceled = 2132017512;

    public static int download_concurrent_key = 2132017513;

    public static int download_done = 2132017514;

    public static int download_episode_range = 2132017515;

    public static int download_failed = 2132017516;

    public static int download_format = 2132017517;

    public static int download_parallel_key = 2132017518;

    public static int download_parallel_settings_des = 2132017519;

    public static int download_path_key = 2132017520;

    public static int download_path_key_visual = 2132017521;

    public static int download_path_pref = 2132017522;

    public static int download_paused = 2132017523;

    public static int download_queue = 2132017524;

    public static int download_size_format = 2132017525;

    public static int download_started = 2132017526;

    public static int download_storage_text = 2132017527;

    public static int download_time_left_hour_min_sec_format = 2132017528;

    public static int download_time_left_min_sec_format = 2132017529;

    public static int download_time_left_sec_format = 2132017530;

    public static int downloaded = 2132017531;

    public static int downloaded_file = 2132017532;

    public static int downloading = 2132017533;

    public static int downloads_delete_select = 2132017534;

    public static int downloads_empty = 2132017535;

    public static int duplicate_add = 2132017537;

    public static int duplicate_cancel = 2132017538;

    public static int duplicate_message_multiple = 2132017539;

    public static int duplicate_message_single = 2132017540;

    public static int duplicate_replace = 2132017541;

    public static int duplicate_replace_all = 2132017542;

    public static int duplicate_title = 2132017543;

    public static int duration = 2132017544;

    public static int duration_format = 2132017545;

    public static int edit = 2132017546;

    public static int edit_account = 2132017547;

    public static int edit_profile_image_default = 2132017548;

    public static int edit_profile_image_error_empty = 2132017549;

    public static int edit_profile_image_error_invalid = 2132017550;

    public static int edit_profile_image_hint = 2132017551;

    public static int edit_profile_image_picker = 2132017552;

    public static int edit_profile_image_success = 2132017553;

    public static int edit_profile_image_title = 2132017554;

    public static int edit_profile_image_url = 2132017555;

    public static int eigengraumode_settings = 2132017556;

    public static int empty_library_logged_in_message = 2132017557;

    public static int empty_library_no_accounts_message = 2132017558;

    public static int emulator_layout = 2132017559;

    public static int enable_nsfw_on_providers = 2132017560;

    public static int enable_nsfw_on_providers_key = 2132017561;

    public static int enable_skip_op_from_database = 2132017562;

    public static int enable_skip_op_from_database_des = 2132017563;

    public static int encoding_error = 2132017564;

    public static int enter_current_pin = 2132017565;

    public static int enter_pin = 2132017566;

    public static int enter_pin_with_name = 2132017567;

    public static int episode = 2132017568;

    public static int episode_action_auto_download = 2132017569;

    public static int episode_action_cast_mirror = 2132017570;

    public static int episode_action_chromecast_episode = 2132017571;

    public static int episode_action_chromecast_mirror = 2132017572;

    public static int episode_action_download_mirror = 2132017573;

    public static int episode_action_download_subtitle = 2132017574;

    public static int episode_action_play_in_app = 2132017575;

    public static int episode_action_play_in_format = 2132017576;

    public static int episode_action_play_mirror = 2132017577;

    public static int episode_action_reload_links = 2132017578;

    public static int episode_format = 2132017579;

    public static int episode_more_options_des = 2132017580;

    public static int episode_name_format = 2132017581;

    public static int episode_play_img_des = 2132017582;

    public static int episode_poster_img_des = 2132017583;

    public static int episode_short = 2132017584;

    public static int episode_sync_enabled_key = 2132017585;

    public static int episode_sync_settings = 2132017586;

    public static int episode_sync_settings_des = 2132017587;

    public static int episode_text = 2132017588;

    public static int episode_upcoming_format = 2132017589;

    public static int episodes = 2132017590;

    public static int episodes_range = 2132017591;

    public static int error = 2132017592;

    public static int error_bookmarks_text = 2132017594;

    public static int error_invalid_data = 2132017596;

    public static int error_invalid_id = 2132017597;

    public static int error_invalid_url = 2132017598;

    public static int error_loading_links_toast = 2132017599;

    public static int example_email = 2132017617;

    public static int example_ip = 2132017618;

    public static int example_lang_name = 2132017619;

    public static int example_password = 2132017620;

    public static int example_site_name = 2132017621;

    public static int example_site_url = 2132017622;

    public static int example_username = 2132017623;

    public static int extension_authors = 2132017678;

    public static int extension_description = 2132017679;

    public static int extension_install_first = 2132017680;

    public static int extension_language = 2132017681;

    public static int extension_rating = 2132017682;

    public static int extension_size = 2132017683;

    public static int extension_status = 2132017684;

    public static int extension_types = 2132017685;

    public static int extension_version = 2132017686;

    public static int extensions = 2132017687;

    public static int extra_brightness_key = 2132017688;

    public static int extra_brightness_settings = 2132017689;

    public static int extra_brightness_settings_des = 2132017690;

    public static int extra_info_format = 2132017691;

    public static int extras = 2132017692;

    public static int fast_forward_button_time_key = 2132017700;

    public static int favorite = 2132017701;

    public static int favorite_added = 2132017702;

    public static int favorite_removed = 2132017703;

    public static int favorites_list_name = 2132017704;

    public static int ffw_text_format = 2132017705;

    public static int ffw_text_regular_format = 2132017706;

    public static int filler = 2132017707;

    public static int filter_bookmarks = 2132017708;

    public static int filter_sub_lang_key = 2132017709;

    public static int free_storage = 2132017721;

    public static int gcm_defaultSenderId = 2132017722;

    public static int github = 2132017726;

    public static int go_back = 2132017727;

    public static int go_back_30 = 2132017728;

    public static int go_back_img_des = 2132017729;

    public static int go_forward_30 = 2132017730;

    public static int go_to_downloads = 2132017731;

    public static int google_api_key = 2132017732;

    public static int google_app_id = 2132017733;

    public static int google_crash_reporting_api_key = 2132017734;

    public static int google_storage_bucket = 2132017735;

    public static int help = 2132017736;

    public static int hide_player_control_names = 2132017738;

    public static int hide_player_control_names_key = 2132017739;

    public static int history = 2132017740;

    public static int hls_playlist = 2132017741;

    public static int home_change_provider_img_des = 2132017742;

    public static int home_expanded_hide = 2132017743;

    public static int home_info = 2132017744;

    public static int home_main_poster_img_des = 2132017745;

    public static int home_more_info = 2132017746;

    public static int home_next_random_img_des = 2132017747;

    public static int home_play = 2132017748;

    public static int home_random = 2132017749;

    public static int home_source = 2132017750;

    public static int install_prerelease = 2132017755;

    public static int install_prerelease_key = 2132017756;

    public static int installed_plugins = 2132017757;

    public static int interface_card_animation = 2132017758;

    public static int interface_card_animation_summary = 2132017759;

    public static int interface_card_border_color = 2132017760;

    public static int interface_card_border_color_summary = 2132017761;

    public static int interface_card_design = 2132017762;

    public static int interface_card_design_summary = 2132017763;

    public static int interface_card_glow_color = 2132017764;

    public static int interface_card_glow_color_summary = 2132017765;

    public static int interface_card_loading_anim = 2132017766;

    public static int interface_card_loading_anim_summary = 2132017767;

    public static int interface_contents = 2132017768;

    public static int interface_nav_color = 2132017769;

    public static int interface_nav_color_summary = 2132017770;

    public static int interface_nav_icons = 2132017771;

    public static int interface_nav_icons_summary = 2132017772;

    public static int interface_nav_style = 2132017773;

    public static int interface_nav_style_summary = 2132017774;

    public static int interface_navigation = 2132017775;

    public static int interface_tab_animation = 2132017776;

    public static int interface_tab_animation_summary = 2132017777;

    public static int is_adult = 2132017778;

    public static int jsdelivr_enabled = 2132017780;

    public static int jsdelivr_proxy = 2132017781;

    public static int jsdelivr_proxy_key = 2132017782;

    public static int jsdelivr_proxy_summary = 2132017783;

    public static int kitsu_key = 2132017784;

    public static int kitsu_settings = 2132017785;

    public static int legal_notice = 2132017786;

    public static int legal_notice_key = 2132017787;

    public static int legal_notice_text = 2132017788;

    public static int library = 2132017789;

    public static int lightnovel = 2132017790;

    public static int limit_title = 2132017791;

    public static int limit_title_rez = 2132017792;

    public static int links_reloaded_toast = 2132017793;

    public static int live_singular = 2132017794;

    public static int livestreams = 2132017795;

    public static int loading = 2132017796;

    public static int locale_key = 2132017797;

    public static int lock_profile = 2132017798;

    public static int log_cat = 2132017799;

    public static int log_enabled_key = 2132017800;

    public static int logged_account = 2132017801;

    public static int login = 2132017802;

    public static int login_format = 2132017803;

    public static int logout = 2132017804;

    public static int mal_key = 2132017895;

    public static int manage_accounts = 2132017896;

    public static int manual_check_update_key = 2132017897;

    public static int manual_update_plugins_key = 2132017898;

    public static int max = 2132017926;

    public static int middle_center = 2132017937;

    public static int middle_left = 2132017938;

    public static int middle_right = 2132017939;

    public static int min = 2132017940;

    public static int mobile_data = 2132017941;

    public static int movies = 2132017942;

    public static int movies_singular = 2132017943;

    public static int music_singular = 2132018054;

    public static int name = 2132018055;

    public static int network_adress_example = 2132018061;

    public static int new_update_format = 2132018062;

    public static int next = 2132018063;

    public static int next_episode = 2132018064;

    public static int next_episode_format = 2132018065;

    public static int next_episode_time_day_format = 2132018066;

    public static int next_episode_time_hour_format = 2132018067;

    public static int next_episode_time_min_format = 2132018068;

    public static int next_season_episode_format = 2132018069;

    public static int nginx_url_pref = 2132018070;

    public static int no = 2132018071;

    public static int no_account = 2132018072;

    public static int no_chromecast_support_toast = 2132018073;

    public static int no_data = 2132018074;

    public static int no_episodes_found = 2132018075;

    public static int no_internet_connection = 2132018076;

    public static int no_links_found_toast = 2132018077;

    public static int no_plugins_found_error = 2132018078;

    public static int no_plugins_updated_manually = 2132018079;

    public static int no_repository_found_error = 2132018080;

    public static int no_season = 2132018081;

    public static int no_subtitles = 2132018082;

    public static int no_subtitles_loaded = 2132018083;

    public static int no_update_found = 2132018084;

    public static int none = 2132018085;

    public static int normal = 2132018086;

    public static int normal_no_plot = 2132018087;

    public static int nsfw = 2132018090;

    public static int nsfw_singular = 2132018091;

    public static int offline_file = 2132018092;

    public static int ok = 2132018093;

    public static int open_downloaded_repo = 2132018094;

    public static int open_local_video = 2132018095;

    public static int open_with = 2132018096;

    public static int opensubtitles_key = 2132018097;

    public static int other_singular = 2132018098;

    public static int others = 2132018099;

    public static int ova = 2132018100;

    public static int ova_singular = 2132018101;

    public static int override_site_key = 2132018102;

    public static int overscan_key = 2132018103;

    public static int overscan_settings = 2132018104;

    public static int overscan_settings_des = 2132018105;

    public static int parallel_downloads = 2132018106;

    public static int password_pin_authentication_title = 2132018107;

    public static int pause = 2132018113;

    public static int phone_layout = 2132018114;

    public static int pick_source = 2132018115;

    public static int pick_subtitle = 2132018116;

    public static int picture_in_picture = 2132018117;

    public static int picture_in_picture_des = 2132018118;

    public static int pin = 2132018119;

    public static int pin_error_incorrect = 2132018120;

    public static int pin_error_length = 2132018121;

    public static int pip_enabled_key = 2132018122;

    public static int play_episode = 2132018123;

    public static int play_episode_toast = 2132018124;

    public static int play_from_beginning_img_des = 2132018125;

    public static int play_full_series_button = 2132018126;

    public static int play_livestream_button = 2132018127;

    public static int play_movie_button = 2132018128;

    public static int play_torrent_button = 2132018129;

    public static int play_trailer_button = 2132018130;

    public static int play_with_app_name = 2132018131;

    public static int playback_speed_enabled_key = 2132018132;

    public static int player_default_key = 2132018133;

    public static int player_is_live = 2132018134;

    public static int player_load_one_subtitle_online = 2132018135;

    public static int player_load_subtitles = 2132018136;

    public static int player_load_subtitles_online = 2132018137;

    public static int player_loaded_subtitles = 2132018138;

    public static int player_notification_channel_description = 2132018139;

    public static int player_notification_channel_name = 2132018140;

    public static int player_pref = 2132018141;

    public static int player_resize_enabled_key = 2132018142;

    public static int player_settings_always_ask = 2132018143;

    public static int player_settings_play_in_app = 2132018144;

    public static int player_settings_select_cast_device = 2132018145;

    public static int player_size_settings = 2132018146;

    public static int player_size_settings_des = 2132018147;

    public static int player_source_priority_key = 2132018148;

    public static int player_speed = 2132018149;

    public static int player_speed_text_format = 2132018150;

    public static int player_subtitles_settings = 2132018151;

    public static int player_subtitles_settings_des = 2132018152;

    public static int plugin = 2132018153;

    public static int plugin_deleted = 2132018154;

    public static int plugin_downloaded = 2132018155;

    public static int plugin_load_fail = 2132018156;

    public static int plugin_loaded = 2132018157;

    public static int plugin_singular = 2132018158;

    public static int plugins_disabled = 2132018159;

    public static int plugins_downloaded = 2132018160;

    public static int plugins_not_downloaded = 2132018161;

    public static int plugins_updated = 2132018162;

    public static int plugins_updated_manually = 2132018163;

    public static int podcast_singular = 2132018164;

    public static int popup_delete_file = 2132018165;

    public static int popup_pause_download = 2132018166;

    public static int popup_play_file = 2132018167;

    public static int popup_resume_download = 2132018168;

    public static int poster_image = 2132018169;

    public static int poster_size_key = 2132018170;

    public static int poster_size_settings = 2132018171;

    public static int poster_size_settings_des = 2132018172;

    public static int poster_ui_key = 2132018173;

    public static int poster_ui_settings = 2132018174;

    public static int pref_category_accounts = 2132018175;

    public static int pref_category_actions = 2132018176;

    public static int pref_category_android_tv = 2132018177;

    public static int pref_category_android_tv_key = 2132018178;

    public static int pref_category_app_updates = 2132018179;

    public static int pref_category_backup = 2132018180;

    public static int pref_category_bypass = 2132018181;

    public static int pref_category_cache = 2132018182;

    public static int pref_category_defaults = 2132018183;

    public static int pref_category_extensions = 2132018184;

    public static int pref_category_gestures = 2132018185;

    public static int pref_category_gestures_key = 2132018186;

    public static int pref_category_links = 2132018187;

    public static int pref_category_looks = 2132018188;

    public static int pref_category_player_features = 2132018189;

    public static int pref_category_player_layout = 2132018190;

    public static int pref_category_security = 2132018191;

    public static int pref_category_security_key = 2132018192;

    public static int pref_category_subtitles = 2132018193;

    public static int pref_category_ui_features = 2132018194;

    public static int pref_filter_search_quality = 2132018195;

    public static int pref_filter_search_quality_key = 2132018196;

    public static int prefer_limit_show_player_info = 2132018197;

    public static int prefer_limit_title_key = 2132018198;

    public static int prefer_media_type_key = 2132018199;

    public static int prefer_title_limit_key = 2132018200;

    public static int preferred_media_settings = 2132018202;

    public static int preferred_media_subtext = 2132018203;

    public static int prerelease_already_installed = 2132018204;

    public static int prerelease_install_failed = 2132018205;

    public static int preview_background_img_des = 2132018206;

    public static int preview_seekbar = 2132018207;

    public static int preview_seekbar_desc = 2132018208;

    public static int preview_seekbar_key = 2132018209;

    public static int previous = 2132018210;

    public static int primary_color_key = 2132018211;

    public static int primary_color_settings = 2132018212;

    public static int profile_background_des = 2132018213;

    public static int profile_hide_error_sources = 2132018214;

    public static int profile_hide_negative_sources = 2132018215;

    public static int profile_number = 2132018216;

    public static int profile_settings = 2132018217;

    public static int profiles = 2132018218;

    public static int project_id = 2132018219;

    public static int provider_info_meta = 2132018220;

    public static int provider_lang_key = 2132018221;

    public static int provider_lang_settings = 2132018222;

    public static int provider_languages_tip = 2132018223;

    public static int qr_image = 2132018224;

    public static int qualities = 2132018225;

    public static int quality_4k = 2132018226;

    public static int quality_blueray = 2132018227;

    public static int quality_cam = 2132018228;

    public static int quality_cam_hd = 2132018229;

    public static int quality_cam_rip = 2132018230;

    public static int quality_dvd = 2132018231;

    public static int quality_hd = 2132018232;

    public static int quality_hdr = 2132018233;

    public static int quality_hq = 2132018234;

    public static int quality_pref_key = 2132018235;

    public static int quality_pref_mobile_data_key = 2132018236;

    public static int quality_profile_help = 2132018237;

    public static int quality_sd = 2132018238;

    public static int quality_sdr = 2132018239;

    public static int quality_tc = 2132018240;

    public static int quality_ts = 2132018241;

    public static int quality_uhd = 2132018242;

    public static int quality_webrip = 2132018243;

    public static int quality_workprint = 2132018244;

    public static int queue_empty_message = 2132018245;

    public static int queued = 2132018246;

    public static int random_button_key = 2132018247;

    public static int random_button_settings = 2132018248;

    public static int random_button_settings_desc = 2132018249;

    public static int rated_format = 2132018252;

    public static int rating = 2132018253;

    public static int rating_format = 2132018254;

    public static int recommendations_tooltip = 2132018255;

    public static int recommended = 2132018256;

    public static int red_glossy_theme_key = 2132018257;

    public static int red_glossy_theme_summary = 2132018258;

    public static int red_glossy_theme_title = 2132018259;

    public static int redo_setup_key = 2132018260;

    public static int redo_setup_process = 2132018261;

    public static int referer = 2132018262;

    public static int reload_error = 2132018263;

    public static int reload_provider = 2132018264;

    public static int remote_error = 2132018265;

    public static int remove_site_pref = 2132018266;

    public static int render_error = 2132018267;

    public static int repo_copy_label = 2132018268;

    public static int repository_name_hint = 2132018269;

    public static int repository_url_hint = 2132018270;

    public static int reset_btn = 2132018271;

    public static int resize_fill = 2132018272;

    public static int resize_fit = 2132018273;

    public static int resize_zoom = 2132018274;

    public static int resolution = 2132018275;

    public static int resolution_and_name = 2132018276;

    public static int resolution_and_title = 2132018277;

    public static int restart = 2132018278;

    public static int restore_failed_format = 2132018279;

    public static int restore_key = 2132018280;

    public static int restore_settings = 2132018281;

    public static int restore_success = 2132018282;

    public static int result_open_in_browser = 2132018283;

    public static int result_plot = 2132018284;

    public static int result_poster_img_des = 2132018285;

    public static int result_search_tooltip = 2132018286;

    public static int result_share = 2132018287;

    public static int result_tags = 2132018288;

    public static int resume = 2132018289;

    public static int resume_remaining = 2132018290;

    public static int resume_time_left = 2132018291;

    public static int revert = 2132018292;

    public static int rew_text_format = 2132018293;

    public static int rew_text_regular_format = 2132018294;

    public static int rotate_video = 2132018295;

    public static int rotate_video_desc = 2132018296;

    public static int rotate_video_key = 2132018297;

    public static int safe_mode_crash_info = 2132018298;

    public static int safe_mode_description = 2132018299;

    public static int safe_mode_file = 2132018300;

    public static int safe_mode_title = 2132018301;

    public static int search = 2132018303;

    public static int search_hint = 2132018304;

    public static int search_hint_site = 2132018305;

    public static int search_poster_img_des = 2132018307;

    public static int search_provider_text_providers = 2132018308;

    public static int search_provider_text_types = 2132018309;

    public static int search_providers_list_key = 2132018310;

    public static int search_suggestions = 2132018311;

    public static int search_suggestions_des = 2132018312;

    public static int search_types_list_key = 2132018313;

    public static int season = 2132018317;

    public static int season_format = 2132018318;

    public static int season_short = 2132018319;

    public static int select_all = 2132018320;

    public static int select_an_account = 2132018321;

    public static int select_library = 2132018322;

    public static int set_default = 2132018324;

    public static int settings_info = 2132018325;

    public static int setup_done = 2132018326;

    public static int setup_extensions_subtext = 2132018327;

    public static int show = 2132018328;

    public static int show_cast_in_details = 2132018329;

    public static int show_cast_in_details_key = 2132018330;

    public static int show_dub = 2132018331;

    public static int show_dub_key = 2132018332;

    public static int show_episode_text = 2132018333;

    public static int show_episode_text_key = 2132018334;

    public static int show_fillers_key = 2132018335;

    public static int show_fillers_settings = 2132018336;

    public static int show_hd = 2132018337;

    public static int show_hd_key = 2132018338;

    public static int show_kitsu_posters_key = 2132018339;

    public static int show_log_cat = 2132018340;

    public static int show_logcat_key = 2132018341;

    public static int show_media_info_key = 2132018342;

    public static int show_name_key = 2132018343;

    public static int show_player_metadata_key = 2132018344;

    public static int show_player_metadata_overlay = 2132018345;

    public static int show_rating = 2132018346;

    public static int show_rating_key = 2132018347;

    public static int show_resolution_key = 2132018348;

    public static int show_sub = 2132018349;

    public static int show_sub_key = 2132018350;

    public static int show_title = 2132018351;

    public static int show_title_key = 2132018352;

    public static int show_trailers_key = 2132018353;

    public static int show_trailers_settings = 2132018354;

    public static int simkl_key = 2132018357;

    public static int single_plugin_disabled = 2132018358;

    public static int site = 2132018359;

    public static int skip_loading = 2132018360;

    public static int skip_setup = 2132018361;

    public static int skip_startup_account_select_key = 2132018362;

    public static int skip_startup_account_select_pref = 2132018363;

    public static int skip_type_credits = 2132018364;

    public static int skip_type_ed = 2132018365;

    public static int skip_type_format = 2132018366;

    public static int skip_type_intro = 2132018367;

    public static int skip_type_mixed_ed = 2132018368;

    public static int skip_type_mixed_op = 2132018369;

    public static int skip_type_op = 2132018370;

    public static int skip_type_preview = 2132018371;

    public static int skip_type_recap = 2132018372;

    public static int skip_update = 2132018373;

    public static int skip_update_key = 2132018374;

    public static int slide_up_again_to_exceed_100 = 2132018375;

    public static int software_decoding = 2132018377;

    public static int software_decoding_desc = 2132018378;

    public static int software_decoding_key = 2132018379;

    public static int sort = 2132018380;

    public static int sort_alphabetical_a = 2132018381;

    public static int sort_alphabetical_z = 2132018382;

    public static int sort_apply = 2132018383;

    public static int sort_button_date = 2132018384;

    public static int sort_button_episode = 2132018385;

    public static int sort_button_rating = 2132018386;

    public static int sort_by = 2132018387;

    public static int sort_cancel = 2132018388;

    public static int sort_clear = 2132018389;

    public static int sort_close = 2132018390;

    public static int sort_copy = 2132018391;

    public static int sort_episodes_date_newest = 2132018392;

    public static int sort_episodes_date_oldest = 2132018393;

    public static int sort_episodes_number_asc = 2132018394;

    public static int sort_episodes_number_desc = 2132018395;

    public static int sort_episodes_rating_high_low = 2132018396;

    public static int sort_episodes_rating_low_high = 2132018397;

    public static int sort_rating_asc = 2132018398;

    public static int sort_rating_desc = 2132018399;

    public static int sort_release_date_new = 2132018400;

    public static int sort_release_date_old = 2132018401;

    public static int sort_save = 2132018402;

    public static int sort_updated_new = 2132018403;

    public static int sort_updated_old = 2132018404;

    public static int source_error = 2132018405;

    public static int source_name = 2132018406;

    public static int source_priority = 2132018407;

    public static int source_priority_help = 2132018408;

    public static int speech_recognition_unavailable = 2132018409;

    public static int speed_setting_summary = 2132018410;

    public static int speedup_key = 2132018411;

    public static int speedup_summary = 2132018412;

    public static int speedup_title = 2132018413;

    public static int start = 2132018414;

    public static int start_paused_settings = 2132018415;

    public static int start_paused_settings_des = 2132018416;

    public static int starting_plugin_update_manually = 2132018417;

    public static int status = 2132018421;

    public static int status_completed = 2132018423;

    public static int status_ongoing = 2132018424;

    public static int stop = 2132018425;

    public static int storage_error = 2132018426;

    public static int storage_size_format = 2132018427;

    public static int stream = 2132018428;

    public static int subdl_key = 2132018429;

    public static int subs_auto_select_language = 2132018430;

    public static int subs_background_color = 2132018431;

    public static int subs_default_reset_toast = 2132018432;

    public static int subs_download_languages = 2132018433;

    public static int subs_edge = 2132018434;

    public static int subs_edge_size = 2132018435;

    public static int subs_edge_type = 2132018436;

    public static int subs_font = 2132018437;

    public static int subs_font_size = 2132018438;

    public static int subs_hold_to_reset_to_default = 2132018439;

    public static int subs_import_text = 2132018440;

    public static int subs_outline_color = 2132018441;

    public static int subs_subtitle_alignment = 2132018442;

    public static int subs_subtitle_elevation = 2132018443;

    public static int subs_subtitle_languages = 2132018444;

    public static int subs_text_color = 2132018445;

    public static int subs_window_color = 2132018446;

    public static int subscribe_tooltip = 2132018447;

    public static int subscription_deleted = 2132018448;

    public static int subscription_episode_released = 2132018449;

    public static int subscription_in_progress_notification = 2132018450;

    public static int subscription_list_name = 2132018451;

    public static int subscription_new = 2132018452;

    public static int subtitle_offset = 2132018453;

    public static int subtitle_offset_extra_hint_before_format = 2132018454;

    public static int subtitle_offset_extra_hint_later_format = 2132018455;

    public static int subtitle_offset_extra_hint_none_format = 2132018456;

    public static int subtitle_offset_hint = 2132018457;

    public static int subtitle_offset_title = 2132018458;

    public static int subtitle_settings_chromecast_key = 2132018459;

    public static int subtitle_settings_key = 2132018460;

    public static int subtitles_depressed = 2132018461;

    public static int subtitles_encoding = 2132018462;

    public static int subtitles_encoding_key = 2132018463;

    public static int subtitles_example_text = 2132018464;

    public static int subtitles_filter_lang = 2132018465;

    public static int subtitles_from_embedded = 2132018466;

    public static int subtitles_from_online = 2132018467;

    public static int subtitles_none = 2132018468;

    public static int subtitles_outline = 2132018469;

    public static int subtitles_raised = 2132018470;

    public static int subtitles_remove_bloat = 2132018471;

    public static int subtitles_remove_captions = 2132018472;

    public static int subtitles_settings = 2132018473;

    public static int subtitles_shadow = 2132018474;

    public static int swipe_enabled_key = 2132018476;

    public static int swipe_to_change_settings = 2132018477;

    public static int swipe_to_change_settings_des = 2132018478;

    public static int swipe_to_seek_settings = 2132018479;

    public static int swipe_to_seek_settings_des = 2132018480;

    public static int swipe_vertical_enabled_key = 2132018481;

    public static int switch_account = 2132018482;

    public static int sync_score = 2132018484;

    public static int sync_score_format = 2132018485;

    public static int sync_total_episodes_none = 2132018486;

    public static int sync_total_episodes_some = 2132018487;

    public static int synopsis = 2132018488;

    public static int test_extensions = 2132018491;

    public static int test_extensions_summary = 2132018492;

    public static int test_failed = 2132018493;

    public static int test_log = 2132018494;

    public static int test_passed = 2132018495;

    public static int test_providers_key = 2132018496;

    public static int test_warning = 2132018497;

    public static int title = 2132018498;

    public static int title_downloads = 2132018499;

    public static int title_home = 2132018500;

    public static int title_live_tv = 2132018501;

    public static int title_search = 2132018502;

    public static int title_settings = 2132018503;

    public static int toast_copied = 2132018504;

    public static int top_center = 2132018507;

    public static int top_left = 2132018508;

    public static int top_right = 2132018509;

    public static int torrent = 2132018510;

    public static int torrent_info = 2132018511;

    public static int torrent_no_plot = 2132018512;

    public static int torrent_not_accepted = 2132018513;

    public static int torrent_plot = 2132018514;

    public static int torrent_preferred_media = 2132018515;

    public static int torrent_singular = 2132018516;

    public static int tracks = 2132018517;

    public static int trailer = 2132018518;

    public static int tv_layout = 2132018519;

    public static int tv_layout_clock_key = 2132018520;

    public static int tv_layout_clock_settings = 2132018521;

    public static int tv_layout_clock_settings_des = 2132018522;

    public static int tv_no_focus_tag = 2132018523;

    public static int tv_series = 2132018524;

    public static int tv_series_singular = 2132018525;

    public static int type_completed = 2132018526;

    public static int type_dropped = 2132018527;

    public static int type_none = 2132018528;

    public static int type_on_hold = 2132018529;

    public static int type_plan_to_watch = 2132018530;

    public static int type_re_watching = 2132018531;

    public static int type_watching = 2132018532;

    public static int unable_to_inflate = 2132018533;

    public static int unexpected_error = 2132018534;

    public static int unfavorite = 2132018535;

    public static int unsupported_error = 2132018536;

    public static int update = 2132018537;

    public static int update_notification_downloading = 2132018538;

    public static int update_notification_failed = 2132018539;

    public static int update_notification_installing = 2132018540;

    public static int update_plugins = 2132018541;

    public static int update_plugins_manually = 2132018542;

    public static int update_started = 2132018543;

    public static int updates_settings = 2132018544;

    public static int updates_settings_des = 2132018545;

    public static int upload_sync = 2132018546;

    public static int uppercase_all_subtitles = 2132018547;

    public static int use = 2132018548;

    public static int use_default_account = 2132018551;

    public static int use_system_brightness_key = 2132018557;

    public static int use_system_brightness_settings = 2132018558;

    public static int use_system_brightness_settings_des = 2132018559;

    public static int used_storage = 2132018560;

    public static int video_aspect_ratio_resize = 2132018563;

    public static int video_buffer_clear_key = 2132018564;

    public static int video_buffer_clear_settings = 2132018565;

    public static int video_buffer_disk_key = 2132018566;

    public static int video_buffer_disk_settings = 2132018567;

    public static int video_buffer_length_key = 2132018568;

    public static int video_buffer_length_settings = 2132018569;

    public static int video_buffer_size_key = 2132018570;

    public static int video_buffer_size_settings = 2132018571;

    public static int video_disk_description = 2132018572;

    public static int video_info = 2132018573;

    public static int video_lock = 2132018574;

    public static int video_ram_description = 2132018575;

    public static int video_singular = 2132018576;

    public static int video_skip_op = 2132018577;

    public static int video_source = 2132018578;

    public static int video_tracks = 2132018579;

    public static int view_public_repositories_button = 2132018580;

    public static int view_public_repositories_button_short = 2132018581;

    public static int volume_exceeded_100 = 2132018582;

    public static int vpn_might_be_needed = 2132018583;

    public static int vpn_torrent = 2132018584;

    public static int watch_quality_pref = 2132018586;

    public static int watch_quality_pref_data = 2132018587;

    public static int wifi = 2132018588;

    public static int year = 2132018589;

    public static int year_format = 2132018590;

    public static int yes = 2132018591;

    private string() {}
  }

  public static final class style {
    public static int AlertDialogCustom = 2132082690;

    public static int AlertDialogCustomBlack = 2132082691;

    public static int AlertDialogCustomTransparent = 2132082692;

    public static int AmoledMode = 2132082693;

    public static int AmoledModeLight = 2132082694;

    public static int AndroidSearchView = 2132082695;

    public static int AppBottomSheetDialogTheme = 2132082705;

    public static int AppButtonStyle = 2132082706;

    public static int AppEditStyle = 2132082707;

    public static int AppMaterialButtonStyle = 2132082708;

    public static int AppModalStyle = 2132082709;

    public static int AppSearchViewStyle = 2132082710;

    public static int AppTextViewStyle = 2132082711;

    public static int AppTheme = 2132082712;

    public static int AppThemeTvOverlay = 2132082714;

    public static int BlackButton = 2132083004;

    public static int BlackButton_Dialog = 2132083005;

    public static int BlackLabel = 2132083006;

    public static int CheckLabel = 2132083013;

    public static int ChipFilled = 2132083015;

    public static int ChipFilledSemiTransparent = 2132083016;

    public static int ChipParent = 2132083017;

    public static int CircularProgress = 2132083018;

    public static int ContinueWatchingCircularProgress = 2132083019;

    public static int ContinueWatchingPlayUnderlayProgress = 2132083020;

    public static int CustomCastExpandedController = 2132083021;

    public static int CustomCastMiniController = 2132083022;

    public static int CustomIndicator = 2132083024;

    public static int CustomPreferenceStyle = 2132083025;

    public static int CustomPreferenceThemeOverlay = 2132083026;

    public static int CustomSeekBarPreferenceStyle = 2132083027;

    public static int CustomSwitchPreferenceStyle = 2132083028;

    public static int DarkFragment = 2132083029;

    public static int DialogFullscreen = 2132083030;

    public static int DialogFullscreenPlayer = 2132083031;

    public static int DialogHalfFullscreen = 2132083032;

    public static int DownloadHeaderCircularProgress = 2132083034;

    public static int DownloadHeaderPlayUnderlayProgress = 2132083035;

    public static int DraculaMode = 2132083036;

    public static int DubButton = 2132083037;

    public static int EpisodeCircularProgress = 2132083040;

    public static int EpisodePlayUnderlayProgress = 2132083041;

    public static int EpisodeTextButton = 2132083042;

    public static int ExtendedFloatingActionButton = 2132083075;

    public static int HomeCircularProgress = 2132083077;

    public static int HomePlayUnderlayProgress = 2132083078;

    public static int LavenderMode = 2132083079;

    public static int LightMode = 2132083080;

    public static int ListViewStyle = 2132083081;

    public static int LoadedStyle = 2132083082;

    public static int MonetMode = 2132083108;

    public static int MultiSelectButton = 2132083121;

    public static int NiceButton = 2132083122;

    public static int NoCheckLabel = 2132083123;

    public static int OverlayPrimaryColorBanana = 2132083124;

    public static int OverlayPrimaryColorBlue = 2132083125;

    public static int OverlayPrimaryColorBrown = 2132083126;

    public static int OverlayPrimaryColorCarnationPink = 2132083127;

    public static int OverlayPrimaryColorCoolBlue = 2132083128;

    public static int OverlayPrimaryColorDandelionYellow = 2132083129;

    public static int OverlayPrimaryColorDarkGreen = 2132083130;

    public static int OverlayPrimaryColorGreen = 2132083131;

    public static int OverlayPrimaryColorGreenApple = 2132083132;

    public static int OverlayPrimaryColorGrey = 2132083133;

    public static int OverlayPrimaryColorLavender = 2132083134;

    public static int OverlayPrimaryColorMaroon = 2132083135;

    public static int OverlayPrimaryColorMonet = 2132083136;

    public static int OverlayPrimaryColorMonetTwo = 2132083137;

    public static int OverlayPrimaryColorNavyBlue = 2132083138;

    public static int OverlayPrimaryColorNormal = 2132083139;

    public static int OverlayPrimaryColorOrange = 2132083140;

    public static int OverlayPrimaryColorParty = 2132083141;

    public static int OverlayPrimaryColorPink = 2132083142;

    public static int OverlayPrimaryColorPurple = 2132083143;

    public static int OverlayPrimaryColorRed = 2132083144;

    public static int OverlayPrimaryColorWhite = 2132083145;

    public static int PlayUnderlayProgress = 2132083160;

    public static int PopupMenu = 2132083161;

    public static int PreferenceTheme = 2132083190;

    public static int RatingButton = 2132083194;

    public static int RedGlossyOverlay = 2132083195;

    public static int RegularButtonTV = 2132083196;

    public static int ResultButtonTV = 2132083197;

    public static int ResultInfoText = 2132083198;

    public static int ResultMarqueeButtonText = 2132083199;

    public static int ResultSmallButtonTV = 2132083200;

    public static int RoundProgressbar = 2132083201;

    public static int RoundedImageView = 2132083202;

    public static int RoundedSelectableButton = 2132083203;

    public static int RoundedSelectableButtonIcon = 2132083204;

    public static int SearchBox = 2132083222;

    public static int SelectableButton = 2132083223;

    public static int SelectableButtonTV = 2132083224;

    public static int SettingsItem = 2132083225;

    public static int SilentBlueMode = 2132083323;

    public static int SmallBlackButton = 2132083364;

    public static int SmallWhiteButton = 2132083365;

    public static int SubButton = 2132083366;

    public static int SyncButton = 2132083367;

    public static int TabNoCaps = 2132083368;

    public static int Tag = 2132083369;

    public static int Theme_AlertDialog = 2132083540;

    public static int Theme_Widget_Tabs = 2132083738;

    public static int TypeButton = 2132083902;

    public static int VideoButton = 2132083903;

    public static int VideoButtonTV = 2132083904;

    public static int WatchHeaderText = 2132083909;

    public static int WhiteButton = 2132083910;

    public static int WhiteButton_Dialog = 2132083911;

    public static int customCastDefColor = 2132084419;

    public static int customRatingBar = 2132084420;

    private style() {}
  }

  public static final class styleable {
    public static int CustomCast_customCastBackgroundColor;

    public static int FlowLayout_Layout_itemSpacing;

    public static int Focus_focusBackground;

    public static int MainColors_account_unselected_stroke;

    public static int MainColors_black = 1;

    public static int MainColors_boxItemBackground = 2;

    public static int MainColors_colorOngoing = 3;

    public static int MainColors_colorPrimary = 4;

    public static int MainColors_colorPrimaryDark = 5;

    public static int MainColors_colorSearch = 6;

    public static int MainColors_grayTextColor = 7;

    public static int MainColors_iconColor = 8;

    public static int MainColors_iconGrayBackground = 9;

    public static int MainColors_primaryBlackBackground = 10;

    public static int MainColors_primaryGrayBackground = 11;

    public static int MainColors_textColor = 12;

    public static int MainColors_white = 13;

    public static int PercentageCropImageView_cropXCenterOffsetPct;

    public static int PercentageCropImageView_cropYCenterOffsetPct = 1;

    public static int PieFetchButton_download_animate_waiting;

    public static int PieFetchButton_download_background_progress = 1;

    public static int PieFetchButton_download_fill = 2;

    public static int PieFetchButton_download_fill_color = 3;

    public static int PieFetchButton_download_fill_override = 4;

    public static int PieFetchButton_download_hide_when_icon = 5;

    public static int PieFetchButton_download_icon_active = 6;

    public static int PieFetchButton_download_icon_color = 7;

    public static int PieFetchButton_download_icon_complete = 8;

    public static int PieFetchButton_download_icon_error = 9;

    public static int PieFetchButton_download_icon_init = 10;

    public static int PieFetchButton_download_icon_paused = 11;

    public static int PieFetchButton_download_icon_removed = 12;

    public static int PieFetchButton_download_icon_scale = 13;

    public static int PieFetchButton_download_icon_waiting = 14;

    public static int PieFetchButton_download_layout = 15;

    public static int PieFetchButton_download_outline_active = 16;

    public static int PieFetchButton_download_outline_color = 17;

    public static int PieFetchButton_download_outline_non_active = 18;

    public static int PieFetchButton_download_progress_drawable = 19;

    public static int PieFetchButton_download_waiting_animation = 20;

    public static int TestView_header_text;

    public static int[] CustomCast = new int[] {
      2130969070
    };

    public static int[] FlowLayout_Layout = new int[] {
      2130969449
    };

    public static int[] FlowLayout_Layout_layout_space = new int[] { };

    public static int[] Focus = new int[] {
      2130969303
    };

    public static int[] MainColors = new int[] {
      2130968578, 2130968716, 2130968735, 2130968946,
      2130968949, 2130968951, 2130968958, 2130969339,
      2130969383, 2130969386, 2130969871, 2130969872,
      2130970201, 2130970367
    };

    public static int[] PercentageCropImageView = new int[] {
      2130969062, 2130969063
    };

    public static int[] PieFetchButton = new int[] {
      2130969122, 2130969123, 2130969124, 2130969125,
      2130969126, 2130969127, 2130969128, 2130969129,
      2130969130, 2130969131, 2130969132, 2130969133,
      2130969134, 2130969135, 2130969136, 2130969137,
      2130969138, 2130969139, 2130969140, 2130969141,
      2130969142
    };

    public static int[] TestView = new int[] {
      2130969356
    };

    private styleable() {}
  }

  public static final class xml {
    public static int backup_descriptor = 2132213760;

    public static int data_extraction_rules = 2132213761;

    public static int provider_paths = 2132213769;

    public static int settings_account = 2132213770;

    public static int settings_general = 2132213771;

    public static int settings_player = 2132213772;

    public static int settings_providers = 2132213773;

    public static int settings_ui = 2132213774;

    public static int settings_updates = 2132213775;

    private xml() {}
  }
}
