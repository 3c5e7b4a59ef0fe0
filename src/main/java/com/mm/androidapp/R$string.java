package com.mm.androidapp;

/**
 * Each field maps a string name to an Android resource id. Code passes the id to calls such as
 * Resources.getString or Context.getString to get the text for the current locale. Ids follow the
 * platform layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. For example,
 * 0x7f080177 splits into package 0x7f, type 0x08 and entry 0x0177. Every field here shares the
 * 0x7f08 prefix, so only the low 16 bits tell the entries apart. Each value must be unique,
 * because two names with the same id would resolve to the same text.
 */
public final class R$string {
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
