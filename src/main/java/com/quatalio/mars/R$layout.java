/*
 * Maps each layout name to the fixed integer id under which the Android resource system finds that
 * layout in the app's packaged resources. Code elsewhere passes these ints to platform calls such
 * as setContentView or LayoutInflater.inflate, and the platform resolves them against its table.
 * Every value shares the prefix 0x7f0d and differs only in the low 16 bits, which count up by one
 * from 0x0000 to 0x0239 in the order the fields appear. The class holds no state and no logic; its
 * only contract is that each number matches the resource table packaged with the same build.
 */
package com.quatalio.mars;

/**
 * Declared final with a private constructor, so it serves purely as a namespace for constants and
 * can be neither subclassed nor instantiated. The dollar sign is part of the identifier, so any
 * reference must spell R$layout exactly as written.
 */
public final class R$layout {
  /**
   * Each id follows the platform's 0xPPTTEEEE packing: the top byte 0x7f marks the application
   * package, the next byte 0x0d is the same type index for every field here, and the low 16 bits
   * are the entry index. Here the entry is 0x0000, the first in the run. These are compile-time
   * constants, so Java copies the number into every class that reads it; editing a value here
   * without rebuilding those callers leaves them holding the old number.
   */
  public static final int _xpopup_adapter_text = 0x7f0d0000;

  /**
   * Entry 0x0001, exactly one above the previous field. The run has no gaps, so an entry's index
   * also equals its position in this list counted from zero.
   */
  public static final int _xpopup_adapter_text_match = 0x7f0d0001;

  public static final int _xpopup_attach_impl_list = 0x7f0d0002;

  public static final int _xpopup_attach_popup_view = 0x7f0d0003;

  public static final int _xpopup_bottom_impl_list = 0x7f0d0004;

  public static final int _xpopup_bottom_popup_view = 0x7f0d0005;

  /**
   * Entry 0x0006 sits between two _popup_view names, which shows the indices follow this list's
   * order rather than any grouping by suffix.
   */
  public static final int _xpopup_bubble_attach_popup_view = 0x7f0d0006;

  public static final int _xpopup_center_impl_confirm = 0x7f0d0007;

  public static final int _xpopup_center_impl_list = 0x7f0d0008;

  public static final int _xpopup_center_impl_loading = 0x7f0d0009;

  public static final int _xpopup_center_popup_view = 0x7f0d000a;

  public static final int _xpopup_divider = 0x7f0d000b;

  public static final int _xpopup_drawer_popup_view = 0x7f0d000c;

  public static final int _xpopup_fullscreen_popup_view = 0x7f0d000d;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0d000e;

  public static final int _xpopup_partshadow_popup_view = 0x7f0d000f;

  /**
   * Entry 0x0010 (16) closes the entries prefixed _xpopup_; the next field continues at 0x0011
   * with no gap between prefixes.
   */
  public static final int _xpopup_position_popup_view = 0x7f0d0010;

  /**
   * Entries prefixed abc_ run from 0x0011 (17) to 0x002c (44), a contiguous block of 28 ids. Being
   * contiguous is a property of the numbers only; the platform treats each id independently.
   */
  public static final int abc_action_bar_title_item = 0x7f0d0011;

  public static final int abc_action_bar_up_container = 0x7f0d0012;

  public static final int abc_action_menu_item_layout = 0x7f0d0013;

  public static final int abc_action_menu_layout = 0x7f0d0014;

  public static final int abc_action_mode_bar = 0x7f0d0015;

  public static final int abc_action_mode_close_item_material = 0x7f0d0016;

  public static final int abc_activity_chooser_view = 0x7f0d0017;

  public static final int abc_activity_chooser_view_list_item = 0x7f0d0018;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0019;

  public static final int abc_alert_dialog_material = 0x7f0d001a;

  public static final int abc_alert_dialog_title_material = 0x7f0d001b;

  public static final int abc_cascading_menu_item_layout = 0x7f0d001c;

  public static final int abc_dialog_title_material = 0x7f0d001d;

  public static final int abc_expanded_menu_layout = 0x7f0d001e;

  public static final int abc_list_menu_item_checkbox = 0x7f0d001f;

  public static final int abc_list_menu_item_icon = 0x7f0d0020;

  public static final int abc_list_menu_item_layout = 0x7f0d0021;

  public static final int abc_list_menu_item_radio = 0x7f0d0022;

  public static final int abc_popup_menu_header_item_layout = 0x7f0d0023;

  public static final int abc_popup_menu_item_layout = 0x7f0d0024;

  public static final int abc_screen_content_include = 0x7f0d0025;

  public static final int abc_screen_simple = 0x7f0d0026;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0027;

  public static final int abc_screen_toolbar = 0x7f0d0028;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0029;

  public static final int abc_search_view = 0x7f0d002a;

  public static final int abc_select_dialog_material = 0x7f0d002b;

  /**
   * Last abc_ entry at 0x002c (44). Any code that assumes a range of ids belongs to one prefix
   * would depend on this boundary, which moves whenever the list changes.
   */
  public static final int abc_tooltip = 0x7f0d002c;

  /**
   * Entries prefixed activity_ start at 0x002d (45). A value like this is usually handed to
   * setContentView; if it matched no entry in the packaged table, the platform would throw
   * Resources.NotFoundException when resolving it.
   */
  public static final int activity_base = 0x7f0d002d;

  public static final int activity_countdown = 0x7f0d002e;

  /**
   * Worked example of the packing: 0x7f0d002f splits into package 0x7f, type 0x0d and entry
   * 0x002f, which is 2×16+15 = 47, so this is the 48th field in the list counting from one.
   */
  public static final int activity_home = 0x7f0d002f;

  public static final int activity_live = 0x7f0d0030;

  public static final int activity_message_chat = 0x7f0d0031;

  public static final int activity_new_vip_sub = 0x7f0d0032;

  public static final int activity_splash = 0x7f0d0033;

  public static final int activity_video_view = 0x7f0d0034;

  /**
   * Last activity_ entry at 0x0035 (53); the admost_ block follows directly at 0x0036.
   */
  public static final int activity_web_payment = 0x7f0d0035;

  /**
   * Entries prefixed admost_ run from 0x0036 (54) to 0x0053 (83), thirty consecutive ids. The
   * suffixes 250, 50 and 90 here and below are part of the names and say nothing about the ids,
   * which still step by one.
   */
  public static final int admost_banner_250 = 0x7f0d0036;

  public static final int admost_banner_50 = 0x7f0d0037;

  public static final int admost_banner_90 = 0x7f0d0038;

  public static final int admost_banner_wrap = 0x7f0d0039;

  public static final int admost_close_overview = 0x7f0d003a;

  public static final int admost_debug_dialog = 0x7f0d003b;

  public static final int admost_debug_list_header = 0x7f0d003c;

  public static final int admost_debug_list_row = 0x7f0d003d;

  public static final int admost_full_screen_container = 0x7f0d003e;

  public static final int admost_interactive = 0x7f0d003f;

  public static final int admost_loader = 0x7f0d0040;

  public static final int admost_native_250 = 0x7f0d0041;

  public static final int admost_native_50 = 0x7f0d0042;

  public static final int admost_native_90 = 0x7f0d0043;

  public static final int admost_native_admob = 0x7f0d0044;

  /**
   * The digits in this name are just characters of the identifier; the id is 0x0045 (69), one past
   * the field before it, like every other entry.
   */
  public static final int admost_native_admob1970 = 0x7f0d0045;

  public static final int admost_native_full = 0x7f0d0046;

  public static final int admost_native_fullscreen_swipeable = 0x7f0d0047;

  public static final int admost_native_inmobi = 0x7f0d0048;

  public static final int admost_test_error_popup = 0x7f0d0049;

  public static final int admost_test_error_row = 0x7f0d004a;

  public static final int admost_test_info = 0x7f0d004b;

  public static final int admost_test_info_error_row = 0x7f0d004c;

  public static final int admost_test_network_info_popup = 0x7f0d004d;

  public static final int admost_test_row_experiment = 0x7f0d004e;

  public static final int admost_test_row_group = 0x7f0d004f;

  public static final int admost_test_row_network = 0x7f0d0050;

  public static final int admost_test_row_placement = 0x7f0d0051;

  public static final int admost_test_row_zone = 0x7f0d0052;

  /**
   * Entry 0x0053 (83) ends the admost_ run. Each name in the class must be distinct, as Java
   * requires, and the ids must be distinct too, or two names would resolve to the same layout.
   */
  public static final int admost_test_view = 0x7f0d0053;

  /**
   * Entries prefixed garrimex_ occupy 0x0054 (84) to 0x0064 (100) and sit before app_toast, so the
   * list is not in plain alphabetical order; the indices follow the field order regardless.
   */
  public static final int garrimex_alertlistviewitem_view = 0x7f0d0054;

  public static final int garrimex_bot_faq_webview = 0x7f0d0055;

  public static final int garrimex_evaluation = 0x7f0d0056;

  public static final int garrimex_faq = 0x7f0d0057;

  public static final int garrimex_faq_list = 0x7f0d0058;

  public static final int garrimex_feedback_view = 0x7f0d0059;

  public static final int garrimex_main_message = 0x7f0d005a;

  public static final int garrimex_msg_left = 0x7f0d005b;

  public static final int garrimex_msg_middle = 0x7f0d005c;

  public static final int garrimex_msg_right = 0x7f0d005d;

  public static final int garrimex_op_fragment_classify = 0x7f0d005e;

  public static final int garrimex_op_layout = 0x7f0d005f;

  public static final int garrimex_op_list_fragment = 0x7f0d0060;

  public static final int garrimex_op_list_item_layout = 0x7f0d0061;

  public static final int garrimex_op_main_message = 0x7f0d0062;

  public static final int garrimex_progress_loading_view = 0x7f0d0063;

  /**
   * Entry 0x0064 is 6×16+4 = 100, the last garrimex_ id; the next field resumes at 0x0065 (101).
   */
  public static final int garrimex_webview = 0x7f0d0064;

  /**
   * From here the names follow no shared prefix for a stretch, yet the entries still increase by
   * one per field, for example 0x0065 (101) here and 0x0066 (102) below.
   */
  public static final int app_toast = 0x7f0d0065;

  public static final int app_toast2 = 0x7f0d0066;

  public static final int applovin_native_ad_media_view = 0x7f0d0067;

  public static final int become_vip_top_pager = 0x7f0d0068;

  public static final int bottom_select_dialog = 0x7f0d0069;

  public static final int browser_actions_context_menu_page = 0x7f0d006a;

  public static final int browser_actions_context_menu_row = 0x7f0d006b;

  public static final int chat_ad_unified_90 = 0x7f0d006c;

  public static final int coin_store_item_layout = 0x7f0d006d;

  public static final int coin_store_layout = 0x7f0d006e;

  /**
   * Entries prefixed com_facebook_ run from 0x006f (111) to 0x0073 (115). Their value sits in the
   * same 0x7f package byte as the app's own layouts, so every id in this class falls under the
   * single 0x7f package whatever its name prefix.
   */
  public static final int com_facebook_activity_layout = 0x7f0d006f;

  public static final int com_facebook_device_auth_dialog_fragment = 0x7f0d0070;

  public static final int com_facebook_login_fragment = 0x7f0d0071;

  public static final int com_facebook_smart_device_dialog_fragment = 0x7f0d0072;

  public static final int com_facebook_tooltip_bubble = 0x7f0d0073;

  public static final int consume_free_message_remain_item = 0x7f0d0074;

  public static final int custom_dialog = 0x7f0d0075;

  /**
   * Entries prefixed design_ run from 0x0076 (118) to 0x0084 (132) without a gap.
   */
  public static final int design_bottom_navigation_item = 0x7f0d0076;

  public static final int design_bottom_sheet_dialog = 0x7f0d0077;

  public static final int design_layout_snackbar = 0x7f0d0078;

  public static final int design_layout_snackbar_include = 0x7f0d0079;

  public static final int design_layout_tab_icon = 0x7f0d007a;

  public static final int design_layout_tab_text = 0x7f0d007b;

  public static final int design_menu_item_action_area = 0x7f0d007c;

  public static final int design_navigation_item = 0x7f0d007d;

  public static final int design_navigation_item_header = 0x7f0d007e;

  public static final int design_navigation_item_separator = 0x7f0d007f;

  public static final int design_navigation_item_subheader = 0x7f0d0080;

  public static final int design_navigation_menu = 0x7f0d0081;

  public static final int design_navigation_menu_item = 0x7f0d0082;

  public static final int design_text_input_end_icon = 0x7f0d0083;

  public static final int design_text_input_start_icon = 0x7f0d0084;

  /**
   * Entries prefixed dialog_ run from 0x0085 (133) to 0x009c (156), twenty-four consecutive ids.
   */
  public static final int dialog_account_ban = 0x7f0d0085;

  public static final int dialog_account_info = 0x7f0d0086;

  public static final int dialog_account_login = 0x7f0d0087;

  public static final int dialog_base = 0x7f0d0088;

  public static final int dialog_block_user = 0x7f0d0089;

  public static final int dialog_blur_reminder = 0x7f0d008a;

  public static final int dialog_constellation = 0x7f0d008b;

  public static final int dialog_delete_account_reminder = 0x7f0d008c;

  public static final int dialog_disturb_reminder = 0x7f0d008d;

  public static final int dialog_face_vip = 0x7f0d008e;

  public static final int dialog_learn_more = 0x7f0d008f;

  public static final int dialog_live_recharge = 0x7f0d0090;

  public static final int dialog_logout_reminder = 0x7f0d0091;

  public static final int dialog_mobile_phone = 0x7f0d0092;

  public static final int dialog_mock_live_recharge = 0x7f0d0093;

  public static final int dialog_notify_setting = 0x7f0d0094;

  public static final int dialog_progress = 0x7f0d0095;

  public static final int dialog_report = 0x7f0d0096;

  public static final int dialog_resub_reminder = 0x7f0d0097;

  public static final int dialog_share = 0x7f0d0098;

  public static final int dialog_show_confirm_pay = 0x7f0d0099;

  public static final int dialog_video_chat_close = 0x7f0d009a;

  public static final int dialog_vip_quit_reminder = 0x7f0d009b;

  public static final int dialog_watch_ad_reward = 0x7f0d009c;

  /**
   * Entry 0x009d (157) separates the dialog_ block from the exo_ block that starts at 0x009e
   * (158).
   */
  public static final int dynamic_emoji_dialog_layout = 0x7f0d009d;

  /**
   * Entries prefixed exo_ run from 0x009e (158) to 0x00a8 (168). As with all fields, changing one
   * of these numbers by hand would point its name at whichever layout owns the new index, or at
   * none.
   */
  public static final int exo_list_divider = 0x7f0d009e;

  public static final int exo_player_control_view = 0x7f0d009f;

  public static final int exo_player_view = 0x7f0d00a0;

  public static final int exo_styled_player_control_ffwd_button = 0x7f0d00a1;

  public static final int exo_styled_player_control_rewind_button = 0x7f0d00a2;

  public static final int exo_styled_player_control_view = 0x7f0d00a3;

  public static final int exo_styled_player_view = 0x7f0d00a4;

  public static final int exo_styled_settings_list = 0x7f0d00a5;

  public static final int exo_styled_settings_list_item = 0x7f0d00a6;

  public static final int exo_styled_sub_settings_list_item = 0x7f0d00a7;

  public static final int exo_track_selection_dialog = 0x7f0d00a8;

  public static final int first_coin_store_item_layout = 0x7f0d00a9;

  public static final int footer_load_more = 0x7f0d00aa;

  /**
   * Entries prefixed fragment_ run from 0x00ab (171) to 0x00ce (206), thirty-six ids; the two
   * fields just before, 0x00a9 and 0x00aa, sit between the exo_ and fragment_ blocks.
   */
  public static final int fragment_anchor_video = 0x7f0d00ab;

  public static final int fragment_audio_plug = 0x7f0d00ac;

  public static final int fragment_billing_detail = 0x7f0d00ad;

  public static final int fragment_chat = 0x7f0d00ae;

  public static final int fragment_complaints = 0x7f0d00af;

  public static final int fragment_connecting = 0x7f0d00b0;

  public static final int fragment_constellation = 0x7f0d00b1;

  public static final int fragment_contact_us = 0x7f0d00b2;

  public static final int fragment_conversation = 0x7f0d00b3;

  public static final int fragment_conversation_list = 0x7f0d00b4;

  public static final int fragment_detail = 0x7f0d00b5;

  public static final int fragment_discovery = 0x7f0d00b6;

  public static final int fragment_end_call_confirm = 0x7f0d00b7;

  public static final int fragment_face = 0x7f0d00b8;

  public static final int fragment_face_connect = 0x7f0d00b9;

  public static final int fragment_face_live = 0x7f0d00ba;

  public static final int fragment_free_gems = 0x7f0d00bb;

  public static final int fragment_gift = 0x7f0d00bc;

  /**
   * Worked example: 0x00bd is 11×16+13 = 189, so fragment_home is entry 189 of the 0x7f0d type.
   */
  public static final int fragment_home = 0x7f0d00bd;

  public static final int fragment_image = 0x7f0d00be;

  public static final int fragment_live = 0x7f0d00bf;

  public static final int fragment_login = 0x7f0d00c0;

  public static final int fragment_messages = 0x7f0d00c1;

  public static final int fragment_mine = 0x7f0d00c2;

  public static final int fragment_mock_live = 0x7f0d00c3;

  public static final int fragment_permission_dialog = 0x7f0d00c4;

  public static final int fragment_permission_settings_dialog = 0x7f0d00c5;

  public static final int fragment_popular = 0x7f0d00c6;

  public static final int fragment_recycleview = 0x7f0d00c7;

  public static final int fragment_reminder_dialog = 0x7f0d00c8;

  public static final int fragment_setting = 0x7f0d00c9;

  public static final int fragment_text_edit = 0x7f0d00ca;

  public static final int fragment_user_edit = 0x7f0d00cb;

  public static final int fragment_video_photo = 0x7f0d00cc;

  public static final int fragment_waiting = 0x7f0d00cd;

  /**
   * Last fragment_ entry at 0x00ce (206); 0x00cf follows for the next field.
   */
  public static final int fragment_web_pay_channels = 0x7f0d00ce;

  public static final int header_upload_photo = 0x7f0d00cf;

  /**
   * Entries prefixed include_ run from 0x00d0 (208) to 0x00d5 (213). The name prefix does not
   * change how the platform treats an id.
   */
  public static final int include_empty_content = 0x7f0d00d0;

  public static final int include_empty_content_for_following_header = 0x7f0d00d1;

  public static final int include_empty_content_for_who_like_me = 0x7f0d00d2;

  public static final int include_loading = 0x7f0d00d3;

  public static final int include_pickerview_topbar = 0x7f0d00d4;

  public static final int include_reload = 0x7f0d00d5;

  /**
   * Entries prefixed item_ run from 0x00d6 (214) to 0x0105 (261), forty-eight ids, the longest
   * single-prefix run in this class.
   */
  public static final int item_about_us_header = 0x7f0d00d6;

  public static final int item_about_us_view = 0x7f0d00d7;

  public static final int item_ad_for_chat = 0x7f0d00d8;

  public static final int item_blocked_user = 0x7f0d00d9;

  public static final int item_bottom_bar = 0x7f0d00da;

  public static final int item_card = 0x7f0d00db;

  public static final int item_chat_msg = 0x7f0d00dc;

  public static final int item_coins_out = 0x7f0d00dd;

  public static final int item_conv = 0x7f0d00de;

  public static final int item_conversation = 0x7f0d00df;

  public static final int item_custom_album = 0x7f0d00e0;

  public static final int item_detail_banner = 0x7f0d00e1;

  public static final int item_detail_language = 0x7f0d00e2;

  public static final int item_discover_banner = 0x7f0d00e3;

  public static final int item_dynamic_emoji = 0x7f0d00e4;

  public static final int item_dynamic_emoji_pager = 0x7f0d00e5;

  public static final int item_face = 0x7f0d00e6;

  public static final int item_friend = 0x7f0d00e7;

  public static final int item_language_header = 0x7f0d00e8;

  public static final int item_language_more = 0x7f0d00e9;

  public static final int item_message_audio = 0x7f0d00ea;

  public static final int item_message_content = 0x7f0d00eb;

  public static final int item_message_content_text = 0x7f0d00ec;

  public static final int item_message_content_video_call_status = 0x7f0d00ed;

  public static final int item_message_dynamic_emoji = 0x7f0d00ee;

  public static final int item_message_gift = 0x7f0d00ef;

  public static final int item_message_header = 0x7f0d00f0;

  public static final int item_message_image = 0x7f0d00f1;

  public static final int item_message_recall = 0x7f0d00f2;

  public static final int item_message_receiver_reqmsg = 0x7f0d00f3;

  public static final int item_message_remote_image = 0x7f0d00f4;

  public static final int item_message_request_gift = 0x7f0d00f5;

  public static final int item_message_request_gift_for_audience = 0x7f0d00f6;

  public static final int item_mock_live_recharge = 0x7f0d00f7;

  public static final int item_native_ad_for_chat = 0x7f0d00f8;

  public static final int item_native_ad_for_conversation = 0x7f0d00f9;

  public static final int item_notification_tip = 0x7f0d00fa;

  public static final int item_official_message = 0x7f0d00fb;

  public static final int item_pay_channel = 0x7f0d00fc;

  public static final int item_permission_status = 0x7f0d00fd;

  /**
   * Entry 0x00fe (254) is followed by 0x00ff (255) and then 0x0100 (256), where the entry index
   * carries into the third hex digit; the step is still exactly one.
   */
  public static final int item_received_gift = 0x7f0d00fe;

  public static final int item_search = 0x7f0d00ff;

  public static final int item_search_user = 0x7f0d0100;

  public static final int item_selected_user = 0x7f0d0101;

  public static final int item_setting_view = 0x7f0d0102;

  public static final int item_system_chat_msg = 0x7f0d0103;

  public static final int item_user_info = 0x7f0d0104;

  /**
   * Last item_ entry at 0x0105, which is 256+5 = 261.
   */
  public static final int item_video_history = 0x7f0d0105;

  /**
   * Entries prefixed layout_ run from 0x0106 (262) to 0x011a (282).
   */
  public static final int layout_ad_view = 0x7f0d0106;

  public static final int layout_anchor_video_locked = 0x7f0d0107;

  public static final int layout_auto_hide = 0x7f0d0108;

  public static final int layout_basepickerview = 0x7f0d0109;

  public static final int layout_billing_detail_view = 0x7f0d010a;

  public static final int layout_bottom_dynamic_emoji = 0x7f0d010b;

  public static final int layout_default_title = 0x7f0d010c;

  public static final int layout_face_cover = 0x7f0d010d;

  public static final int layout_face_loading = 0x7f0d010e;

  public static final int layout_forward_msg = 0x7f0d010f;

  public static final int layout_home_loading_view = 0x7f0d0110;

  public static final int layout_home_tab = 0x7f0d0111;

  public static final int layout_input_ui = 0x7f0d0112;

  public static final int layout_item_divider = 0x7f0d0113;

  public static final int layout_loading = 0x7f0d0114;

  public static final int layout_loading_for_who_like_me = 0x7f0d0115;

  public static final int layout_message_gift_for_chat = 0x7f0d0116;

  public static final int layout_msg_action_popup = 0x7f0d0117;

  public static final int layout_search_title = 0x7f0d0118;

  public static final int layout_tab = 0x7f0d0119;

  public static final int layout_title_ui = 0x7f0d011a;

  public static final int learn_more_content = 0x7f0d011b;

  public static final int lift_vip_sub_item_layout = 0x7f0d011c;

  public static final int list_item_detail = 0x7f0d011d;

  public static final int list_item_right_detail = 0x7f0d011e;

  public static final int list_section = 0x7f0d011f;

  public static final int list_section_centered = 0x7f0d0120;

  public static final int list_view = 0x7f0d0121;

  public static final int loading_alert = 0x7f0d0122;

  /**
   * Entries prefixed match_ take 0x0123 (291) and 0x0124 (292); the 250 and 90 in their names, as
   * with the admost_ names, are characters of the name and not part of the id.
   */
  public static final int match_ad_unified_250 = 0x7f0d0123;

  public static final int match_ad_unified_90 = 0x7f0d0124;

  /**
   * Entries prefixed material_ run from 0x0125 (293) to 0x0132 (306).
   */
  public static final int material_chip_input_combo = 0x7f0d0125;

  public static final int material_clock_display = 0x7f0d0126;

  public static final int material_clock_display_divider = 0x7f0d0127;

  public static final int material_clock_period_toggle = 0x7f0d0128;

  public static final int material_clock_period_toggle_land = 0x7f0d0129;

  public static final int material_clockface_textview = 0x7f0d012a;

  public static final int material_clockface_view = 0x7f0d012b;

  public static final int material_radial_view_group = 0x7f0d012c;

  public static final int material_textinput_timepicker = 0x7f0d012d;

  public static final int material_time_chip = 0x7f0d012e;

  public static final int material_time_input = 0x7f0d012f;

  public static final int material_timepicker = 0x7f0d0130;

  public static final int material_timepicker_dialog = 0x7f0d0131;

  public static final int material_timepicker_textinput_display = 0x7f0d0132;

  /**
   * Entries prefixed max_ run from 0x0133 (307) to 0x013c (316), ten consecutive ids.
   */
  public static final int max_native_ad_banner_icon_and_text_layout = 0x7f0d0133;

  public static final int max_native_ad_banner_view = 0x7f0d0134;

  public static final int max_native_ad_leader_view = 0x7f0d0135;

  public static final int max_native_ad_media_banner_view = 0x7f0d0136;

  public static final int max_native_ad_medium_template_1 = 0x7f0d0137;

  public static final int max_native_ad_mrec_view = 0x7f0d0138;

  public static final int max_native_ad_small_template_1 = 0x7f0d0139;

  public static final int max_native_ad_vertical_banner_view = 0x7f0d013a;

  public static final int max_native_ad_vertical_leader_view = 0x7f0d013b;

  public static final int max_native_ad_vertical_media_banner_view = 0x7f0d013c;

  /**
   * Entries prefixed mbridge_ run from 0x013d (317) to 0x015c (348), thirty-two ids.
   */
  public static final int mbridge_bt_container = 0x7f0d013d;

  public static final int mbridge_cm_alertview = 0x7f0d013e;

  public static final int mbridge_cm_feedbackview = 0x7f0d013f;

  public static final int mbridge_more_offer_activity = 0x7f0d0140;

  public static final int mbridge_nativex_fullbasescreen = 0x7f0d0141;

  public static final int mbridge_nativex_fullscreen_top = 0x7f0d0142;

  public static final int mbridge_nativex_mbmediaview = 0x7f0d0143;

  public static final int mbridge_nativex_playerview = 0x7f0d0144;

  public static final int mbridge_playercommon_player_view = 0x7f0d0145;

  public static final int mbridge_reward_activity_video_templete = 0x7f0d0146;

  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d0147;

  public static final int mbridge_reward_clickable_cta = 0x7f0d0148;

  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d0149;

  /**
   * The v7 ending is part of the name; the id 0x014a (330) is simply one past the field before it.
   */
  public static final int mbridge_reward_end_card_layout_landscape_v7 = 0x7f0d014a;

  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d014b;

  public static final int mbridge_reward_end_card_layout_portrait_v7 = 0x7f0d014c;

  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d014d;

  public static final int mbridge_reward_endcard_h5 = 0x7f0d014e;

  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d014f;

  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d0150;

  public static final int mbridge_reward_endcard_native_hor = 0x7f0d0151;

  public static final int mbridge_reward_endcard_native_land = 0x7f0d0152;

  public static final int mbridge_reward_endcard_vast = 0x7f0d0153;

  public static final int mbridge_reward_layer_floor = 0x7f0d0154;

  public static final int mbridge_reward_layer_floor_302 = 0x7f0d0155;

  public static final int mbridge_reward_layer_floor_802 = 0x7f0d0156;

  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d0157;

  public static final int mbridge_reward_videoend_cover = 0x7f0d0158;

  public static final int mbridge_reward_videoview_item = 0x7f0d0159;

  public static final int mbridge_reward_view_tag_item = 0x7f0d015a;

  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d015b;

  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d015c;

  /**
   * Entries prefixed md_ run from 0x015d (349) to 0x016f (367).
   */
  public static final int md_dialog_basic = 0x7f0d015d;

  public static final int md_dialog_basic_check = 0x7f0d015e;

  public static final int md_dialog_custom = 0x7f0d015f;

  public static final int md_dialog_input = 0x7f0d0160;

  public static final int md_dialog_input_check = 0x7f0d0161;

  public static final int md_dialog_list = 0x7f0d0162;

  public static final int md_dialog_list_check = 0x7f0d0163;

  public static final int md_dialog_progress = 0x7f0d0164;

  public static final int md_dialog_progress_indeterminate = 0x7f0d0165;

  public static final int md_dialog_progress_indeterminate_horizontal = 0x7f0d0166;

  public static final int md_listitem = 0x7f0d0167;

  public static final int md_listitem_multichoice = 0x7f0d0168;

  public static final int md_listitem_singlechoice = 0x7f0d0169;

  public static final int md_stub_actionbuttons = 0x7f0d016a;

  public static final int md_stub_progress = 0x7f0d016b;

  public static final int md_stub_progress_indeterminate = 0x7f0d016c;

  public static final int md_stub_progress_indeterminate_horizontal = 0x7f0d016d;

  public static final int md_stub_titleframe = 0x7f0d016e;

  public static final int md_stub_titleframe_lesspadding = 0x7f0d016f;

  public static final int mediation_debugger_ad_unit_detail_activity = 0x7f0d0170;

  public static final int mediation_debugger_multi_ad_activity = 0x7f0d0171;

  public static final int message_adapter_anchor_info = 0x7f0d0172;

  public static final int message_adapter_content_remote_video = 0x7f0d0173;

  /**
   * Entries prefixed mtrl_ run from 0x0174 (372) to 0x0190 (400); 0x0190 is 256+9×16 = 400.
   */
  public static final int mtrl_alert_dialog = 0x7f0d0174;

  public static final int mtrl_alert_dialog_actions = 0x7f0d0175;

  public static final int mtrl_alert_dialog_title = 0x7f0d0176;

  public static final int mtrl_alert_select_dialog_item = 0x7f0d0177;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d0178;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d0179;

  public static final int mtrl_calendar_day = 0x7f0d017a;

  public static final int mtrl_calendar_day_of_week = 0x7f0d017b;

  public static final int mtrl_calendar_days_of_week = 0x7f0d017c;

  public static final int mtrl_calendar_horizontal = 0x7f0d017d;

  public static final int mtrl_calendar_month = 0x7f0d017e;

  public static final int mtrl_calendar_month_labeled = 0x7f0d017f;

  public static final int mtrl_calendar_month_navigation = 0x7f0d0180;

  public static final int mtrl_calendar_months = 0x7f0d0181;

  public static final int mtrl_calendar_vertical = 0x7f0d0182;

  public static final int mtrl_calendar_year = 0x7f0d0183;

  public static final int mtrl_layout_snackbar = 0x7f0d0184;

  public static final int mtrl_layout_snackbar_include = 0x7f0d0185;

  public static final int mtrl_navigation_rail_item = 0x7f0d0186;

  public static final int mtrl_picker_actions = 0x7f0d0187;

  public static final int mtrl_picker_dialog = 0x7f0d0188;

  public static final int mtrl_picker_fullscreen = 0x7f0d0189;

  public static final int mtrl_picker_header_dialog = 0x7f0d018a;

  public static final int mtrl_picker_header_fullscreen = 0x7f0d018b;

  public static final int mtrl_picker_header_selection_text = 0x7f0d018c;

  public static final int mtrl_picker_header_title_text = 0x7f0d018d;

  public static final int mtrl_picker_header_toggle = 0x7f0d018e;

  public static final int mtrl_picker_text_input_date = 0x7f0d018f;

  public static final int mtrl_picker_text_input_date_range = 0x7f0d0190;

  /**
   * Entries starting with notification run from 0x0191 (401) to 0x01a1 (417), seventeen ids.
   */
  public static final int notification = 0x7f0d0191;

  public static final int notification_action = 0x7f0d0192;

  public static final int notification_action_tombstone = 0x7f0d0193;

  public static final int notification_media_action = 0x7f0d0194;

  public static final int notification_media_cancel_action = 0x7f0d0195;

  public static final int notification_minimized = 0x7f0d0196;

  public static final int notification_template_big_media = 0x7f0d0197;

  public static final int notification_template_big_media_custom = 0x7f0d0198;

  public static final int notification_template_big_media_narrow = 0x7f0d0199;

  public static final int notification_template_big_media_narrow_custom = 0x7f0d019a;

  public static final int notification_template_custom_big = 0x7f0d019b;

  public static final int notification_template_icon_group = 0x7f0d019c;

  public static final int notification_template_lines_media = 0x7f0d019d;

  public static final int notification_template_media = 0x7f0d019e;

  public static final int notification_template_media_custom = 0x7f0d019f;

  public static final int notification_template_part_chronometer = 0x7f0d01a0;

  public static final int notification_template_part_time = 0x7f0d01a1;

  public static final int pickerview_options = 0x7f0d01a2;

  public static final int pickerview_time = 0x7f0d01a3;

  /**
   * Entries prefixed pop_ run from 0x01a4 (420) to 0x01a8 (424); the next field, popupwindow,
   * takes 0x01a9 (425) because it comes next in the list, not because of its prefix.
   */
  public static final int pop_become_vip = 0x7f0d01a4;

  public static final int pop_edit_conversation = 0x7f0d01a5;

  public static final int pop_no_match = 0x7f0d01a6;

  public static final int pop_popular_guide = 0x7f0d01a7;

  public static final int pop_vip_sub_item_layout = 0x7f0d01a8;

  public static final int popupwindow = 0x7f0d01a9;

  public static final int prompt_dialog = 0x7f0d01aa;

  public static final int rating_dialog = 0x7f0d01ab;

  public static final int remain_time_layout = 0x7f0d01ac;

  public static final int select_dialog_item_material = 0x7f0d01ad;

  public static final int select_dialog_multichoice_material = 0x7f0d01ae;

  public static final int select_dialog_singlechoice_material = 0x7f0d01af;

  public static final int support_simple_spinner_dropdown_item = 0x7f0d01b0;

  public static final int surface_view = 0x7f0d01b1;

  /**
   * Entries prefixed test_ run from 0x01b2 (434) to 0x01bb (443). They are ordinary constants like
   * the rest and carry the same 0x7f0d prefix.
   */
  public static final int test_action_chip = 0x7f0d01b2;

  public static final int test_chip_zero_corner_radius = 0x7f0d01b3;

  public static final int test_design_checkbox = 0x7f0d01b4;

  public static final int test_design_radiobutton = 0x7f0d01b5;

  public static final int test_navigation_bar_item_layout = 0x7f0d01b6;

  public static final int test_reflow_chipgroup = 0x7f0d01b7;

  public static final int test_toolbar = 0x7f0d01b8;

  public static final int test_toolbar_custom_background = 0x7f0d01b9;

  public static final int test_toolbar_elevation = 0x7f0d01ba;

  public static final int test_toolbar_surface = 0x7f0d01bb;

  /**
   * Entries starting with text_view run from 0x01bc (444) to 0x01c0 (448), each one above the
   * last.
   */
  public static final int text_view_with_line_height_from_appearance = 0x7f0d01bc;

  public static final int text_view_with_line_height_from_layout = 0x7f0d01bd;

  public static final int text_view_with_line_height_from_style = 0x7f0d01be;

  public static final int text_view_with_theme_line_height = 0x7f0d01bf;

  public static final int text_view_without_line_height = 0x7f0d01c0;

  public static final int texture_view = 0x7f0d01c1;

  public static final int time_picker_view = 0x7f0d01c2;

  public static final int toast = 0x7f0d01c3;

  public static final int toolbar = 0x7f0d01c4;

  /**
   * Entries prefixed tt_ run from 0x01c5 (453) to 0x0222 (546), ninety-four ids, the largest block
   * in this class.
   */
  public static final int tt_activity_full_image_mode_3_h = 0x7f0d01c5;

  public static final int tt_activity_full_image_mode_3_v = 0x7f0d01c6;

  public static final int tt_activity_full_image_model_173_h = 0x7f0d01c7;

  public static final int tt_activity_full_image_model_173_v = 0x7f0d01c8;

  public static final int tt_activity_full_image_model_33_h = 0x7f0d01c9;

  public static final int tt_activity_full_image_model_33_v = 0x7f0d01ca;

  public static final int tt_activity_full_image_model_3_191_h = 0x7f0d01cb;

  public static final int tt_activity_full_image_model_3_191_v = 0x7f0d01cc;

  public static final int tt_activity_full_reward_landingpage_style = 0x7f0d01cd;

  public static final int tt_activity_full_reward_video_default_style = 0x7f0d01ce;

  public static final int tt_activity_full_reward_video_landingpage_style = 0x7f0d01cf;

  public static final int tt_activity_full_reward_video_new_bar_style = 0x7f0d01d0;

  public static final int tt_activity_full_reward_video_no_bar_style = 0x7f0d01d1;

  public static final int tt_activity_reward_and_full_endcard = 0x7f0d01d2;

  public static final int tt_activity_reward_and_full_video_bar = 0x7f0d01d3;

  public static final int tt_activity_reward_and_full_video_new_bar = 0x7f0d01d4;

  public static final int tt_activity_reward_and_full_video_no_bar = 0x7f0d01d5;

  public static final int tt_activity_ttlandingpage = 0x7f0d01d6;

  public static final int tt_activity_ttlandingpage_playable = 0x7f0d01d7;

  public static final int tt_activity_videolandingpage = 0x7f0d01d8;

  public static final int tt_activity_videolandingpage_link2 = 0x7f0d01d9;

  public static final int tt_activity_website = 0x7f0d01da;

  public static final int tt_backup_ad = 0x7f0d01db;

  public static final int tt_backup_ad1 = 0x7f0d01dc;

  public static final int tt_backup_ad2 = 0x7f0d01dd;

  public static final int tt_backup_ad_round_top_right = 0x7f0d01de;

  public static final int tt_backup_banner_layout1 = 0x7f0d01df;

  public static final int tt_backup_banner_layout2 = 0x7f0d01e0;

  public static final int tt_backup_banner_layout3 = 0x7f0d01e1;

  public static final int tt_backup_banner_layout4 = 0x7f0d01e2;

  public static final int tt_backup_banner_layout4_video = 0x7f0d01e3;

  public static final int tt_backup_draw = 0x7f0d01e4;

  public static final int tt_backup_feed_horizontal = 0x7f0d01e5;

  public static final int tt_backup_feed_img_group = 0x7f0d01e6;

  public static final int tt_backup_feed_img_small = 0x7f0d01e7;

  public static final int tt_backup_feed_vertical = 0x7f0d01e8;

  public static final int tt_backup_feed_video = 0x7f0d01e9;

  public static final int tt_backup_full_reward = 0x7f0d01ea;

  public static final int tt_backup_insert_layout1 = 0x7f0d01eb;

  public static final int tt_backup_insert_layout2 = 0x7f0d01ec;

  public static final int tt_backup_insert_layout2_3 = 0x7f0d01ed;

  public static final int tt_backup_insert_layout2_image_1_1 = 0x7f0d01ee;

  public static final int tt_backup_insert_layout3 = 0x7f0d01ef;

  public static final int tt_backup_insert_layout3_2_image_191_1 = 0x7f0d01f0;

  public static final int tt_backup_insert_layout3_2_image_1_1 = 0x7f0d01f1;

  public static final int tt_banner_ad_closed_300_250 = 0x7f0d01f2;

  public static final int tt_banner_ad_closed_320_50 = 0x7f0d01f3;

  public static final int tt_browser_download_layout = 0x7f0d01f4;

  public static final int tt_browser_titlebar = 0x7f0d01f5;

  public static final int tt_browser_titlebar_for_dark = 0x7f0d01f6;

  public static final int tt_custom_dailog_layout = 0x7f0d01f7;

  public static final int tt_dialog_listview_item = 0x7f0d01f8;

  public static final int tt_dislike_dialog_layout = 0x7f0d01f9;

  public static final int tt_dynamic_splash_slide_up = 0x7f0d01fa;

  public static final int tt_full_reward_video_landing_page_loading = 0x7f0d01fb;

  public static final int tt_full_reward_video_loading = 0x7f0d01fc;

  public static final int tt_full_reward_video_loading2 = 0x7f0d01fd;

  public static final int tt_full_reward_video_loading3 = 0x7f0d01fe;

  public static final int tt_full_reward_video_loading4 = 0x7f0d01ff;

  /**
   * Entry 0x0200 is 2×256 = 512, another point where the index carries into the next hex digit
   * with no gap.
   */
  public static final int tt_hand_shake = 0x7f0d0200;

  public static final int tt_hand_shake_interaction_type_16 = 0x7f0d0201;

  public static final int tt_hand_wriggle_guide = 0x7f0d0202;

  public static final int tt_insert_ad_layout = 0x7f0d0203;

  public static final int tt_install_dialog_layout = 0x7f0d0204;

  public static final int tt_interaction_style_16_9_h = 0x7f0d0205;

  public static final int tt_interaction_style_16_9_v = 0x7f0d0206;

  public static final int tt_interaction_style_1_1 = 0x7f0d0207;

  public static final int tt_interaction_style_2_3 = 0x7f0d0208;

  public static final int tt_interaction_style_2_3_h = 0x7f0d0209;

  public static final int tt_interaction_style_3_2 = 0x7f0d020a;

  public static final int tt_interaction_style_3_2_h = 0x7f0d020b;

  public static final int tt_interaction_style_9_16_h = 0x7f0d020c;

  public static final int tt_interaction_style_9_16_v = 0x7f0d020d;

  public static final int tt_native_video_ad_view = 0x7f0d020e;

  public static final int tt_native_video_img_cover_layout = 0x7f0d020f;

  /**
   * The digits 600 and 150 are characters of the name; the id is 0x0210, which is 512+16 = 528.
   */
  public static final int tt_pangle_ad_banner_layout_600_150 = 0x7f0d0210;

  public static final int tt_pangle_ad_banner_layout_600_300 = 0x7f0d0211;

  public static final int tt_pangle_ad_instersitial_layout_2_3 = 0x7f0d0212;

  public static final int tt_pangle_ad_instersitial_layout_3_2 = 0x7f0d0213;

  public static final int tt_pangle_ad_instersitial_layout_3_2_1_1 = 0x7f0d0214;

  public static final int tt_pangle_native_image_video_layout = 0x7f0d0215;

  public static final int tt_playable_loading_layout = 0x7f0d0216;

  public static final int tt_privacy_dialog = 0x7f0d0217;

  public static final int tt_splash_view = 0x7f0d0218;

  public static final int tt_top_full_1 = 0x7f0d0219;

  public static final int tt_top_reward_1 = 0x7f0d021a;

  public static final int tt_top_reward_dislike_2 = 0x7f0d021b;

  public static final int tt_top_reward_dislike_3 = 0x7f0d021c;

  public static final int tt_video_ad_cover_layout = 0x7f0d021d;

  public static final int tt_video_detail_layout = 0x7f0d021e;

  public static final int tt_video_draw_btn_layout = 0x7f0d021f;

  public static final int tt_video_play_layout_for_live = 0x7f0d0220;

  public static final int tt_video_traffic_tip = 0x7f0d0221;

  /**
   * Last tt_ entry at 0x0222 (546); 0x0223 follows for the next field.
   */
  public static final int tt_video_traffic_tips_layout = 0x7f0d0222;

  /**
   * Entries prefixed ucrop_ run from 0x0223 (547) to 0x0229 (553).
   */
  public static final int ucrop_activity_photobox = 0x7f0d0223;

  public static final int ucrop_aspect_ratio = 0x7f0d0224;

  public static final int ucrop_controls = 0x7f0d0225;

  public static final int ucrop_fragment_photobox = 0x7f0d0226;

  public static final int ucrop_layout_rotate_wheel = 0x7f0d0227;

  public static final int ucrop_layout_scale_wheel = 0x7f0d0228;

  public static final int ucrop_view = 0x7f0d0229;

  public static final int upgrade_dialog_layout = 0x7f0d022a;

  public static final int utils_toast_view = 0x7f0d022b;

  public static final int video_gifts = 0x7f0d022c;

  public static final int video_message_input = 0x7f0d022d;

  public static final int video_prop_item = 0x7f0d022e;

  public static final int video_widgets_fragment = 0x7f0d022f;

  /**
   * Entries prefixed view_ run from 0x0230 (560) to 0x0234 (564).
   */
  public static final int view_alarm = 0x7f0d0230;

  public static final int view_count_down = 0x7f0d0231;

  public static final int view_item_live_dialog_recharge = 0x7f0d0232;

  public static final int view_item_live_first_recharge = 0x7f0d0233;

  public static final int view_trumpet_queue = 0x7f0d0234;

  public static final int vip_sub_item_layout = 0x7f0d0235;

  public static final int vip_subscribe_layout = 0x7f0d0236;

  public static final int vip_top_pager = 0x7f0d0237;

  public static final int webview_layout = 0x7f0d0238;

  /**
   * Highest entry in the class: 0x0239 is 2×256+3×16+9 = 569, and since the run starts at zero
   * with no gaps, the class defines 570 layout ids in all.
   */
  public static final int welcome_gift_dialog = 0x7f0d0239;

  /**
   * Private and empty so that no instance can be created; everything the class offers is reached
   * through its static fields.
   */
  private R$layout() {}
}
