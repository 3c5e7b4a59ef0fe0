package com.mm.androidapp;

public final class R {

    public static final class color {
        public static final int abc_search_url_text_holo = 2131427475;
        public static final int abc_search_url_text_normal = 2131427339;
        public static final int abc_search_url_text_pressed = 2131427341;
        public static final int abc_search_url_text_selected = 2131427340;
        public static final int action_mode_back = 2131427474;
        public static final int app_background_color = 2131427388;
        public static final int app_background_disabled_color = 2131427389;
        public static final int app_border = 2131427413;
        public static final int app_border_selected = 2131427412;
        public static final int app_date_color_in_list_conversation = 2131427401;
        public static final int app_diag_back = 2131427387;
        public static final int app_facebook_color = 2131427390;
        public static final int app_header_color = 2131427407;
        public static final int app_header_color_profile = 2131427410;
        public static final int app_header_line_color = 2131427408;
        public static final int app_header_line_profile_color = 2131427409;
        public static final int app_header_text_color = 2131427411;
        public static final int app_last_message_color = 2131427400;
        public static final int app_message_color = 2131427406;
        public static final int app_name_message_color = 2131427398;
        public static final int app_name_message_color_unread = 2131427399;
        public static final int app_splash_color = 2131427386;
        public static final int app_text_color = 2131427392;
        public static final int app_text_color_category = 2131427397;
        public static final int app_text_color_login = 2131427394;
        public static final int app_text_color_menu_profile = 2131427404;
        public static final int app_text_color_questions = 2131427395;
        public static final int app_text_color_youarein = 2131427393;
        public static final int app_text_green = 2131427402;
        public static final int app_text_share_popup = 2131427396;
        public static final int app_text_with_background_color = 2131427403;
        public static final int app_upgrade_to_premium_menu_background = 2131427391;
        public static final int app_upgrade_to_premium_menu_text = 2131427405;
        public static final int between_0_30 = 2131427459;
        public static final int between_30_50 = 2131427458;
        public static final int between_50_70 = 2131427457;
        public static final int between_70_90 = 2131427456;
        public static final int between_90_100 = 2131427455;
        public static final int card_bg = 2131427414;
        public static final int card_outline = 2131427415;
        public static final int cardview_dark_background = 2131427360;
        public static final int cardview_light_background = 2131427359;
        public static final int cardview_shadow_end_color = 2131427362;
        public static final int cardview_shadow_start_color = 2131427361;
        public static final int chat_box_left = 2131427445;
        public static final int chat_box_right = 2131427444;
        public static final int chat_date_separator = 2131427448;
        public static final int chat_date_separator_text = 2131427449;
        public static final int chat_text_color = 2131427447;
        public static final int chat_time_color = 2131427446;
        public static final int circle_between_0_30 = 2131427466;
        public static final int circle_between_30_50 = 2131427465;
        public static final int circle_between_50_100 = 2131427464;
        public static final int com_facebook_blue = 2131427330;
        public static final int com_facebook_likeboxcountview_border_color = 2131427337;
        public static final int com_facebook_likeboxcountview_text_color = 2131427338;
        public static final int com_facebook_likebutton_text_color = 2131427336;
        public static final int com_facebook_likeview_text_color = 2131427335;
        public static final int com_facebook_loginview_text_color = 2131427334;
        public static final int com_facebook_picker_search_bar_background = 2131427328;
        public static final int com_facebook_picker_search_bar_text = 2131427329;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131427332;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 2131427331;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131427333;
        public static final int common_action_bar_splitter = 2131427372;
        public static final int common_signin_btn_dark_text_default = 2131427363;
        public static final int common_signin_btn_dark_text_disabled = 2131427365;
        public static final int common_signin_btn_dark_text_focused = 2131427366;
        public static final int common_signin_btn_dark_text_pressed = 2131427364;
        public static final int common_signin_btn_default_background = 2131427371;
        public static final int common_signin_btn_light_text_default = 2131427367;
        public static final int common_signin_btn_light_text_disabled = 2131427369;
        public static final int common_signin_btn_light_text_focused = 2131427370;
        public static final int common_signin_btn_light_text_pressed = 2131427368;
        public static final int common_signin_btn_text_dark = 2131427476;
        public static final int common_signin_btn_text_light = 2131427477;
        public static final int dark_gray = 2131427468;
        public static final int dark_gray_pressed = 2131427469;
        public static final int darker_gray = 2131427470;
        public static final int default_circle_indicator_fill_color = 2131427350;
        public static final int default_circle_indicator_page_color = 2131427351;
        public static final int default_circle_indicator_stroke_color = 2131427352;
        public static final int default_line_indicator_selected_color = 2131427353;
        public static final int default_line_indicator_unselected_color = 2131427354;
        public static final int default_title_indicator_footer_color = 2131427355;
        public static final int default_title_indicator_selected_color = 2131427356;
        public static final int default_title_indicator_text_color = 2131427357;
        public static final int default_underline_indicator_selected_color = 2131427358;
        public static final int delete_conv_background_color = 2131427461;
        public static final int delete_conv_text_color = 2131427460;
        public static final int example_colors_state = 2131427478;
        public static final int fifth_offre = 2131427437;
        public static final int first_offre = 2131427433;
        public static final int fourth_offre = 2131427436;
        public static final int friend_request = 2131427453;
        public static final int light_gray = 2131427467;
        public static final int menu_scroll_color = 2131427419;
        public static final int menu_scroll_text_color = 2131427420;
        public static final int menu_separator_1 = 2131427421;
        public static final int menu_separator_2 = 2131427422;
        public static final int menu_separator_3 = 2131427423;
        public static final int menu_separator_4 = 2131427424;
        public static final int menu_separator_5 = 2131427425;
        public static final int menu_separator_6 = 2131427426;
        public static final int menu_separator_7 = 2131427427;
        public static final int menu_separator_8 = 2131427428;
        public static final int minus25_tolike_text_color = 2131427450;
        public static final int my_friends_cricle_border_color = 2131427431;
        public static final int new_blue_color = 2131427473;
        public static final int not_now = 2131427454;
        public static final int percentage_bar = 2131427452;
        public static final int percentage_bar_backgroud = 2131427451;
        public static final int popup_free_week_button_color = 2131427442;
        public static final int popup_free_week_button_text_color = 2131427443;
        public static final int popup_free_week_text_color = 2131427441;
        public static final int popup_transparent_button = 2131427438;
        public static final int popup_transparent_button_facebook = 2131427439;
        public static final int popup_transparent_text_color = 2131427440;
        public static final int second_offre = 2131427434;
        public static final int signin_button = 2131427471;
        public static final int signin_button_insta = 2131427472;
        public static final int spinner_wheel_circle_color = 2131427418;
        public static final int spinner_wheel_color = 2131427416;
        public static final int spinner_wheel_text_color = 2131427417;
        public static final int text_header_travel = 2131427432;
        public static final int third_offre = 2131427435;
        public static final int transparet_image = 2131427429;
        public static final int transparet_image_text_color = 2131427430;
        public static final int upgrade_to_premium_free_week_text_color = 2131427462;
        public static final int upgrade_to_premium_packages_color = 2131427463;
        public static final int vpi__background_holo_dark = 2131427342;
        public static final int vpi__background_holo_light = 2131427343;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131427346;
        public static final int vpi__bright_foreground_disabled_holo_light = 2131427347;
        public static final int vpi__bright_foreground_holo_dark = 2131427344;
        public static final int vpi__bright_foreground_holo_light = 2131427345;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131427348;
        public static final int vpi__bright_foreground_inverse_holo_light = 2131427349;
        public static final int vpi__dark_theme = 2131427479;
        public static final int vpi__light_theme = 2131427480;
        public static final int wallet_bright_foreground_disabled_holo_light = 2131427378;
        public static final int wallet_bright_foreground_holo_dark = 2131427373;
        public static final int wallet_bright_foreground_holo_light = 2131427379;
        public static final int wallet_dim_foreground_disabled_holo_dark = 2131427375;
        public static final int wallet_dim_foreground_holo_dark = 2131427374;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131427377;
        public static final int wallet_dim_foreground_inverse_holo_dark = 2131427376;
        public static final int wallet_highlighted_text_holo_dark = 2131427383;
        public static final int wallet_highlighted_text_holo_light = 2131427382;
        public static final int wallet_hint_foreground_holo_dark = 2131427381;
        public static final int wallet_hint_foreground_holo_light = 2131427380;
        public static final int wallet_holo_blue_light = 2131427384;
        public static final int wallet_link_text_light = 2131427385;
        public static final int wallet_primary_text_holo_light = 2131427481;
        public static final int wallet_secondary_text_holo_dark = 2131427482;
    }

    public static final class dimen {
        public static final int abc_action_bar_default_height = 2131361824;
        public static final int abc_action_bar_icon_vertical_padding = 2131361825;
        public static final int abc_action_bar_progress_bar_size = 2131361832;
        public static final int abc_action_bar_stacked_max_height = 2131361831;
        public static final int abc_action_bar_stacked_tab_max_width = 2131361823;
        public static final int abc_action_bar_subtitle_bottom_margin = 2131361829;
        public static final int abc_action_bar_subtitle_text_size = 2131361827;
        public static final int abc_action_bar_subtitle_top_margin = 2131361828;
        public static final int abc_action_bar_title_text_size = 2131361826;
        public static final int abc_action_button_min_width = 2131361830;
        public static final int abc_config_prefDialogWidth = 2131361822;
        public static final int abc_dropdownitem_icon_width = 2131361838;
        public static final int abc_dropdownitem_text_padding_left = 2131361836;
        public static final int abc_dropdownitem_text_padding_right = 2131361837;
        public static final int abc_panel_menu_list_width = 2131361833;
        public static final int abc_search_view_preferred_width = 2131361835;
        public static final int abc_search_view_text_min_width = 2131361834;
        public static final int activity_horizontal_margin = 2131361860;
        public static final int activity_vertical_margin = 2131361861;
        public static final int app_circle_nearby_width = 2131361867;
        public static final int app_defaultsize_h = 2131361863;
        public static final int app_defaultsize_w = 2131361862;
        public static final int app_header_text_size = 2131361866;
        public static final int app_minimumsize_h = 2131361865;
        public static final int app_minimumsize_w = 2131361864;
        public static final int cardview_compat_inset_shadow = 2131361859;
        public static final int cardview_default_elevation = 2131361858;
        public static final int cardview_default_radius = 2131361857;
        public static final int com_facebook_likeboxcountview_border_radius = 2131361813;
        public static final int com_facebook_likeboxcountview_border_width = 2131361814;
        public static final int com_facebook_likeboxcountview_caret_height = 2131361812;
        public static final int com_facebook_likeboxcountview_caret_width = 2131361811;
        public static final int com_facebook_likeboxcountview_text_padding = 2131361816;
        public static final int com_facebook_likeboxcountview_text_size = 2131361815;
        public static final int com_facebook_likebutton_compound_drawable_padding = 2131361809;
        public static final int com_facebook_likebutton_padding_bottom = 2131361808;
        public static final int com_facebook_likebutton_padding_left = 2131361805;
        public static final int com_facebook_likebutton_padding_right = 2131361806;
        public static final int com_facebook_likebutton_padding_top = 2131361807;
        public static final int com_facebook_likebutton_text_size = 2131361810;
        public static final int com_facebook_likeview_edge_padding = 2131361803;
        public static final int com_facebook_likeview_internal_padding = 2131361804;
        public static final int com_facebook_likeview_text_size = 2131361802;
        public static final int com_facebook_loginview_compound_drawable_padding = 2131361800;
        public static final int com_facebook_loginview_padding_bottom = 2131361799;
        public static final int com_facebook_loginview_padding_left = 2131361796;
        public static final int com_facebook_loginview_padding_right = 2131361797;
        public static final int com_facebook_loginview_padding_top = 2131361798;
        public static final int com_facebook_loginview_text_size = 2131361801;
        public static final int com_facebook_picker_divider_width = 2131361793;
        public static final int com_facebook_picker_place_image_size = 2131361792;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131361819;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131361818;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131361817;
        public static final int com_facebook_tooltip_horizontal_padding = 2131361820;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131361795;
        public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131361794;
        public static final int default_circle_indicator_radius = 2131361839;
        public static final int default_circle_indicator_stroke_width = 2131361840;
        public static final int default_line_indicator_gap_width = 2131361842;
        public static final int default_line_indicator_line_width = 2131361841;
        public static final int default_line_indicator_stroke_width = 2131361843;
        public static final int default_title_indicator_clip_padding = 2131361844;
        public static final int default_title_indicator_footer_indicator_height = 2131361846;
        public static final int default_title_indicator_footer_indicator_underline_padding = 2131361847;
        public static final int default_title_indicator_footer_line_height = 2131361845;
        public static final int default_title_indicator_footer_padding = 2131361848;
        public static final int default_title_indicator_text_size = 2131361849;
        public static final int default_title_indicator_title_padding = 2131361850;
        public static final int default_title_indicator_top_padding = 2131361851;
        public static final int header_footer_left_right_padding = 2131361855;
        public static final int header_footer_top_bottom_padding = 2131361856;
        public static final int indicator_corner_radius = 2131361853;
        public static final int indicator_internal_padding = 2131361854;
        public static final int indicator_right_padding = 2131361852;
        public static final int keyboard_height = 2131361821;
        public static final int share_profile_height = 2131361868;
    }

    public static final class integer {
        public static final int abc_max_action_buttons = 2131558400;
        public static final int default_circle_indicator_orientation = 2131558401;
        public static final int default_title_indicator_footer_indicator_style = 2131558402;
        public static final int default_title_indicator_line_position = 2131558403;
        public static final int default_underline_indicator_fade_delay = 2131558404;
        public static final int default_underline_indicator_fade_length = 2131558405;
        public static final int google_play_services_version = 2131558406;
        public static final int header_is_bold = 2131558408;
        public static final int value_to_like = 2131558407;
    }

    public static final class layout {
        public static final int abc_action_bar_decor = 2130903040;
        public static final int abc_action_bar_decor_include = 2130903041;
        public static final int abc_action_bar_decor_overlay = 2130903042;
        public static final int abc_action_bar_home = 2130903043;
        public static final int abc_action_bar_tab = 2130903044;
        public static final int abc_action_bar_tabbar = 2130903045;
        public static final int abc_action_bar_title_item = 2130903046;
        public static final int abc_action_bar_view_list_nav_layout = 2130903047;
        public static final int abc_action_menu_item_layout = 2130903048;
        public static final int abc_action_menu_layout = 2130903049;
        public static final int abc_action_mode_bar = 2130903050;
        public static final int abc_action_mode_close_item = 2130903051;
        public static final int abc_activity_chooser_view = 2130903052;
        public static final int abc_activity_chooser_view_include = 2130903053;
        public static final int abc_activity_chooser_view_list_item = 2130903054;
        public static final int abc_expanded_menu_layout = 2130903055;
        public static final int abc_list_menu_item_checkbox = 2130903056;
        public static final int abc_list_menu_item_icon = 2130903057;
        public static final int abc_list_menu_item_layout = 2130903058;
        public static final int abc_list_menu_item_radio = 2130903059;
        public static final int abc_popup_menu_item_layout = 2130903060;
        public static final int abc_search_dropdown_item_icons_2line = 2130903061;
        public static final int abc_search_view = 2130903062;
        public static final int activity_coins = 2130903063;
        public static final int activity_insta_photos = 2130903064;
        public static final int activity_main = 2130903065;
        public static final int activity_register = 2130903066;
        public static final int activity_scheme = 2130903067;
        public static final int activity_sign_in_email = 2130903068;
        public static final int activity_update_profile_intermediate = 2130903069;
        public static final int all_conversation_list_fragment = 2130903070;
        public static final int all_friends_fragment = 2130903071;
        public static final int btn_more = 2130903072;
        public static final int card_container_fragment = 2130903073;
        public static final int category_fragment = 2130903074;
        public static final int celebrities_fragment = 2130903075;
        public static final int change_location_fragment = 2130903076;
        public static final int chat_date_header = 2130903077;
        public static final int city_details = 2130903078;
        public static final int com_facebook_friendpickerfragment = 2130903079;
        public static final int com_facebook_login_activity_layout = 2130903080;
        public static final int com_facebook_picker_activity_circle_row = 2130903081;
        public static final int com_facebook_picker_checkbox = 2130903082;
        public static final int com_facebook_picker_image = 2130903083;
        public static final int com_facebook_picker_list_row = 2130903084;
        public static final int com_facebook_picker_list_section_header = 2130903085;
        public static final int com_facebook_picker_search_box = 2130903086;
        public static final int com_facebook_picker_title_bar = 2130903087;
        public static final int com_facebook_picker_title_bar_stub = 2130903088;
        public static final int com_facebook_placepickerfragment = 2130903089;
        public static final int com_facebook_placepickerfragment_list_row = 2130903090;
        public static final int com_facebook_search_bar_layout = 2130903091;
        public static final int com_facebook_tooltip_bubble = 2130903092;
        public static final int com_facebook_usersettingsfragment = 2130903093;
        public static final int conversation_list_activity = 2130903094;
        public static final int dialog_gift_messages = 2130903095;
        public static final int done_fragment = 2130903096;
        public static final int edit_profile_activity = 2130903097;
        public static final int emojicon_grid = 2130903098;
        public static final int emojicon_item = 2130903099;
        public static final int emojicons = 2130903100;
        public static final int footer_pbar = 2130903101;
        public static final int fragment_on_fire = 2130903102;
        public static final int friend_request_fragment = 2130903103;
        public static final int friend_score_post = 2130903104;
        public static final int friend_selector_activity = 2130903105;
        public static final int friendcount_diaglog = 2130903106;
        public static final int gift_item = 2130903107;
        public static final int gift_single_request_popup = 2130903108;
        public static final int header = 2130903109;
        public static final int header_drawer = 2130903110;
        public static final int header_profile = 2130903111;
        public static final int home_activity = 2130903112;
        public static final int image_message_left = 2130903113;
        public static final int image_message_right = 2130903114;
        public static final int isothers_inflater = 2130903115;
        public static final int item_coins = 2130903116;
        public static final int item_gift_left = 2130903117;
        public static final int item_gift_right = 2130903118;
        public static final int item_premium_pager = 2130903119;
        public static final int language_layout = 2130903120;
        public static final int layout_login_included = 2130903121;
        public static final int layout_signin_signup_included = 2130903122;
        public static final int list_activity = 2130903123;
        public static final int list_item = 2130903124;
        public static final int list_item_all_conv = 2130903125;
        public static final int list_item_facebook = 2130903126;
        public static final int list_item_purchase = 2130903127;
        public static final int location_list_item = 2130903128;
        public static final int login_layout = 2130903129;
        public static final int main = 2130903130;
        public static final int main_layout = 2130903131;
        public static final int message_right = 2130903132;
        public static final int my_friends_fragment = 2130903133;
        public static final int mytabs_layout = 2130903134;
        public static final int nearest_fragment = 2130903135;
        public static final int new_login_layout = 2130903136;
        public static final int new_request_popup = 2130903137;
        public static final int no_results = 2130903138;
        public static final int on_fire_grid_item = 2130903139;
        public static final int photos_activity = 2130903140;
        public static final int popup_coins = 2130903141;
        public static final int popup_gift_request = 2130903142;
        public static final int popup_got_it = 2130903143;
        public static final int popup_message_request = 2130903144;
        public static final int popup_messages = 2130903145;
        public static final int popup_promo = 2130903146;
        public static final int popup_remove_edit_photo = 2130903147;
        public static final int popup_you_earned = 2130903148;
        public static final int premium_activity = 2130903149;
        public static final int profile_activity = 2130903150;
        public static final int profile_card = 2130903151;
        public static final int profile_image = 2130903152;
        public static final int pull_to_refresh_header_horizontal = 2130903153;
        public static final int pull_to_refresh_header_vertical = 2130903154;
        public static final int question_fragment = 2130903155;
        public static final int resend_contine_layout = 2130903156;
        public static final int row_grid = 2130903157;
        public static final int row_grid_city_details = 2130903158;
        public static final int settings_activity = 2130903159;
        public static final int share_or_send = 2130903160;
        public static final int signup_form = 2130903161;
        public static final int splash_layout = 2130903162;
        public static final int support_simple_spinner_dropdown_item = 2130903163;
        public static final int swipe_fragment = 2130903164;
        public static final int swipe_item = 2130903165;
        public static final int three_list_item = 2130903166;
        public static final int transparent_window_popup = 2130903167;
        public static final int transparent_window_popup_25 = 2130903168;
        public static final int transparent_window_popup_facebook = 2130903169;
        public static final int transparent_window_popup_profile = 2130903170;
        public static final int travel_list = 2130903171;
        public static final int travel_list_item = 2130903172;
        public static final int travel_pager = 2130903173;
        public static final int travel_popup_item = 2130903174;
        public static final int travel_select_address_fragment = 2130903175;
        public static final int travel_tab_layout = 2130903176;
        public static final int two_list_item = 2130903177;
        public static final int upgrade_premium_fragment = 2130903178;
        public static final int webview_activity = 2130903179;
    }

    public static final class menu {
        public static final int city_details = 2131755008;
        public static final int coins = 2131755009;
        public static final int context_frdrqst = 2131755010;
        public static final int insta_photos = 2131755011;
        public static final int main = 2131755012;
        public static final int popup_coins = 2131755013;
        public static final int register = 2131755014;
        public static final int scheme = 2131755015;
        public static final int sign_in_email = 2131755016;
        public static final int update_profile_intermediate = 2131755017;
        public static final int upgrade_premium = 2131755018;
    }

    public static final class raw {
        public static final int background = 2131165184;
        public static final int beep = 2131165185;
        public static final int gtm_analytics = 2131165186;
    }

    /**
     * Each field maps a string name to an Android resource id. Code passes the id to calls such as
     * Resources.getString or Context.getString to get the text for the current locale. Ids follow the
     * platform layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. For example,
     * 0x7f080177 splits into package 0x7f, type 0x08 and entry 0x0177. Every field here shares the
     * 0x7f08 prefix, so only the low 16 bits tell the entries apart. Each value must be unique,
     * because two names with the same id would resolve to the same text.
     */
    public static final class string {
        /**
         * This name starts with a capital letter, unlike the rest. The field name must match the
         * resource name exactly, including case, because lookups by name are case-sensitive.
         */
        public static final int Browse = 0x7f080177;
        /**
         * These are static final int constants, so Java copies the value into every class that reads
         * them when that class is built. If a value here changes, every such class must be rebuilt, or
         * it keeps the old id and shows the wrong string.
         */
        public static final int abc_action_bar_home_description = 0x7f08002e;
        public static final int abc_action_bar_up_description = 0x7f08002f;
        public static final int abc_action_menu_overflow_description = 0x7f080030;
        public static final int abc_action_mode_done = 0x7f08002d;
        public static final int abc_activity_chooser_view_see_all = 0x7f080037;
        public static final int abc_activitychooserview_choose_application = 0x7f080036;
        public static final int abc_searchview_description_clear = 0x7f080033;
        public static final int abc_searchview_description_query = 0x7f080032;
        public static final int abc_searchview_description_search = 0x7f080031;
        public static final int abc_searchview_description_submit = 0x7f080034;
        public static final int abc_searchview_description_voice = 0x7f080035;
        public static final int abc_shareactionprovider_share_with = 0x7f080039;
        public static final int abc_shareactionprovider_share_with_application = 0x7f080038;
        public static final int accept = 0x7f080044;
        public static final int action_settings = 0x7f080040;
        public static final int activate = 0x7f0800ba;
        public static final int age_minus_17 = 0x7f080159;
        public static final int agerange = 0x7f080156;
        public static final int all_fields_required = 0x7f08015d;
        public static final int already_registered = 0x7f08018b;
        public static final int and = 0x7f0800c6;
        /**
         * Only the id is held here; the text lives in the resource tables and is read at runtime. Code
         * that needs the value must resolve this id through the resource system, not use the number
         * itself.
         */
        public static final int app_id = 0x7f080073;
        public static final int app_name = 0x7f080000;
        public static final int app_secret = 0x7f08006f;
        public static final int app_secret_two = 0x7f080070;
        public static final int approve_all = 0x7f080192;
        public static final int approve_nb = 0x7f080194;
        public static final int are_you_sure = 0x7f080172;
        public static final int are_you_sure_you_want_to_delete_account = 0x7f0800b3;
        public static final int are_you_sure_you_want_to_log_out = 0x7f0800b2;
        /**
         * Names from bundled libraries sit next to app strings in the same type and id range. Renaming
         * or dropping one means the library resolving it by this name no longer finds it.
         */
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f080049;
        public static final int auth_google_play_services_client_google_display_name = 0x7f080048;
        public static final int away = 0x7f0800be;
        public static final int basic = 0x7f080142;
        public static final int birthDate = 0x7f0800df;
        public static final int buy_coins = 0x7f080187;
        public static final int by_sending_gft = 0x7f08017c;
        public static final int by_sending_msg = 0x7f08017b;
        public static final int camera_not_supported = 0x7f080174;
        public static final int cancel = 0x7f0800b8;
        public static final int cannot_like = 0x7f0800c0;
        public static final int capture_photo = 0x7f080176;
        public static final int cast_notification_connected_message = 0x7f08004d;
        public static final int cast_notification_connecting_message = 0x7f08004c;
        public static final int cast_notification_disconnect = 0x7f08004e;
        /**
         * The numbered groups (category_text_1..3, category_text_header_1..3) use consecutive ids,
         * 0x7f080113 to 0x7f080118. Code that steps from one to the next by adding to the id depends
         * on that run staying unbroken.
         */
        public static final int category_text_1 = 0x7f080113;
        public static final int category_text_2 = 0x7f080114;
        public static final int category_text_3 = 0x7f080115;
        public static final int category_text_header_1 = 0x7f080116;
        public static final int category_text_header_2 = 0x7f080117;
        public static final int category_text_header_3 = 0x7f080118;
        public static final int celebrities = 0x7f080103;
        public static final int changelocation = 0x7f0800b5;
        public static final int changetocurrentlocation = 0x7f080112;
        public static final int choose_ex_photo = 0x7f080175;
        public static final int choose_location = 0x7f08015c;
        public static final int choose_pp = 0x7f08016f;
        public static final int close = 0x7f080188;
        public static final int coins = 0x7f08017e;
        /**
         * Entry indices are not in alphabetical order; fields are sorted by name, but ids follow a
         * separate order. Nothing should rely on ids rising with the field order, or on ids next to
         * each other naming related strings.
         */
        public static final int com_crashlytics_android_build_id = 0x7f08006e;
        public static final int com_facebook_choose_friends = 0x7f080012;
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f080001;
        public static final int com_facebook_image_download_unknown_error = 0x7f08001d;
        public static final int com_facebook_internet_permission_error_message = 0x7f080016;
        public static final int com_facebook_internet_permission_error_title = 0x7f080015;
        public static final int com_facebook_like_button_liked = 0x7f080003;
        public static final int com_facebook_like_button_not_liked = 0x7f080002;
        public static final int com_facebook_loading = 0x7f080014;
        public static final int com_facebook_loginview_cancel_action = 0x7f080009;
        public static final int com_facebook_loginview_log_in_button = 0x7f080005;
        public static final int com_facebook_loginview_log_out_action = 0x7f080008;
        public static final int com_facebook_loginview_log_out_button = 0x7f080004;
        public static final int com_facebook_loginview_logged_in_as = 0x7f080006;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f080007;
        public static final int com_facebook_logo_content_description = 0x7f08000a;
        public static final int com_facebook_nearby = 0x7f080013;
        public static final int com_facebook_picker_done_button_text = 0x7f080011;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f08000f;
        public static final int com_facebook_placepicker_subtitle_format = 0x7f08000e;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f080010;
        public static final int com_facebook_requesterror_password_changed = 0x7f080019;
        public static final int com_facebook_requesterror_permissions = 0x7f08001b;
        public static final int com_facebook_requesterror_reconnect = 0x7f08001a;
        public static final int com_facebook_requesterror_relogin = 0x7f080018;
        public static final int com_facebook_requesterror_web_login = 0x7f080017;
        public static final int com_facebook_tooltip_default = 0x7f08001c;
        public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f08000b;
        public static final int com_facebook_usersettingsfragment_logged_in = 0x7f08000c;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f08000d;
        public static final int common_android_wear_notification_needs_update_text = 0x7f080051;
        public static final int common_android_wear_update_text = 0x7f08005e;
        public static final int common_android_wear_update_title = 0x7f08005c;
        public static final int common_google_play_services_api_unavailable_text = 0x7f08006a;
        public static final int common_google_play_services_enable_button = 0x7f08005a;
        public static final int common_google_play_services_enable_text = 0x7f080059;
        public static final int common_google_play_services_enable_title = 0x7f080058;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f080053;
        public static final int common_google_play_services_install_button = 0x7f080057;
        public static final int common_google_play_services_install_text_phone = 0x7f080055;
        public static final int common_google_play_services_install_text_tablet = 0x7f080056;
        public static final int common_google_play_services_install_title = 0x7f080054;
        public static final int common_google_play_services_invalid_account_text = 0x7f080064;
        public static final int common_google_play_services_invalid_account_title = 0x7f080063;
        public static final int common_google_play_services_needs_enabling_title = 0x7f080052;
        public static final int common_google_play_services_network_error_text = 0x7f080062;
        public static final int common_google_play_services_network_error_title = 0x7f080061;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f080050;
        public static final int common_google_play_services_notification_ticker = 0x7f08004f;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f08006c;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f08006b;
        public static final int common_google_play_services_unknown_issue = 0x7f080065;
        public static final int common_google_play_services_unsupported_text = 0x7f080067;
        public static final int common_google_play_services_unsupported_title = 0x7f080066;
        public static final int common_google_play_services_update_button = 0x7f080068;
        public static final int common_google_play_services_update_text = 0x7f08005d;
        public static final int common_google_play_services_update_title = 0x7f08005b;
        public static final int common_google_play_services_updating_text = 0x7f080060;
        public static final int common_google_play_services_updating_title = 0x7f08005f;
        public static final int common_open_on_phone = 0x7f080069;
        public static final int common_signin_button_text = 0x7f08004a;
        public static final int common_signin_button_text_long = 0x7f08004b;
        public static final int contact_us = 0x7f0800eb;
        public static final int contact_us_link = 0x7f080075;
        public static final int continu = 0x7f0800b7;
        public static final int create_calendar_message = 0x7f080047;
        public static final int create_calendar_title = 0x7f080046;
        public static final int currentlocation = 0x7f0800b6;
        public static final int day = 0x7f080183;
        public static final int decline = 0x7f080045;
        /**
         * The parallaxscroll entries (0x7f080023 to 0x7f08002c) are tied to a library by their prefix.
         * Their ids are not consecutive in field order, so reach each one by its name, not by offset.
         */
        public static final int define_parallaxscroll = 0x7f080023;
        public static final int delete_account = 0x7f0800ef;
        public static final int delete_account_error_message = 0x7f0800ca;
        public static final int delete_converstion = 0x7f080148;
        public static final int delete_popup = 0x7f080149;
        public static final int dialog_title = 0x7f08001e;
        public static final int discovery = 0x7f0800e0;
        public static final int discovery_description = 0x7f0800e1;
        public static final int discovery_signinttxt = 0x7f080150;
        public static final int do_you_want_to_save = 0x7f0800d0;
        public static final int earn_in = 0x7f080184;
        public static final int earn_up = 0x7f080185;
        public static final int earn_up_day = 0x7f080182;
        // 声明编辑的字符串
        public static final int edit = 0x7f0800d5;
        /**
         * edit and edit_new are separate resources with separate ids, 0x7f0800d5 and 0x7f080190.
         * Changing the text of one does not affect the other.
         */
        public static final int edit_new = 0x7f080190;
        public static final int email = 0x7f0800da;
        public static final int email_sent = 0x7f080162;
        public static final int encreption_key = 0x7f080071;
        public static final int enter_address = 0x7f0800c8;
        public static final int error_dialog_button_text = 0x7f0800c2;
        public static final int error_dialog_title = 0x7f0800c1;
        public static final int error_message = 0x7f0800ae;
        public static final int error_saving_discovery = 0x7f0800e4;
        public static final int facebook_albums = 0x7f0800b9;
        public static final int featured = 0x7f08018a;
        public static final int female = 0x7f0800de;
        public static final int first_name = 0x7f0800d8;
        public static final int forgot_pass = 0x7f080167;
        public static final int free_coins = 0x7f080186;
        public static final int friend_request_backview = 0x7f08013f;
        public static final int friends = 0x7f0800fd;
        public static final int gender = 0x7f0800dc;
        public static final int getting_hundred_matches = 0x7f0800bd;
        public static final int getting_nearby = 0x7f0800bc;
        public static final int google_map_key = 0x7f080074;
        public static final int hello_world = 0x7f080041;
        public static final int hundred_percent_match = 0x7f0800ff;
        public static final int inactive_user = 0x7f08014f;
        public static final int insta_photos = 0x7f080157;
        public static final int invalid_credentials = 0x7f080164;
        public static final int invalid_email = 0x7f0800db;
        public static final int invite_30_frd = 0x7f0800d7;
        public static final int invite_friends = 0x7f0800f0;
        public static final int invite_friends_text = 0x7f0800f1;
        public static final int is_art = 0x7f08010f;
        public static final int is_beach = 0x7f080110;
        public static final int is_bothering = 0x7f08018e;
        public static final int is_business = 0x7f080108;
        public static final int is_charity = 0x7f080107;
        public static final int is_eco = 0x7f080109;
        public static final int is_family = 0x7f080106;
        public static final int is_friend = 0x7f080104;
        public static final int is_loner = 0x7f08010e;
        public static final int is_material = 0x7f08010a;
        public static final int is_nostalgic = 0x7f080105;
        public static final int is_party = 0x7f08010b;
        public static final int is_peace = 0x7f08010c;
        public static final int is_religious = 0x7f08010d;
        public static final int is_urban = 0x7f080111;
        public static final int km = 0x7f0800e9;
        public static final int language = 0x7f0800cb;
        public static final int last_name = 0x7f0800d9;
        public static final int later = 0x7f080021;
        public static final int library_parallaxscroll_author = 0x7f080024;
        public static final int library_parallaxscroll_authorWebsite = 0x7f080025;
        public static final int library_parallaxscroll_isOpenSource = 0x7f08002b;
        public static final int library_parallaxscroll_libraryDescription = 0x7f080027;
        public static final int library_parallaxscroll_libraryName = 0x7f080026;
        public static final int library_parallaxscroll_libraryVersion = 0x7f080028;
        public static final int library_parallaxscroll_libraryWebsite = 0x7f080029;
        public static final int library_parallaxscroll_licenseId = 0x7f08002a;
        public static final int library_parallaxscroll_repositoryLink = 0x7f08002c;
        public static final int lifestyle = 0x7f080143;
        /**
         * Each link_ field holds only the id of a string resource. Callers read the actual text at
         * runtime, so changing what a link_ entry points to needs a change to the resource text, not
         * to this number.
         */
        public static final int link_delete_account = 0x7f080085;
        public static final int link_delete_messages = 0x7f080091;
        public static final int link_forgot_pass = 0x7f08009a;
        public static final int link_free_week = 0x7f08008b;
        public static final int link_get_celebrities = 0x7f08008c;
        public static final int link_get_cities = 0x7f080093;
        public static final int link_get_cities_details = 0x7f080094;
        public static final int link_get_domain = 0x7f080078;
        public static final int link_get_friend_request = 0x7f080080;
        public static final int link_get_friends = 0x7f080082;
        public static final int link_get_friends_count = 0x7f080089;
        public static final int link_get_gifts = 0x7f08009d;
        public static final int link_get_hundred_matches = 0x7f080084;
        public static final int link_get_most_generous = 0x7f08009f;
        public static final int link_get_most_wanted = 0x7f08009e;
        public static final int link_get_nearest_user = 0x7f08007b;
        public static final int link_get_on_fire_users = 0x7f080095;
        public static final int link_get_packages = 0x7f080088;
        public static final int link_get_profile_detail = 0x7f08007e;
        public static final int link_get_remaining_time = 0x7f080099;
        public static final int link_get_travel_user = 0x7f08007c;
        public static final int link_google_map_location = 0x7f080079;
        public static final int link_register_email = 0x7f080096;
        public static final int link_reply_friend_request = 0x7f080083;
        public static final int link_report_user = 0x7f080098;
        public static final int link_resend_verification = 0x7f08009b;
        public static final int link_send_message = 0x7f080092;
        public static final int link_send_request_message_gift = 0x7f08009c;
        public static final int link_sign_in_user = 0x7f08007a;
        public static final int link_signin_email = 0x7f080097;
        public static final int link_unfriendd = 0x7f08008a;
        public static final int link_unread_messages = 0x7f080090;
        public static final int link_update_answers = 0x7f08007f;
        public static final int link_update_user_discovery = 0x7f08007d;
        public static final int link_update_user_images = 0x7f080086;
        public static final int link_update_user_images_email = 0x7f080087;
        public static final int link_update_user_settings = 0x7f080081;
        public static final int link_update_vip_status = 0x7f08008f;
        public static final int link_verify_iap = 0x7f08008d;
        public static final int link_verify_iap_coins = 0x7f08008e;
        public static final int load_more = 0x7f08018d;
        public static final int loading_message = 0x7f0800a8;
        public static final int log_out = 0x7f0800ee;
        public static final int male = 0x7f0800dd;
        public static final int matches = 0x7f08019a;
        public static final int men = 0x7f08014e;
        public static final int message = 0x7f080136;
        public static final int messages = 0x7f0800fe;
        public static final int mi = 0x7f0800ea;
        public static final int minus10_message = 0x7f08013c;
        public static final int minus25_tolike = 0x7f08013e;
        public static final int more_then_100_160 = 0x7f08015e;
        public static final int my_facebook_friends = 0x7f0800fb;
        public static final int my_friend_requests = 0x7f0800fa;
        public static final int my_friends = 0x7f0800f9;
        public static final int my_profile = 0x7f0800f6;
        public static final int nearest = 0x7f0800f8;
        public static final int next = 0x7f0800af;
        public static final int nickname = 0x7f080155;
        public static final int no = 0x7f0800b1;
        public static final int no_celebritites = 0x7f0800ac;
        public static final int no_friend_request = 0x7f0800aa;
        public static final int no_friends = 0x7f0800ab;
        public static final int no_google_play = 0x7f080151;
        public static final int no_hundred_matches = 0x7f080147;
        public static final int no_messages = 0x7f0800ad;
        public static final int no_nearby_found = 0x7f0800f2;
        public static final int no_nearby_found_nofb = 0x7f0800f3;
        public static final int no_result_message = 0x7f0800a9;
        public static final int no_thanks = 0x7f080022;
        public static final int not_not_backview = 0x7f080140;
        public static final int notification = 0x7f0800e6;
        public static final int notification_header = 0x7f0800e5;
        public static final int notification_requests = 0x7f0800e7;
        public static final int overall = 0x7f080141;
        public static final int pass_confirm = 0x7f080165;
        public static final int pass_lenght = 0x7f080163;
        public static final int personality = 0x7f080144;
        public static final int personalize_request = 0x7f08017a;
        public static final int plus_equal_10_message = 0x7f08013d;
        public static final int post_insta = 0x7f080146;
        public static final int post_on_facebook = 0x7f0800c4;
        public static final int post_on_your_behalf = 0x7f0800a7;
        public static final int post_personality_button = 0x7f080145;
        public static final int preferences = 0x7f080101;
        public static final int premium_1_week_free = 0x7f0800d6;
        public static final int premium_fifth_offer = 0x7f08019f;
        public static final int premium_first_offer = 0x7f08019b;
        public static final int premium_first_phrase = 0x7f0800cc;
        public static final int premium_fourth_offer = 0x7f08019e;
        public static final int premium_fourth_phrase = 0x7f0800cf;
        public static final int premium_second_offer = 0x7f08019c;
        public static final int premium_second_phrase = 0x7f0800cd;
        public static final int premium_third_offer = 0x7f08019d;
        public static final int premium_third_phrase = 0x7f0800ce;
        public static final int premium_user = 0x7f0800d1;
        public static final int press_back_again = 0x7f0800c9;
        public static final int privacy_policy = 0x7f0800ec;
        public static final int privacy_policy_link = 0x7f080076;
        public static final int profile = 0x7f0800f4;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f08003d;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f08003f;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f08003e;
        public static final int pull_to_refresh_pull_label = 0x7f08003a;
        public static final int pull_to_refresh_refreshing_label = 0x7f08003c;
        public static final int pull_to_refresh_release_label = 0x7f08003b;
        /**
         * The question_text_R_C fields form three rows of nine entries with consecutive ids:
         * 0x7f08011a to 0x7f080122, 0x7f080123 to 0x7f08012b, and 0x7f08012c to 0x7f080134. Row r,
         * column c is 0x7f08011a + (r-1)*9 + (c-1). For example, row 2, column 3 is 0x7f08011a + 9 + 2
         * = 0x7f080125, which matches question_text_2_3. Adding or removing a question breaks this
         * arithmetic for any caller that computes ids instead of naming them.
         */
        public static final int question_text_1_1 = 0x7f08011a;
        public static final int question_text_1_2 = 0x7f08011b;
        public static final int question_text_1_3 = 0x7f08011c;
        public static final int question_text_1_4 = 0x7f08011d;
        public static final int question_text_1_5 = 0x7f08011e;
        public static final int question_text_1_6 = 0x7f08011f;
        public static final int question_text_1_7 = 0x7f080120;
        public static final int question_text_1_8 = 0x7f080121;
        public static final int question_text_1_9 = 0x7f080122;
        public static final int question_text_2_1 = 0x7f080123;
        public static final int question_text_2_2 = 0x7f080124;
        public static final int question_text_2_3 = 0x7f080125;
        public static final int question_text_2_4 = 0x7f080126;
        public static final int question_text_2_5 = 0x7f080127;
        public static final int question_text_2_6 = 0x7f080128;
        public static final int question_text_2_7 = 0x7f080129;
        public static final int question_text_2_8 = 0x7f08012a;
        public static final int question_text_2_9 = 0x7f08012b;
        public static final int question_text_3_1 = 0x7f08012c;
        public static final int question_text_3_2 = 0x7f08012d;
        public static final int question_text_3_3 = 0x7f08012e;
        public static final int question_text_3_4 = 0x7f08012f;
        public static final int question_text_3_5 = 0x7f080130;
        public static final int question_text_3_6 = 0x7f080131;
        public static final int question_text_3_7 = 0x7f080132;
        public static final int question_text_3_8 = 0x7f080133;
        public static final int question_text_3_9 = 0x7f080134;
        public static final int rate = 0x7f080020;
        public static final int rate_message = 0x7f08001f;
        public static final int rec_cities = 0x7f08015b;
        public static final int register = 0x7f080169;
        public static final int register_email = 0x7f080160;
        public static final int reject = 0x7f08018f;
        public static final int reject_all = 0x7f080193;
        public static final int reject_nb = 0x7f080195;
        public static final int remove = 0x7f0800d4;
        public static final int report_user = 0x7f080171;
        public static final int resend_email = 0x7f080166;
        public static final int save = 0x7f0800b4;
        public static final int save_images_error_message = 0x7f0800d2;
        public static final int search_distance = 0x7f0800e3;
        public static final int send = 0x7f080189;
        public static final int send_message = 0x7f0800c7;
        public static final int set_birth = 0x7f0800d3;
        public static final int settings = 0x7f080102;
        /**
         * The share_ names end in numbers, and their ids run consecutively from 0x7f080139 to
         * 0x7f08013b. The id order does not follow the numeric ranges in the names, so callers must
         * choose each one by name.
         */
        public static final int share_between_50_75 = 0x7f080139;
        public static final int share_between_75_90 = 0x7f08013a;
        public static final int share_less_50 = 0x7f08013b;
        public static final int share_on_facebook = 0x7f080138;
        public static final int show_distance_in = 0x7f0800e8;
        public static final int show_me = 0x7f0800e2;
        public static final int sign_in = 0x7f080168;
        public static final int sign_in_email = 0x7f08015f;
        public static final int signin_with_facebook = 0x7f0800a5;
        public static final int signin_with_insta = 0x7f0800a6;
        public static final int splash_ad = 0x7f080072;
        public static final int store_picture_message = 0x7f080043;
        public static final int store_picture_title = 0x7f080042;
        public static final int submitting_answers = 0x7f0800bb;
        public static final int success = 0x7f080173;
        public static final int suspended = 0x7f080158;
        public static final int take_question_random = 0x7f080197;
        public static final int talk_about_yourself = 0x7f080199;
        public static final int tap_to_edit = 0x7f080119;
        public static final int terms_of_service = 0x7f0800ed;
        public static final int terms_of_service_link = 0x7f080077;
        public static final int title_activity_city_details = 0x7f0800a4;
        public static final int title_activity_coins = 0x7f08016d;
        public static final int title_activity_insta_photos = 0x7f0800a3;
        public static final int title_activity_popup_coins = 0x7f08016c;
        public static final int title_activity_register = 0x7f08016a;
        public static final int title_activity_scheme = 0x7f080196;
        public static final int title_activity_share_profile = 0x7f0800a1;
        public static final int title_activity_sign_in_email = 0x7f08016b;
        public static final int title_activity_update_profile_intermediate = 0x7f0800a2;
        public static final int title_activity_upgrade_premium = 0x7f0800a0;
        public static final int top_cities = 0x7f08015a;
        public static final int travel = 0x7f0800fc;
        public static final int turn_location = 0x7f0800bf;
        public static final int type_your_message = 0x7f08018c;
        public static final int unfriend = 0x7f080137;
        public static final int up_to_premium = 0x7f080181;
        public static final int update = 0x7f08014b;
        public static final int update_message = 0x7f08014c;
        public static final int update_title = 0x7f08014a;
        public static final int upgrade_premium = 0x7f080100;
        public static final int upgrade_premium_to_view_section = 0x7f0800f7;
        public static final int user_exists = 0x7f08016e;
        public static final int verification_sent = 0x7f080161;
        public static final int version = 0x7f080170;
        public static final int view_profile = 0x7f080135;
        /**
         * A resource with this name must keep existing under the same name for code that looks it up
         * by name to find it.
         */
        public static final int wallet_buy_button_place_holder = 0x7f08006d;
        public static final int we_do_not_post_1 = 0x7f080152;
        public static final int we_do_not_post_2 = 0x7f080153;
        public static final int we_do_not_post_3 = 0x7f080154;
        public static final int why_upgrade_premium = 0x7f0800f5;
        public static final int women = 0x7f08014d;
        public static final int yes = 0x7f0800b0;
        public static final int yesterday = 0x7f080191;
        public static final int you = 0x7f0800c5;
        public static final int you_are_about = 0x7f080178;
        public static final int you_currently_have = 0x7f08017f;
        public static final int you_just_earned = 0x7f08017d;
        public static final int you_will_become = 0x7f080179;
        public static final int you_will_have = 0x7f080180;
        public static final int youarein = 0x7f0800c3;
        /**
         * The highest entry index here is 0x019f. A new string takes an index from the shared 0x7f08
         * range and must not reuse one already listed above.
         */
        public static final int your_pers_test = 0x7f080198;
    }
}
