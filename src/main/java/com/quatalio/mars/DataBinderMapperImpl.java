/*
 * Turns an inflated root view into its typed binding object for the androidx data binding library,
 * and answers the library's reverse lookups. A layout resource id is mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to an internal number from 1 to 136. getDataBinder resolves 1 to 50 in
 * its own switch and passes 51 to 100 and 101 to 136 to two private helpers; every case checks the
 * root view's tag text before it constructs anything. getLayoutId maps a tag string back to a
 * resource id, and convertBrIdToString names a variable id. All tables are static and are filled
 * once in static initializers, before any method reads them.
 */
package com.quatalio.mars;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.databinding.ActivityCountdownBindingImpl;
import com.quatalio.mars.databinding.ActivityHomeBindingImpl;
import com.quatalio.mars.databinding.ActivityMessageChatBindingImpl;
import com.quatalio.mars.databinding.ActivityNewVipSubBindingImpl;
import com.quatalio.mars.databinding.ActivitySplashBindingImpl;
import com.quatalio.mars.databinding.ActivityWebPaymentBindingImpl;
import com.quatalio.mars.databinding.AppToastBindingImpl;
import com.quatalio.mars.databinding.BecomeVipTopPagerBindingImpl;
import com.quatalio.mars.databinding.BottomSelectDialogBindingImpl;
import com.quatalio.mars.databinding.CoinStoreItemLayoutBindingImpl;
import com.quatalio.mars.databinding.CoinStoreLayoutBindingImpl;
import com.quatalio.mars.databinding.ConsumeFreeMessageRemainItemBindingImpl;
import com.quatalio.mars.databinding.DialogAccountInfoBindingImpl;
import com.quatalio.mars.databinding.DialogAccountLoginBindingImpl;
import com.quatalio.mars.databinding.DialogBaseBindingImpl;
import com.quatalio.mars.databinding.DialogBlockUserBindingImpl;
import com.quatalio.mars.databinding.DialogBlurReminderBindingImpl;
import com.quatalio.mars.databinding.DialogConstellationBindingImpl;
import com.quatalio.mars.databinding.DialogDeleteAccountReminderBindingImpl;
import com.quatalio.mars.databinding.DialogDisturbReminderBindingImpl;
import com.quatalio.mars.databinding.DialogFaceVipBindingImpl;
import com.quatalio.mars.databinding.DialogLiveRechargeBindingImpl;
import com.quatalio.mars.databinding.DialogLogoutReminderBindingImpl;
import com.quatalio.mars.databinding.DialogMobilePhoneBindingImpl;
import com.quatalio.mars.databinding.DialogMockLiveRechargeBindingImpl;
import com.quatalio.mars.databinding.DialogNotifySettingBindingImpl;
import com.quatalio.mars.databinding.DialogProgressBindingImpl;
import com.quatalio.mars.databinding.DialogReportBindingImpl;
import com.quatalio.mars.databinding.DialogResubReminderBindingImpl;
import com.quatalio.mars.databinding.DialogShareBindingImpl;
import com.quatalio.mars.databinding.DialogShowConfirmPayBindingImpl;
import com.quatalio.mars.databinding.DialogVipQuitReminderBindingImpl;
import com.quatalio.mars.databinding.DialogWatchAdRewardBindingImpl;
import com.quatalio.mars.databinding.DynamicEmojiDialogLayoutBindingImpl;
import com.quatalio.mars.databinding.FirstCoinStoreItemLayoutBindingImpl;
import com.quatalio.mars.databinding.FooterLoadMoreBindingImpl;
import com.quatalio.mars.databinding.FragmentAnchorVideoBindingImpl;
import com.quatalio.mars.databinding.FragmentAudioPlugBindingImpl;
import com.quatalio.mars.databinding.FragmentBillingDetailBindingImpl;
import com.quatalio.mars.databinding.FragmentChatBindingImpl;
import com.quatalio.mars.databinding.FragmentComplaintsBindingImpl;
import com.quatalio.mars.databinding.FragmentConnectingBindingImpl;
import com.quatalio.mars.databinding.FragmentConstellationBindingImpl;
import com.quatalio.mars.databinding.FragmentConversationBindingImpl;
import com.quatalio.mars.databinding.FragmentConversationListBindingImpl;
import com.quatalio.mars.databinding.FragmentDetailBindingImpl;
import com.quatalio.mars.databinding.FragmentDiscoveryBindingImpl;
import com.quatalio.mars.databinding.FragmentEndCallConfirmBindingImpl;
import com.quatalio.mars.databinding.FragmentFaceBindingImpl;
import com.quatalio.mars.databinding.FragmentFaceConnectBindingImpl;
import com.quatalio.mars.databinding.FragmentFaceLiveBindingImpl;
import com.quatalio.mars.databinding.FragmentFreeGemsBindingImpl;
import com.quatalio.mars.databinding.FragmentGiftBindingImpl;
import com.quatalio.mars.databinding.FragmentHomeBindingImpl;
import com.quatalio.mars.databinding.FragmentImageBindingImpl;
import com.quatalio.mars.databinding.FragmentLiveBindingImpl;
import com.quatalio.mars.databinding.FragmentLoginBindingImpl;
import com.quatalio.mars.databinding.FragmentMessagesBindingImpl;
import com.quatalio.mars.databinding.FragmentMineBindingImpl;
import com.quatalio.mars.databinding.FragmentMockLiveBindingImpl;
import com.quatalio.mars.databinding.FragmentPermissionDialogBindingImpl;
import com.quatalio.mars.databinding.FragmentPermissionSettingsDialogBindingImpl;
import com.quatalio.mars.databinding.FragmentPopularBindingImpl;
import com.quatalio.mars.databinding.FragmentReminderDialogBindingImpl;
import com.quatalio.mars.databinding.FragmentSettingBindingImpl;
import com.quatalio.mars.databinding.FragmentTextEditBindingImpl;
import com.quatalio.mars.databinding.FragmentUserEditBindingImpl;
import com.quatalio.mars.databinding.FragmentVideoPhotoBindingImpl;
import com.quatalio.mars.databinding.FragmentWaitingBindingImpl;
import com.quatalio.mars.databinding.FragmentWebPayChannelsBindingImpl;
import com.quatalio.mars.databinding.IncludeEmptyContentBindingImpl;
import com.quatalio.mars.databinding.IncludeEmptyContentForFollowingHeaderBindingImpl;
import com.quatalio.mars.databinding.ItemAboutUsHeaderBindingImpl;
import com.quatalio.mars.databinding.ItemAboutUsViewBindingImpl;
import com.quatalio.mars.databinding.ItemAdForChatBindingImpl;
import com.quatalio.mars.databinding.ItemBlockedUserBindingImpl;
import com.quatalio.mars.databinding.ItemCardBindingImpl;
import com.quatalio.mars.databinding.ItemChatMsgBindingImpl;
import com.quatalio.mars.databinding.ItemCoinsOutBindingImpl;
import com.quatalio.mars.databinding.ItemConversationBindingImpl;
import com.quatalio.mars.databinding.ItemCustomAlbumBindingImpl;
import com.quatalio.mars.databinding.ItemDetailBannerBindingImpl;
import com.quatalio.mars.databinding.ItemDiscoverBannerBindingImpl;
import com.quatalio.mars.databinding.ItemFaceBindingImpl;
import com.quatalio.mars.databinding.ItemFriendBindingImpl;
import com.quatalio.mars.databinding.ItemLanguageHeaderBindingImpl;
import com.quatalio.mars.databinding.ItemLanguageMoreBindingImpl;
import com.quatalio.mars.databinding.ItemMockLiveRechargeBindingImpl;
import com.quatalio.mars.databinding.ItemNativeAdForChatBindingImpl;
import com.quatalio.mars.databinding.ItemNativeAdForConversationBindingImpl;
import com.quatalio.mars.databinding.ItemNotificationTipBindingImpl;
import com.quatalio.mars.databinding.ItemOfficialMessageBindingImpl;
import com.quatalio.mars.databinding.ItemPayChannelBindingImpl;
import com.quatalio.mars.databinding.ItemPermissionStatusBindingImpl;
import com.quatalio.mars.databinding.ItemReceivedGiftBindingImpl;
import com.quatalio.mars.databinding.ItemSearchBindingImpl;
import com.quatalio.mars.databinding.ItemSearchUserBindingImpl;
import com.quatalio.mars.databinding.ItemSettingViewBindingImpl;
import com.quatalio.mars.databinding.ItemSystemChatMsgBindingImpl;
import com.quatalio.mars.databinding.ItemUserInfoBindingImpl;
import com.quatalio.mars.databinding.ItemVideoHistoryBindingImpl;
import com.quatalio.mars.databinding.LayoutAdViewBindingImpl;
import com.quatalio.mars.databinding.LayoutAnchorVideoLockedBindingImpl;
import com.quatalio.mars.databinding.LayoutAutoHideBindingImpl;
import com.quatalio.mars.databinding.LayoutBillingDetailViewBindingImpl;
import com.quatalio.mars.databinding.LayoutDefaultTitleBindingImpl;
import com.quatalio.mars.databinding.LayoutFaceCoverBindingImpl;
import com.quatalio.mars.databinding.LayoutFaceLoadingBindingImpl;
import com.quatalio.mars.databinding.LayoutHomeTabBindingImpl;
import com.quatalio.mars.databinding.LayoutInputUiBindingImpl;
import com.quatalio.mars.databinding.LayoutMessageGiftForChatBindingImpl;
import com.quatalio.mars.databinding.LayoutSearchTitleBindingImpl;
import com.quatalio.mars.databinding.LayoutTitleUiBindingImpl;
import com.quatalio.mars.databinding.LiftVipSubItemLayoutBindingImpl;
import com.quatalio.mars.databinding.MatchAdUnified250BindingImpl;
import com.quatalio.mars.databinding.PopBecomeVipBindingImpl;
import com.quatalio.mars.databinding.PopEditConversationBindingImpl;
import com.quatalio.mars.databinding.PopVipSubItemLayoutBindingImpl;
import com.quatalio.mars.databinding.PromptDialogBindingImpl;
import com.quatalio.mars.databinding.RatingDialogBindingImpl;
import com.quatalio.mars.databinding.RemainTimeLayoutBindingImpl;
import com.quatalio.mars.databinding.ToolbarBindingImpl;
import com.quatalio.mars.databinding.VideoGiftsBindingImpl;
import com.quatalio.mars.databinding.VideoMessageInputBindingImpl;
import com.quatalio.mars.databinding.VideoPropItemBindingImpl;
import com.quatalio.mars.databinding.VideoWidgetsFragmentBindingImpl;
import com.quatalio.mars.databinding.ViewAlarmBindingImpl;
import com.quatalio.mars.databinding.ViewCountDownBindingImpl;
import com.quatalio.mars.databinding.ViewItemLiveDialogRechargeBindingImpl;
import com.quatalio.mars.databinding.ViewItemLiveFirstRechargeBindingImpl;
import com.quatalio.mars.databinding.ViewTrumpetQueueBindingImpl;
import com.quatalio.mars.databinding.VipSubItemLayoutBindingImpl;
import com.quatalio.mars.databinding.VipSubscribeLayoutBindingImpl;
import com.quatalio.mars.databinding.VipTopPagerBindingImpl;
import com.quatalio.mars.databinding.WebviewLayoutBindingImpl;
import com.quatalio.mars.databinding.WelcomeGiftDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table is static, so instances carry no state of their own and any two behave alike. A
 * layout is bound here only when four things agree: its constant, its put in
 * INTERNAL_LAYOUT_ID_LOOKUP, its put in InnerLayoutIdLookup, and a case in the switch whose range
 * covers its number. If either put is missing, getDataBinder returns null or getLayoutId returns 0
 * for that layout. If the tag text differs between a case and the reverse table, the case throws
 * IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers begin at 1 because SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder treats any result not above 0 as an unknown layout. A layout given 0 here
   * could never be bound. Since (1 - 1) / 50 = 0, this number is served by the switch inside
   * getDataBinder itself.
   */
  private static final int LAYOUT_ACTIVITYCOUNTDOWN = 1;

  /**
   * The numbers run from 1 to 136 with no gaps, and the split across switches relies on that. Each
   * switch covers one run of numbers, and 2 falls in the first run, 1 to 50.
   */
  private static final int LAYOUT_ACTIVITYHOME = 2;

  /**
   * Values must stay unique. Two equal constants used as labels in one switch stop compilation.
   * Two layouts mapped to one number in the lookup would share a single case, and the second
   * layout's tag would then fail that case's equals test and throw.
   */
  private static final int LAYOUT_ACTIVITYMESSAGECHAT = 3;

  private static final int LAYOUT_ACTIVITYNEWVIPSUB = 4;

  /**
   * These constants are private and appear only in this class, as values in the static lookup and
   * as case labels. Renumbering them therefore touches nothing outside this file, as long as each
   * case still sits in the switch that covers its number.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  /**
   * The list follows the alphabetical order of the layout names. Inserting a layout in the middle
   * shifts every later number up by one. A case whose number crosses 50 or 100 must then move to
   * the helper that covers its new value, or getDataBinder returns null for that layout.
   */
  private static final int LAYOUT_ACTIVITYWEBPAYMENT = 6;

  private static final int LAYOUT_APPTOAST = 7;

  /**
   * This is a separate number from LAYOUT_VIPTOPPAGER (134). The two expected tags are different
   * strings, so neither case accepts a view that carries the other's tag.
   */
  private static final int LAYOUT_BECOMEVIPTOPPAGER = 8;

  private static final int LAYOUT_BOTTOMSELECTDIALOG = 9;

  /**
   * Items 10, 11 and 35 all carry coin_store words in their tags. Each case compares the whole tag
   * string, so "layout/coin_store_item_layout_0" never matches the first_coin_store case or the
   * coin_store_layout case.
   */
  private static final int LAYOUT_COINSTOREITEMLAYOUT = 10;

  private static final int LAYOUT_COINSTORELAYOUT = 11;

  private static final int LAYOUT_CONSUMEFREEMESSAGEREMAINITEM = 12;

  private static final int LAYOUT_DIALOGACCOUNTINFO = 13;

  private static final int LAYOUT_DIALOGACCOUNTLOGIN = 14;

  /**
   * Every number up to 50, including 15, is handled by the switch in getDataBinder, and that
   * switch returns or throws for each of them. The index dispatch that follows the switch is
   * therefore never reached with this number.
   */
  private static final int LAYOUT_DIALOGBASE = 15;

  private static final int LAYOUT_DIALOGBLOCKUSER = 16;

  private static final int LAYOUT_DIALOGBLURREMINDER = 17;

  private static final int LAYOUT_DIALOGCONSTELLATION = 18;

  private static final int LAYOUT_DIALOGDELETEACCOUNTREMINDER = 19;

  private static final int LAYOUT_DIALOGDISTURBREMINDER = 20;

  private static final int LAYOUT_DIALOGFACEVIP = 21;

  private static final int LAYOUT_DIALOGLIVERECHARGE = 22;

  private static final int LAYOUT_DIALOGLOGOUTREMINDER = 23;

  private static final int LAYOUT_DIALOGMOBILEPHONE = 24;

  private static final int LAYOUT_DIALOGMOCKLIVERECHARGE = 25;

  private static final int LAYOUT_DIALOGNOTIFYSETTING = 26;

  /**
   * A mid-block value such as 27 needs no special handling: the lookup yields 27, the inline
   * switch matches its label, and the equals test on the tag decides between constructing and
   * throwing.
   */
  private static final int LAYOUT_DIALOGPROGRESS = 27;

  private static final int LAYOUT_DIALOGREPORT = 28;

  private static final int LAYOUT_DIALOGRESUBREMINDER = 29;

  private static final int LAYOUT_DIALOGSHARE = 30;

  private static final int LAYOUT_DIALOGSHOWCONFIRMPAY = 31;

  private static final int LAYOUT_DIALOGVIPQUITREMINDER = 32;

  private static final int LAYOUT_DIALOGWATCHADREWARD = 33;

  private static final int LAYOUT_DYNAMICEMOJIDIALOGLAYOUT = 34;

  private static final int LAYOUT_FIRSTCOINSTOREITEMLAYOUT = 35;

  private static final int LAYOUT_FOOTERLOADMORE = 36;

  /**
   * This layout is resolved in the inline switch, while LAYOUT_LAYOUTANCHORVIDEOLOCKED (103) lands
   * in internalGetViewDataBinding1. Layouts with related names do not share a switch; only their
   * numbers decide where each goes.
   */
  private static final int LAYOUT_FRAGMENTANCHORVIDEO = 37;

  private static final int LAYOUT_FRAGMENTAUDIOPLUG = 38;

  private static final int LAYOUT_FRAGMENTBILLINGDETAIL = 39;

  private static final int LAYOUT_FRAGMENTCHAT = 40;

  private static final int LAYOUT_FRAGMENTCOMPLAINTS = 41;

  private static final int LAYOUT_FRAGMENTCONNECTING = 42;

  private static final int LAYOUT_FRAGMENTCONSTELLATION = 43;

  /**
   * Numbers 44 and 45 belong to tags that differ only by a trailing _list before the _0. Because
   * equals needs the full text, a view tagged for one is rejected by the other's case.
   */
  private static final int LAYOUT_FRAGMENTCONVERSATION = 44;

  private static final int LAYOUT_FRAGMENTCONVERSATIONLIST = 45;

  private static final int LAYOUT_FRAGMENTDETAIL = 46;

  private static final int LAYOUT_FRAGMENTDISCOVERY = 47;

  private static final int LAYOUT_FRAGMENTENDCALLCONFIRM = 48;

  /**
   * At 49, (49 - 1) / 50 = 0, which keeps this number in the inline switch.
   * LAYOUT_FRAGMENTFACELIVE, two places later in the list, already falls outside that switch.
   */
  private static final int LAYOUT_FRAGMENTFACE = 49;

  /**
   * At 50, (50 - 1) / 50 = 0, so this is the highest number the inline switch serves, and its case
   * is the last one there.
   */
  private static final int LAYOUT_FRAGMENTFACECONNECT = 50;

  /**
   * At 51, (51 - 1) / 50 = 1, so this is the first number handed to internalGetViewDataBinding0.
   * Its neighbours at 49 and 50 stay in getDataBinder's own switch.
   */
  private static final int LAYOUT_FRAGMENTFACELIVE = 51;

  private static final int LAYOUT_FRAGMENTFREEGEMS = 52;

  private static final int LAYOUT_FRAGMENTGIFT = 53;

  /**
   * Example of routing: the lookup turns R.layout.fragment_home into 54. The inline switch has no
   * label for 54, so control falls through; (54 - 1) / 50 = 1 then sends the call to
   * internalGetViewDataBinding0, which matches this label.
   */
  private static final int LAYOUT_FRAGMENTHOME = 54;

  private static final int LAYOUT_FRAGMENTIMAGE = 55;

  private static final int LAYOUT_FRAGMENTLIVE = 56;

  private static final int LAYOUT_FRAGMENTLOGIN = 57;

  private static final int LAYOUT_FRAGMENTMESSAGES = 58;

  private static final int LAYOUT_FRAGMENTMINE = 59;

  private static final int LAYOUT_FRAGMENTMOCKLIVE = 60;

  /**
   * Numbers 61 and 62 have tags that differ only by an inserted _settings. Each case accepts only
   * its own exact tag, so a view inflated from one layout never builds the other's binding.
   */
  private static final int LAYOUT_FRAGMENTPERMISSIONDIALOG = 61;

  private static final int LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG = 62;

  private static final int LAYOUT_FRAGMENTPOPULAR = 63;

  private static final int LAYOUT_FRAGMENTREMINDERDIALOG = 64;

  private static final int LAYOUT_FRAGMENTSETTING = 65;

  private static final int LAYOUT_FRAGMENTTEXTEDIT = 66;

  private static final int LAYOUT_FRAGMENTUSEREDIT = 67;

  private static final int LAYOUT_FRAGMENTVIDEOPHOTO = 68;

  private static final int LAYOUT_FRAGMENTWAITING = 69;

  private static final int LAYOUT_FRAGMENTWEBPAYCHANNELS = 70;

  /**
   * Both include_empty_content tags fall in the first helper's range, 51 to 100, at 71 and 72. The
   * longer tag does not match the shorter one's case, because the comparison is on the whole
   * string.
   */
  private static final int LAYOUT_INCLUDEEMPTYCONTENT = 71;

  private static final int LAYOUT_INCLUDEEMPTYCONTENTFORFOLLOWINGHEADER = 72;

  private static final int LAYOUT_ITEMABOUTUSHEADER = 73;

  private static final int LAYOUT_ITEMABOUTUSVIEW = 74;

  /**
   * The item_ad_for_chat tag (75) and the item_native_ad_for_chat tag (89) are distinct strings.
   * Each case therefore constructs only its own binding class.
   */
  private static final int LAYOUT_ITEMADFORCHAT = 75;

  private static final int LAYOUT_ITEMBLOCKEDUSER = 76;

  private static final int LAYOUT_ITEMCARD = 77;

  private static final int LAYOUT_ITEMCHATMSG = 78;

  private static final int LAYOUT_ITEMCOINSOUT = 79;

  /**
   * The item_conversation tag at 80 and the fragment_conversation tag at 44 differ in their
   * prefix. The two numbers also land in different switches: the first helper and the inline
   * switch.
   */
  private static final int LAYOUT_ITEMCONVERSATION = 80;

  private static final int LAYOUT_ITEMCUSTOMALBUM = 81;

  private static final int LAYOUT_ITEMDETAILBANNER = 82;

  private static final int LAYOUT_ITEMDISCOVERBANNER = 83;

  /**
   * 84 and 49 both belong to face layouts, but one tag starts with item_ and the other with
   * fragment_. They are served by internalGetViewDataBinding0 and by getDataBinder respectively.
   */
  private static final int LAYOUT_ITEMFACE = 84;

  private static final int LAYOUT_ITEMFRIEND = 85;

  private static final int LAYOUT_ITEMLANGUAGEHEADER = 86;

  private static final int LAYOUT_ITEMLANGUAGEMORE = 87;

  private static final int LAYOUT_ITEMMOCKLIVERECHARGE = 88;

  private static final int LAYOUT_ITEMNATIVEADFORCHAT = 89;

  private static final int LAYOUT_ITEMNATIVEADFORCONVERSATION = 90;

  private static final int LAYOUT_ITEMNOTIFICATIONTIP = 91;

  private static final int LAYOUT_ITEMOFFICIALMESSAGE = 92;

  private static final int LAYOUT_ITEMPAYCHANNEL = 93;

  private static final int LAYOUT_ITEMPERMISSIONSTATUS = 94;

  private static final int LAYOUT_ITEMRECEIVEDGIFT = 95;

  /**
   * item_search (96) is a prefix of item_search_user (97) up to the underscore. The equals test
   * still rejects "layout/item_search_user_0" for this case, because the two strings differ in
   * length and content.
   */
  private static final int LAYOUT_ITEMSEARCH = 96;

  private static final int LAYOUT_ITEMSEARCHUSER = 97;

  private static final int LAYOUT_ITEMSETTINGVIEW = 98;

  private static final int LAYOUT_ITEMSYSTEMCHATMSG = 99;

  /**
   * At 100, (100 - 1) / 50 = 1, so this is the top of internalGetViewDataBinding0's range, and its
   * case is the last one in that helper.
   */
  private static final int LAYOUT_ITEMUSERINFO = 100;

  /**
   * At 101, (101 - 1) / 50 = 2, so from this number on, every layout is resolved by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMVIDEOHISTORY = 101;

  private static final int LAYOUT_LAYOUTADVIEW = 102;

  private static final int LAYOUT_LAYOUTANCHORVIDEOLOCKED = 103;

  private static final int LAYOUT_LAYOUTAUTOHIDE = 104;

  private static final int LAYOUT_LAYOUTBILLINGDETAILVIEW = 105;

  /**
   * The layout_ constants from 102 to 113 sit together in the second helper. Their tags all begin
   * with "layout/layout_", and each one still has to match a case exactly.
   */
  private static final int LAYOUT_LAYOUTDEFAULTTITLE = 106;

  private static final int LAYOUT_LAYOUTFACECOVER = 107;

  private static final int LAYOUT_LAYOUTFACELOADING = 108;

  private static final int LAYOUT_LAYOUTHOMETAB = 109;

  private static final int LAYOUT_LAYOUTINPUTUI = 110;

  private static final int LAYOUT_LAYOUTMESSAGEGIFTFORCHAT = 111;

  private static final int LAYOUT_LAYOUTSEARCHTITLE = 112;

  private static final int LAYOUT_LAYOUTTITLEUI = 113;

  private static final int LAYOUT_LIFTVIPSUBITEMLAYOUT = 114;

  private static final int LAYOUT_MATCHADUNIFIED250 = 115;

  private static final int LAYOUT_POPBECOMEVIP = 116;

  private static final int LAYOUT_POPEDITCONVERSATION = 117;

  private static final int LAYOUT_POPVIPSUBITEMLAYOUT = 118;

  private static final int LAYOUT_PROMPTDIALOG = 119;

  private static final int LAYOUT_RATINGDIALOG = 120;

  private static final int LAYOUT_REMAINTIMELAYOUT = 121;

  /**
   * At 122, (122 - 1) / 50 = 2. The expected tag is "layout/toolbar_0", and any other text on a
   * view inflated from this layout raises IllegalArgumentException in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_TOOLBAR = 122;

  private static final int LAYOUT_VIDEOGIFTS = 123;

  private static final int LAYOUT_VIDEOMESSAGEINPUT = 124;

  private static final int LAYOUT_VIDEOPROPITEM = 125;

  private static final int LAYOUT_VIDEOWIDGETSFRAGMENT = 126;

  private static final int LAYOUT_VIEWALARM = 127;

  /**
   * This is not the same layout as LAYOUT_ACTIVITYCOUNTDOWN (1). The tags differ in their prefix
   * and in the underscore between count and down ("view_count_down" against "activity_countdown"),
   * so neither case accepts the other.
   */
  private static final int LAYOUT_VIEWCOUNTDOWN = 128;

  private static final int LAYOUT_VIEWITEMLIVEDIALOGRECHARGE = 129;

  /**
   * Numbers 129 and 130 have tags that differ in one word before _recharge. Each is compared as a
   * whole string in the second helper.
   */
  private static final int LAYOUT_VIEWITEMLIVEFIRSTRECHARGE = 130;

  private static final int LAYOUT_VIEWTRUMPETQUEUE = 131;

  /**
   * Three related tags sit at 114, 118 and 132: lift_vip_sub_item_layout, pop_vip_sub_item_layout
   * and vip_sub_item_layout. The shortest is contained in the other two, but equals never treats
   * containment as a match.
   */
  private static final int LAYOUT_VIPSUBITEMLAYOUT = 132;

  private static final int LAYOUT_VIPSUBSCRIBELAYOUT = 133;

  private static final int LAYOUT_VIPTOPPAGER = 134;

  private static final int LAYOUT_WEBVIEWLAYOUT = 135;

  /**
   * 136 is the highest number, and (136 - 1) / 50 = 2. A 151st layout would give (151 - 1) / 50 =
   * 3, which getDataBinder does not dispatch, so that layout would get null until a helper and an
   * index branch for 3 exist.
   */
  private static final int LAYOUT_WELCOMEGIFTDIALOG = 136;

  /**
   * Keyed by R.layout resource id and valued by internal number. The 136 is only an initial
   * capacity equal to the entry count; the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(136);

  static {
    // The static block runs once, when the class is initialized, so the table is full before any
    // getDataBinder call reads it. A layout left out of this block gets 0 from get, and
    // getDataBinder returns null for it even if a matching case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.activity_countdown, LAYOUT_ACTIVITYCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.activity_message_chat, LAYOUT_ACTIVITYMESSAGECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.activity_new_vip_sub, LAYOUT_ACTIVITYNEWVIPSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.activity_web_payment, LAYOUT_ACTIVITYWEBPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.app_toast, LAYOUT_APPTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.become_vip_top_pager, LAYOUT_BECOMEVIPTOPPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.bottom_select_dialog, LAYOUT_BOTTOMSELECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.coin_store_item_layout, LAYOUT_COINSTOREITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.coin_store_layout, LAYOUT_COINSTORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.consume_free_message_remain_item, LAYOUT_CONSUMEFREEMESSAGEREMAINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_account_info, LAYOUT_DIALOGACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_account_login, LAYOUT_DIALOGACCOUNTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_base, LAYOUT_DIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_block_user, LAYOUT_DIALOGBLOCKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_blur_reminder, LAYOUT_DIALOGBLURREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_constellation, LAYOUT_DIALOGCONSTELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_delete_account_reminder, LAYOUT_DIALOGDELETEACCOUNTREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_disturb_reminder, LAYOUT_DIALOGDISTURBREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_face_vip, LAYOUT_DIALOGFACEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_live_recharge, LAYOUT_DIALOGLIVERECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_logout_reminder, LAYOUT_DIALOGLOGOUTREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_mobile_phone, LAYOUT_DIALOGMOBILEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_mock_live_recharge, LAYOUT_DIALOGMOCKLIVERECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_notify_setting, LAYOUT_DIALOGNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_report, LAYOUT_DIALOGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_resub_reminder, LAYOUT_DIALOGRESUBREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_show_confirm_pay, LAYOUT_DIALOGSHOWCONFIRMPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_vip_quit_reminder, LAYOUT_DIALOGVIPQUITREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dialog_watch_ad_reward, LAYOUT_DIALOGWATCHADREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.dynamic_emoji_dialog_layout, LAYOUT_DYNAMICEMOJIDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.first_coin_store_item_layout, LAYOUT_FIRSTCOINSTOREITEMLAYOUT);
    // If two puts used the same R.layout key, the later one would replace the earlier value, and
    // the first layout would silently route to the second one's case. Each key here appears once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.footer_load_more, LAYOUT_FOOTERLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_anchor_video, LAYOUT_FRAGMENTANCHORVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_audio_plug, LAYOUT_FRAGMENTAUDIOPLUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_billing_detail, LAYOUT_FRAGMENTBILLINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_complaints, LAYOUT_FRAGMENTCOMPLAINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_connecting, LAYOUT_FRAGMENTCONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_constellation, LAYOUT_FRAGMENTCONSTELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_conversation_list, LAYOUT_FRAGMENTCONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_discovery, LAYOUT_FRAGMENTDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_end_call_confirm, LAYOUT_FRAGMENTENDCALLCONFIRM);
    // R.layout.fragment_face maps to 49, and R.layout.fragment_face_connect maps to 50. Both stay
    // in the inline switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_face, LAYOUT_FRAGMENTFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_face_connect, LAYOUT_FRAGMENTFACECONNECT);
    // R.layout.fragment_face_live maps to 51, the first value sent on to
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_face_live, LAYOUT_FRAGMENTFACELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_free_gems, LAYOUT_FRAGMENTFREEGEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_gift, LAYOUT_FRAGMENTGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_messages, LAYOUT_FRAGMENTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_mock_live, LAYOUT_FRAGMENTMOCKLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_permission_dialog, LAYOUT_FRAGMENTPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_permission_settings_dialog, LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_popular, LAYOUT_FRAGMENTPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_reminder_dialog, LAYOUT_FRAGMENTREMINDERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_text_edit, LAYOUT_FRAGMENTTEXTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_user_edit, LAYOUT_FRAGMENTUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_video_photo, LAYOUT_FRAGMENTVIDEOPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_waiting, LAYOUT_FRAGMENTWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.fragment_web_pay_channels, LAYOUT_FRAGMENTWEBPAYCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.include_empty_content, LAYOUT_INCLUDEEMPTYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.include_empty_content_for_following_header, LAYOUT_INCLUDEEMPTYCONTENTFORFOLLOWINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_about_us_header, LAYOUT_ITEMABOUTUSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_about_us_view, LAYOUT_ITEMABOUTUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_ad_for_chat, LAYOUT_ITEMADFORCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_blocked_user, LAYOUT_ITEMBLOCKEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_card, LAYOUT_ITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_chat_msg, LAYOUT_ITEMCHATMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_coins_out, LAYOUT_ITEMCOINSOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_custom_album, LAYOUT_ITEMCUSTOMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_detail_banner, LAYOUT_ITEMDETAILBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_discover_banner, LAYOUT_ITEMDISCOVERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_face, LAYOUT_ITEMFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_friend, LAYOUT_ITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_language_header, LAYOUT_ITEMLANGUAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_language_more, LAYOUT_ITEMLANGUAGEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_mock_live_recharge, LAYOUT_ITEMMOCKLIVERECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_native_ad_for_chat, LAYOUT_ITEMNATIVEADFORCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_native_ad_for_conversation, LAYOUT_ITEMNATIVEADFORCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_notification_tip, LAYOUT_ITEMNOTIFICATIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_official_message, LAYOUT_ITEMOFFICIALMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_pay_channel, LAYOUT_ITEMPAYCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_permission_status, LAYOUT_ITEMPERMISSIONSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_received_gift, LAYOUT_ITEMRECEIVEDGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_search_user, LAYOUT_ITEMSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_setting_view, LAYOUT_ITEMSETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_system_chat_msg, LAYOUT_ITEMSYSTEMCHATMSG);
    // R.layout.item_user_info maps to 100, the last value for the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_user_info, LAYOUT_ITEMUSERINFO);
    // R.layout.item_video_history maps to 101, the first value for internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.item_video_history, LAYOUT_ITEMVIDEOHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_ad_view, LAYOUT_LAYOUTADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_anchor_video_locked, LAYOUT_LAYOUTANCHORVIDEOLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_auto_hide, LAYOUT_LAYOUTAUTOHIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_billing_detail_view, LAYOUT_LAYOUTBILLINGDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_default_title, LAYOUT_LAYOUTDEFAULTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_face_cover, LAYOUT_LAYOUTFACECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_face_loading, LAYOUT_LAYOUTFACELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_home_tab, LAYOUT_LAYOUTHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_input_ui, LAYOUT_LAYOUTINPUTUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_message_gift_for_chat, LAYOUT_LAYOUTMESSAGEGIFTFORCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_search_title, LAYOUT_LAYOUTSEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.layout_title_ui, LAYOUT_LAYOUTTITLEUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.lift_vip_sub_item_layout, LAYOUT_LIFTVIPSUBITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.match_ad_unified_250, LAYOUT_MATCHADUNIFIED250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.pop_become_vip, LAYOUT_POPBECOMEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.pop_edit_conversation, LAYOUT_POPEDITCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.pop_vip_sub_item_layout, LAYOUT_POPVIPSUBITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.prompt_dialog, LAYOUT_PROMPTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.rating_dialog, LAYOUT_RATINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.remain_time_layout, LAYOUT_REMAINTIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.video_gifts, LAYOUT_VIDEOGIFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.video_message_input, LAYOUT_VIDEOMESSAGEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.video_prop_item, LAYOUT_VIDEOPROPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.video_widgets_fragment, LAYOUT_VIDEOWIDGETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.view_alarm, LAYOUT_VIEWALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.view_count_down, LAYOUT_VIEWCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.view_item_live_dialog_recharge, LAYOUT_VIEWITEMLIVEDIALOGRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.view_item_live_first_recharge, LAYOUT_VIEWITEMLIVEFIRSTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.view_trumpet_queue, LAYOUT_VIEWTRUMPETQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.vip_sub_item_layout, LAYOUT_VIPSUBITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.vip_subscribe_layout, LAYOUT_VIPSUBSCRIBELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.vip_top_pager, LAYOUT_VIPTOPPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.webview_layout, LAYOUT_WEBVIEWLAYOUT);
    // This is the last put, and it gives the largest value, 136. The block holds exactly one put
    // for each of the 136 constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quatalio.mars.R.layout.welcome_gift_dialog, LAYOUT_WELCOMEGIFTDIALOG);
  }

  /**
   * Builds the binding object for one inflated root view. The resource id is translated to an
   * internal number, a null tag is rejected, and the number picks a case that compares the tag
   * text before constructing. For example, R.layout.toolbar becomes 122; the inline switch has no
   * label for it, (122 - 1) / 50 = 2, and internalGetViewDataBinding1 builds ToolbarBindingImpl if
   * the tag is "layout/toolbar_0". Layouts absent from the lookup produce null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not put into INTERNAL_LAYOUT_ID_LOOKUP comes back as 0, the default value of
    // SparseIntArray.get.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers go on. For an unknown layout, the view is not even touched, so its tag
    // is never read.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed to whichever switch handles the number. A view reference
      // of null would throw NullPointerException here, but only for a known layout.
      final Object tag = view.getTag();
      // A missing tag fails before any layout-specific check. The view gets a RuntimeException,
      // not the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Covers internal numbers 1 to 50. Each case either returns a new binding or throws, so
      // control leaves the switch only for numbers above 50.
      switch(localizedLayoutId) {
        // Every case follows one pattern. The literal's equals is called with the tag, so a tag
        // that is not a String, or a String with any other text, gives false and reaches the
        // throw. A new binding object is built on each call; nothing is cached.
        case  LAYOUT_ACTIVITYCOUNTDOWN: {
          if ("layout/activity_countdown_0".equals(tag)) {
            return new ActivityCountdownBindingImpl(component, view);
          }
          // The message includes the tag actually found, so a log shows which text the view
          // carried. A view tagged for a different layout ends up here as well.
          throw new IllegalArgumentException("The tag for activity_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECHAT: {
          if ("layout/activity_message_chat_0".equals(tag)) {
            return new ActivityMessageChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWVIPSUB: {
          if ("layout/activity_new_vip_sub_0".equals(tag)) {
            return new ActivityNewVipSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_vip_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPAYMENT: {
          if ("layout/activity_web_payment_0".equals(tag)) {
            return new ActivityWebPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPTOAST: {
          if ("layout/app_toast_0".equals(tag)) {
            return new AppToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_BECOMEVIPTOPPAGER: {
          if ("layout/become_vip_top_pager_0".equals(tag)) {
            return new BecomeVipTopPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for become_vip_top_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSELECTDIALOG: {
          if ("layout/bottom_select_dialog_0".equals(tag)) {
            return new BottomSelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_select_dialog is invalid. Received: " + tag);
        }
        // Accepts only "layout/coin_store_item_layout_0". A view carrying the first_coin_store tag
        // fails this test even though the two layouts share most of their words.
        case  LAYOUT_COINSTOREITEMLAYOUT: {
          if ("layout/coin_store_item_layout_0".equals(tag)) {
            return new CoinStoreItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coin_store_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COINSTORELAYOUT: {
          if ("layout/coin_store_layout_0".equals(tag)) {
            return new CoinStoreLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coin_store_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONSUMEFREEMESSAGEREMAINITEM: {
          if ("layout/consume_free_message_remain_item_0".equals(tag)) {
            return new ConsumeFreeMessageRemainItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for consume_free_message_remain_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCOUNTINFO: {
          if ("layout/dialog_account_info_0".equals(tag)) {
            return new DialogAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCOUNTLOGIN: {
          if ("layout/dialog_account_login_0".equals(tag)) {
            return new DialogAccountLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_login is invalid. Received: " + tag);
        }
        // Tag and constructor come from the same layout name, so a case can never build a binding
        // class for a different layout than the one its number denotes.
        case  LAYOUT_DIALOGBASE: {
          if ("layout/dialog_base_0".equals(tag)) {
            return new DialogBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLOCKUSER: {
          if ("layout/dialog_block_user_0".equals(tag)) {
            return new DialogBlockUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_block_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLURREMINDER: {
          if ("layout/dialog_blur_reminder_0".equals(tag)) {
            return new DialogBlurReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_blur_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONSTELLATION: {
          if ("layout/dialog_constellation_0".equals(tag)) {
            return new DialogConstellationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_constellation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEACCOUNTREMINDER: {
          if ("layout/dialog_delete_account_reminder_0".equals(tag)) {
            return new DialogDeleteAccountReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_account_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDISTURBREMINDER: {
          if ("layout/dialog_disturb_reminder_0".equals(tag)) {
            return new DialogDisturbReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_disturb_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFACEVIP: {
          if ("layout/dialog_face_vip_0".equals(tag)) {
            return new DialogFaceVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_face_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVERECHARGE: {
          if ("layout/dialog_live_recharge_0".equals(tag)) {
            return new DialogLiveRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGOUTREMINDER: {
          if ("layout/dialog_logout_reminder_0".equals(tag)) {
            return new DialogLogoutReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_logout_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOBILEPHONE: {
          if ("layout/dialog_mobile_phone_0".equals(tag)) {
            return new DialogMobilePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mobile_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOCKLIVERECHARGE: {
          if ("layout/dialog_mock_live_recharge_0".equals(tag)) {
            return new DialogMockLiveRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mock_live_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFYSETTING: {
          if ("layout/dialog_notify_setting_0".equals(tag)) {
            return new DialogNotifySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notify_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORT: {
          if ("layout/dialog_report_0".equals(tag)) {
            return new DialogReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESUBREMINDER: {
          if ("layout/dialog_resub_reminder_0".equals(tag)) {
            return new DialogResubReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_resub_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWCONFIRMPAY: {
          if ("layout/dialog_show_confirm_pay_0".equals(tag)) {
            return new DialogShowConfirmPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_confirm_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPQUITREMINDER: {
          if ("layout/dialog_vip_quit_reminder_0".equals(tag)) {
            return new DialogVipQuitReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_quit_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWATCHADREWARD: {
          if ("layout/dialog_watch_ad_reward_0".equals(tag)) {
            return new DialogWatchAdRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_watch_ad_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICEMOJIDIALOGLAYOUT: {
          if ("layout/dynamic_emoji_dialog_layout_0".equals(tag)) {
            return new DynamicEmojiDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_emoji_dialog_layout is invalid. Received: " + tag);
        }
        // Its number, 35, lies within the inline switch's range, while the unprefixed coin store
        // item layout, at 10, sits earlier in the same switch.
        case  LAYOUT_FIRSTCOINSTOREITEMLAYOUT: {
          if ("layout/first_coin_store_item_layout_0".equals(tag)) {
            return new FirstCoinStoreItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for first_coin_store_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERLOADMORE: {
          if ("layout/footer_load_more_0".equals(tag)) {
            return new FooterLoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANCHORVIDEO: {
          if ("layout/fragment_anchor_video_0".equals(tag)) {
            return new FragmentAnchorVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anchor_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOPLUG: {
          if ("layout/fragment_audio_plug_0".equals(tag)) {
            return new FragmentAudioPlugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_plug is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLINGDETAIL: {
          if ("layout/fragment_billing_detail_0".equals(tag)) {
            return new FragmentBillingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLAINTS: {
          if ("layout/fragment_complaints_0".equals(tag)) {
            return new FragmentComplaintsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complaints is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTING: {
          if ("layout/fragment_connecting_0".equals(tag)) {
            return new FragmentConnectingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connecting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONSTELLATION: {
          if ("layout/fragment_constellation_0".equals(tag)) {
            return new FragmentConstellationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_constellation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATION: {
          if ("layout/fragment_conversation_0".equals(tag)) {
            return new FragmentConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
        }
        // Checked separately from the fragment_conversation case above it. The _list in the tag is
        // essential to the match.
        case  LAYOUT_FRAGMENTCONVERSATIONLIST: {
          if ("layout/fragment_conversation_list_0".equals(tag)) {
            return new FragmentConversationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVERY: {
          if ("layout/fragment_discovery_0".equals(tag)) {
            return new FragmentDiscoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENDCALLCONFIRM: {
          if ("layout/fragment_end_call_confirm_0".equals(tag)) {
            return new FragmentEndCallConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_end_call_confirm is invalid. Received: " + tag);
        }
        // The last two cases of the inline switch cover 49 and 50. Any higher number passes
        // through this switch without matching a label.
        case  LAYOUT_FRAGMENTFACE: {
          if ("layout/fragment_face_0".equals(tag)) {
            return new FragmentFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_face is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACECONNECT: {
          if ("layout/fragment_face_connect_0".equals(tag)) {
            return new FragmentFaceConnectBindingImpl(component, view);
          }
          // A wrong tag for the final inline case still throws here. It does not fall through to
          // the helper dispatch, because the throw ends the call.
          throw new IllegalArgumentException("The tag for fragment_face_connect is invalid. Received: " + tag);
        }
      }
      // Layouts 51-100 and 101-136 are resolved by the helper methods below.
      int index = (localizedLayoutId - 1) / 50;
      // Index 1 covers 51 to 100. For example, (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1, so both
      // ends of that range go to internalGetViewDataBinding0, together with the tag already read
      // above.
      if (index == 1) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Index 2 covers 101 to 136, with (101 - 1) / 50 = 2 and (136 - 1) / 50 = 2. Index 0 never
      // reaches this point, because every number from 1 to 50 returned or threw in the switch.
      if (index == 2) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout id is unknown to the lookup, or when a helper has no case for the
    // number. With the current table, the helpers hold a case for every number they receive.
    return null;
  }

  /**
   * Resolves internal numbers 51 to 100 for getDataBinder, which has already rejected a null tag.
   * The compare-then-construct pattern is the same as in the inline switch. A number in range with
   * no case falls out and returns null rather than throwing.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The labels here must be exactly the constants whose values give (id - 1) / 50 = 1. A label
    // placed in the wrong helper would never be reached.
    switch(localizedLayoutId) {
      // First case of this helper, for number 51. Its tag differs from the fragment_face and
      // fragment_face_connect tags handled in getDataBinder.
      case  LAYOUT_FRAGMENTFACELIVE: {
        if ("layout/fragment_face_live_0".equals(tag)) {
          return new FragmentFaceLiveBindingImpl(component, view);
        }
        // A wrong tag throws from inside the helper. The exception passes straight out through
        // getDataBinder, which neither catches nor converts it.
        throw new IllegalArgumentException("The tag for fragment_face_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREEGEMS: {
        if ("layout/fragment_free_gems_0".equals(tag)) {
          return new FragmentFreeGemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_gems is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFT: {
        if ("layout/fragment_gift_0".equals(tag)) {
          return new FragmentGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift is invalid. Received: " + tag);
      }
      // Matches "layout/fragment_home_0" only. The routing example with 54 ends here, constructing
      // FragmentHomeBindingImpl with the caller's component and view.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGE: {
        if ("layout/fragment_image_0".equals(tag)) {
          return new FragmentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVE: {
        if ("layout/fragment_live_0".equals(tag)) {
          return new FragmentLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGES: {
        if ("layout/fragment_messages_0".equals(tag)) {
          return new FragmentMessagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOCKLIVE: {
        if ("layout/fragment_mock_live_0".equals(tag)) {
          return new FragmentMockLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mock_live is invalid. Received: " + tag);
      }
      // This case and the next differ only in the _settings part of the tag. Each builds its own
      // binding class.
      case  LAYOUT_FRAGMENTPERMISSIONDIALOG: {
        if ("layout/fragment_permission_dialog_0".equals(tag)) {
          return new FragmentPermissionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG: {
        if ("layout/fragment_permission_settings_dialog_0".equals(tag)) {
          return new FragmentPermissionSettingsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_settings_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOPULAR: {
        if ("layout/fragment_popular_0".equals(tag)) {
          return new FragmentPopularBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popular is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREMINDERDIALOG: {
        if ("layout/fragment_reminder_dialog_0".equals(tag)) {
          return new FragmentReminderDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reminder_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEXTEDIT: {
        if ("layout/fragment_text_edit_0".equals(tag)) {
          return new FragmentTextEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEREDIT: {
        if ("layout/fragment_user_edit_0".equals(tag)) {
          return new FragmentUserEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOPHOTO: {
        if ("layout/fragment_video_photo_0".equals(tag)) {
          return new FragmentVideoPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWAITING: {
        if ("layout/fragment_waiting_0".equals(tag)) {
          return new FragmentWaitingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBPAYCHANNELS: {
        if ("layout/fragment_web_pay_channels_0".equals(tag)) {
          return new FragmentWebPayChannelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_pay_channels is invalid. Received: " + tag);
      }
      // Tag "layout/include_empty_content_0". The longer tag ending in _for_following_header_0
      // belongs to the following case and never matches here.
      case  LAYOUT_INCLUDEEMPTYCONTENT: {
        if ("layout/include_empty_content_0".equals(tag)) {
          return new IncludeEmptyContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_empty_content is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEEMPTYCONTENTFORFOLLOWINGHEADER: {
        if ("layout/include_empty_content_for_following_header_0".equals(tag)) {
          return new IncludeEmptyContentForFollowingHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_empty_content_for_following_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMABOUTUSHEADER: {
        if ("layout/item_about_us_header_0".equals(tag)) {
          return new ItemAboutUsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about_us_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMABOUTUSVIEW: {
        if ("layout/item_about_us_view_0".equals(tag)) {
          return new ItemAboutUsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about_us_view is invalid. Received: " + tag);
      }
      // Handles number 75. The native-ad chat item, with its own tag, is handled further down at
      // 89.
      case  LAYOUT_ITEMADFORCHAT: {
        if ("layout/item_ad_for_chat_0".equals(tag)) {
          return new ItemAdForChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_for_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLOCKEDUSER: {
        if ("layout/item_blocked_user_0".equals(tag)) {
          return new ItemBlockedUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blocked_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARD: {
        if ("layout/item_card_0".equals(tag)) {
          return new ItemCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMSG: {
        if ("layout/item_chat_msg_0".equals(tag)) {
          return new ItemChatMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOINSOUT: {
        if ("layout/item_coins_out_0".equals(tag)) {
          return new ItemCoinsOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coins_out is invalid. Received: " + tag);
      }
      // The item_ prefix keeps this tag apart from the fragment_conversation tag resolved in the
      // inline switch.
      case  LAYOUT_ITEMCONVERSATION: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new ItemConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMALBUM: {
        if ("layout/item_custom_album_0".equals(tag)) {
          return new ItemCustomAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILBANNER: {
        if ("layout/item_detail_banner_0".equals(tag)) {
          return new ItemDetailBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDISCOVERBANNER: {
        if ("layout/item_discover_banner_0".equals(tag)) {
          return new ItemDiscoverBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_banner is invalid. Received: " + tag);
      }
      // Number 84. Its tag "layout/item_face_0" is unlike the fragment_face tags, so each face
      // layout gets only its own binding.
      case  LAYOUT_ITEMFACE: {
        if ("layout/item_face_0".equals(tag)) {
          return new ItemFaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_face is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRIEND: {
        if ("layout/item_friend_0".equals(tag)) {
          return new ItemFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGEHEADER: {
        if ("layout/item_language_header_0".equals(tag)) {
          return new ItemLanguageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGEMORE: {
        if ("layout/item_language_more_0".equals(tag)) {
          return new ItemLanguageMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOCKLIVERECHARGE: {
        if ("layout/item_mock_live_recharge_0".equals(tag)) {
          return new ItemMockLiveRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mock_live_recharge is invalid. Received: " + tag);
      }
      // This tag and the next one share "item_native_ad_for_" and differ in the final word. Only
      // an exact match constructs.
      case  LAYOUT_ITEMNATIVEADFORCHAT: {
        if ("layout/item_native_ad_for_chat_0".equals(tag)) {
          return new ItemNativeAdForChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_native_ad_for_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNATIVEADFORCONVERSATION: {
        if ("layout/item_native_ad_for_conversation_0".equals(tag)) {
          return new ItemNativeAdForConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_native_ad_for_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATIONTIP: {
        if ("layout/item_notification_tip_0".equals(tag)) {
          return new ItemNotificationTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOFFICIALMESSAGE: {
        if ("layout/item_official_message_0".equals(tag)) {
          return new ItemOfficialMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_official_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYCHANNEL: {
        if ("layout/item_pay_channel_0".equals(tag)) {
          return new ItemPayChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSIONSTATUS: {
        if ("layout/item_permission_status_0".equals(tag)) {
          return new ItemPermissionStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVEDGIFT: {
        if ("layout/item_received_gift_0".equals(tag)) {
          return new ItemReceivedGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_received_gift is invalid. Received: " + tag);
      }
      // "layout/item_search_0" is checked with equals, so a view tagged
      // "layout/item_search_user_0" fails here even though the two share their start.
      case  LAYOUT_ITEMSEARCH: {
        if ("layout/item_search_0".equals(tag)) {
          return new ItemSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHUSER: {
        if ("layout/item_search_user_0".equals(tag)) {
          return new ItemSearchUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGVIEW: {
        if ("layout/item_setting_view_0".equals(tag)) {
          return new ItemSettingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYSTEMCHATMSG: {
        if ("layout/item_system_chat_msg_0".equals(tag)) {
          return new ItemSystemChatMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_chat_msg is invalid. Received: " + tag);
      }
      // Number 100, the last case of this helper. (100 - 1) / 50 = 1, so it belongs in this switch
      // and not in the next helper.
      case  LAYOUT_ITEMUSERINFO: {
        if ("layout/item_user_info_0".equals(tag)) {
          return new ItemUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_info is invalid. Received: " + tag);
      }
    }
    // Returns null for a number in 51 to 100 that has no case. All fifty numbers in that range
    // currently have one.
    return null;
  }

  /**
   * Resolves internal numbers 101 to 136. It receives the same component, view and already-checked
   * tag from getDataBinder, and it returns null for a number it does not list.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Labels here must be the constants from 101 to 136. Moving one below 101 would leave its
    // layout unreachable, since getDataBinder would no longer route it to this helper.
    switch(localizedLayoutId) {
      // First case of the second helper, for number 101. (101 - 1) / 50 = 2 brings it here.
      case  LAYOUT_ITEMVIDEOHISTORY: {
        if ("layout/item_video_history_0".equals(tag)) {
          return new ItemVideoHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_history is invalid. Received: " + tag);
      }
      // This and the following layout_ cases all expect tags that begin with "layout/layout_". The
      // repeated word belongs to the tag text and has to be matched in full.
      case  LAYOUT_LAYOUTADVIEW: {
        if ("layout/layout_ad_view_0".equals(tag)) {
          return new LayoutAdViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTANCHORVIDEOLOCKED: {
        if ("layout/layout_anchor_video_locked_0".equals(tag)) {
          return new LayoutAnchorVideoLockedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_anchor_video_locked is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAUTOHIDE: {
        if ("layout/layout_auto_hide_0".equals(tag)) {
          return new LayoutAutoHideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_auto_hide is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBILLINGDETAILVIEW: {
        if ("layout/layout_billing_detail_view_0".equals(tag)) {
          return new LayoutBillingDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_billing_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEFAULTTITLE: {
        if ("layout/layout_default_title_0".equals(tag)) {
          return new LayoutDefaultTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_default_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFACECOVER: {
        if ("layout/layout_face_cover_0".equals(tag)) {
          return new LayoutFaceCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_face_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFACELOADING: {
        if ("layout/layout_face_loading_0".equals(tag)) {
          return new LayoutFaceLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_face_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMETAB: {
        if ("layout/layout_home_tab_0".equals(tag)) {
          return new LayoutHomeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINPUTUI: {
        if ("layout/layout_input_ui_0".equals(tag)) {
          return new LayoutInputUiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMESSAGEGIFTFORCHAT: {
        if ("layout/layout_message_gift_for_chat_0".equals(tag)) {
          return new LayoutMessageGiftForChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_gift_for_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHTITLE: {
        if ("layout/layout_search_title_0".equals(tag)) {
          return new LayoutSearchTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLEUI: {
        if ("layout/layout_title_ui_0".equals(tag)) {
          return new LayoutTitleUiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_LIFTVIPSUBITEMLAYOUT: {
        if ("layout/lift_vip_sub_item_layout_0".equals(tag)) {
          return new LiftVipSubItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lift_vip_sub_item_layout is invalid. Received: " + tag);
      }
      // Number 115. The tag contains digits before its final _0, and equals compares them like any
      // other characters.
      case  LAYOUT_MATCHADUNIFIED250: {
        if ("layout/match_ad_unified_250_0".equals(tag)) {
          return new MatchAdUnified250BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for match_ad_unified_250 is invalid. Received: " + tag);
      }
      case  LAYOUT_POPBECOMEVIP: {
        if ("layout/pop_become_vip_0".equals(tag)) {
          return new PopBecomeVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_become_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_POPEDITCONVERSATION: {
        if ("layout/pop_edit_conversation_0".equals(tag)) {
          return new PopEditConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_edit_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_POPVIPSUBITEMLAYOUT: {
        if ("layout/pop_vip_sub_item_layout_0".equals(tag)) {
          return new PopVipSubItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_vip_sub_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMPTDIALOG: {
        if ("layout/prompt_dialog_0".equals(tag)) {
          return new PromptDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prompt_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGDIALOG: {
        if ("layout/rating_dialog_0".equals(tag)) {
          return new RatingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_REMAINTIMELAYOUT: {
        if ("layout/remain_time_layout_0".equals(tag)) {
          return new RemainTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for remain_time_layout is invalid. Received: " + tag);
      }
      // Number 122. This completes the toolbar example: a view tagged "layout/toolbar_0" gets a
      // new ToolbarBindingImpl, and any other tag throws.
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOGIFTS: {
        if ("layout/video_gifts_0".equals(tag)) {
          return new VideoGiftsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_gifts is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOMESSAGEINPUT: {
        if ("layout/video_message_input_0".equals(tag)) {
          return new VideoMessageInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_message_input is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOPROPITEM: {
        if ("layout/video_prop_item_0".equals(tag)) {
          return new VideoPropItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_prop_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOWIDGETSFRAGMENT: {
        if ("layout/video_widgets_fragment_0".equals(tag)) {
          return new VideoWidgetsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_widgets_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALARM: {
        if ("layout/view_alarm_0".equals(tag)) {
          return new ViewAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_alarm is invalid. Received: " + tag);
      }
      // The expected text is "layout/view_count_down_0", with an underscore between count and
      // down, unlike the activity_countdown tag handled at number 1.
      case  LAYOUT_VIEWCOUNTDOWN: {
        if ("layout/view_count_down_0".equals(tag)) {
          return new ViewCountDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_count_down is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMLIVEDIALOGRECHARGE: {
        if ("layout/view_item_live_dialog_recharge_0".equals(tag)) {
          return new ViewItemLiveDialogRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_live_dialog_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMLIVEFIRSTRECHARGE: {
        if ("layout/view_item_live_first_recharge_0".equals(tag)) {
          return new ViewItemLiveFirstRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_live_first_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTRUMPETQUEUE: {
        if ("layout/view_trumpet_queue_0".equals(tag)) {
          return new ViewTrumpetQueueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_trumpet_queue is invalid. Received: " + tag);
      }
      // Expects "layout/vip_sub_item_layout_0". The pop_ and lift_ variants of this tag are
      // handled by their own cases at 118 and 114.
      case  LAYOUT_VIPSUBITEMLAYOUT: {
        if ("layout/vip_sub_item_layout_0".equals(tag)) {
          return new VipSubItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_sub_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPSUBSCRIBELAYOUT: {
        if ("layout/vip_subscribe_layout_0".equals(tag)) {
          return new VipSubscribeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_subscribe_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPTOPPAGER: {
        if ("layout/vip_top_pager_0".equals(tag)) {
          return new VipTopPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_top_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWLAYOUT: {
        if ("layout/webview_layout_0".equals(tag)) {
          return new WebviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_layout is invalid. Received: " + tag);
      }
      // Last case, for number 136. A layout added after it with number 137 would still give index
      // 2 and must get its case in this switch.
      case  LAYOUT_WELCOMEGIFTDIALOG: {
        if ("layout/welcome_gift_dialog_0".equals(tag)) {
          return new WelcomeGiftDialogBindingImpl(component, view);
        }
        // Like every other case, a wrong tag throws rather than returning null, so the caller sees
        // the mismatch at once.
        throw new IllegalArgumentException("The tag for welcome_gift_dialog is invalid. Received: " + tag);
      }
    }
    // Returns null for a number from 101 to 136 that lacks a case. All 36 numbers currently have
    // one.
    return null;
  }

  /**
   * Overload for a binding built from several root views. For a known layout, it only checks that
   * the first view has a tag. Every path returns null, so no layout in this class is resolved from
   * an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which guarantees that views[0] exists
    // on the next read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; unknown ids give 0 and skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached on every path that does not throw, whether or not the layout was found.
    return null;
  }

  /**
   * Maps a tag string such as "layout/toolbar_0" to its R.layout id. That value, fed back through
   * INTERNAL_LAYOUT_ID_LOOKUP, gives 122, so this method and getDataBinder form a round trip. It
   * returns 0 for null and for any tag not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check happens before the map is touched, so a null tag simply yields 0.
    if (tag == null) {
      return 0;
    }
    // The result is held as an Integer so that a missing key shows up as null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test; unboxing a missing entry would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name through InnerBrLookup. For example, 3 gives "click" and 8
   * gives "username". Any id outside 0 to 8 gets null from SparseArray.get, and that null is
   * returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list with new mapper instances of two other modules. Their order
   * matches the order of the add calls, and the initial capacity of 2 equals the number of
   * entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from the androidx base adapters library comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the com.live.lib_im_message module. Layouts of that module are absent from this
    // class's own tables and get 0 or null here.
    result.add(new com.live.lib_im_message.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for the binding variables, with nine entries from 0 to 8. Entry 0 is "_all",
   * and the remaining names appear in sorted order. The table is public and static, so it is
   * filled when the nested class is first used, which happens at the latest on the first
   * convertBrIdToString call.
   */
  public static class InnerBrLookup {
    /**
     * The initial capacity of 9 equals the number of puts below. A put with a new id would grow
     * the array.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "avatar");
      sKeys.put(2, "avatarUrl");
      sKeys.put(3, "click");
      sKeys.put(4, "conversation");
      sKeys.put(5, "listener");
      sKeys.put(6, "nickName");
      sKeys.put(7, "status");
      sKeys.put(8, "username");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. Its keys must be the same strings the switch cases
   * compare against; a key that differed would give a layout id whose tag the matching case then
   * rejects. The table is public and static, and it is filled on the nested class's first use.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity equals the 136 puts below, one for each internal number.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(136);

    static {
      // Each key is the exact tag text checked in the corresponding case, paired with the R.layout
      // id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same internal number, here 1.
      sKeys.put("layout/activity_countdown_0", com.quatalio.mars.R.layout.activity_countdown);
      sKeys.put("layout/activity_home_0", com.quatalio.mars.R.layout.activity_home);
      sKeys.put("layout/activity_message_chat_0", com.quatalio.mars.R.layout.activity_message_chat);
      sKeys.put("layout/activity_new_vip_sub_0", com.quatalio.mars.R.layout.activity_new_vip_sub);
      sKeys.put("layout/activity_splash_0", com.quatalio.mars.R.layout.activity_splash);
      sKeys.put("layout/activity_web_payment_0", com.quatalio.mars.R.layout.activity_web_payment);
      sKeys.put("layout/app_toast_0", com.quatalio.mars.R.layout.app_toast);
      sKeys.put("layout/become_vip_top_pager_0", com.quatalio.mars.R.layout.become_vip_top_pager);
      sKeys.put("layout/bottom_select_dialog_0", com.quatalio.mars.R.layout.bottom_select_dialog);
      sKeys.put("layout/coin_store_item_layout_0", com.quatalio.mars.R.layout.coin_store_item_layout);
      sKeys.put("layout/coin_store_layout_0", com.quatalio.mars.R.layout.coin_store_layout);
      sKeys.put("layout/consume_free_message_remain_item_0", com.quatalio.mars.R.layout.consume_free_message_remain_item);
      sKeys.put("layout/dialog_account_info_0", com.quatalio.mars.R.layout.dialog_account_info);
      sKeys.put("layout/dialog_account_login_0", com.quatalio.mars.R.layout.dialog_account_login);
      sKeys.put("layout/dialog_base_0", com.quatalio.mars.R.layout.dialog_base);
      sKeys.put("layout/dialog_block_user_0", com.quatalio.mars.R.layout.dialog_block_user);
      sKeys.put("layout/dialog_blur_reminder_0", com.quatalio.mars.R.layout.dialog_blur_reminder);
      sKeys.put("layout/dialog_constellation_0", com.quatalio.mars.R.layout.dialog_constellation);
      sKeys.put("layout/dialog_delete_account_reminder_0", com.quatalio.mars.R.layout.dialog_delete_account_reminder);
      sKeys.put("layout/dialog_disturb_reminder_0", com.quatalio.mars.R.layout.dialog_disturb_reminder);
      sKeys.put("layout/dialog_face_vip_0", com.quatalio.mars.R.layout.dialog_face_vip);
      sKeys.put("layout/dialog_live_recharge_0", com.quatalio.mars.R.layout.dialog_live_recharge);
      sKeys.put("layout/dialog_logout_reminder_0", com.quatalio.mars.R.layout.dialog_logout_reminder);
      sKeys.put("layout/dialog_mobile_phone_0", com.quatalio.mars.R.layout.dialog_mobile_phone);
      sKeys.put("layout/dialog_mock_live_recharge_0", com.quatalio.mars.R.layout.dialog_mock_live_recharge);
      sKeys.put("layout/dialog_notify_setting_0", com.quatalio.mars.R.layout.dialog_notify_setting);
      sKeys.put("layout/dialog_progress_0", com.quatalio.mars.R.layout.dialog_progress);
      sKeys.put("layout/dialog_report_0", com.quatalio.mars.R.layout.dialog_report);
      sKeys.put("layout/dialog_resub_reminder_0", com.quatalio.mars.R.layout.dialog_resub_reminder);
      sKeys.put("layout/dialog_share_0", com.quatalio.mars.R.layout.dialog_share);
      sKeys.put("layout/dialog_show_confirm_pay_0", com.quatalio.mars.R.layout.dialog_show_confirm_pay);
      sKeys.put("layout/dialog_vip_quit_reminder_0", com.quatalio.mars.R.layout.dialog_vip_quit_reminder);
      sKeys.put("layout/dialog_watch_ad_reward_0", com.quatalio.mars.R.layout.dialog_watch_ad_reward);
      sKeys.put("layout/dynamic_emoji_dialog_layout_0", com.quatalio.mars.R.layout.dynamic_emoji_dialog_layout);
      sKeys.put("layout/first_coin_store_item_layout_0", com.quatalio.mars.R.layout.first_coin_store_item_layout);
      sKeys.put("layout/footer_load_more_0", com.quatalio.mars.R.layout.footer_load_more);
      // The same tag, "layout/fragment_anchor_video_0", is tested in the inline switch for number
      // 37, so both directions agree for this layout.
      sKeys.put("layout/fragment_anchor_video_0", com.quatalio.mars.R.layout.fragment_anchor_video);
      sKeys.put("layout/fragment_audio_plug_0", com.quatalio.mars.R.layout.fragment_audio_plug);
      sKeys.put("layout/fragment_billing_detail_0", com.quatalio.mars.R.layout.fragment_billing_detail);
      sKeys.put("layout/fragment_chat_0", com.quatalio.mars.R.layout.fragment_chat);
      sKeys.put("layout/fragment_complaints_0", com.quatalio.mars.R.layout.fragment_complaints);
      sKeys.put("layout/fragment_connecting_0", com.quatalio.mars.R.layout.fragment_connecting);
      sKeys.put("layout/fragment_constellation_0", com.quatalio.mars.R.layout.fragment_constellation);
      sKeys.put("layout/fragment_conversation_0", com.quatalio.mars.R.layout.fragment_conversation);
      sKeys.put("layout/fragment_conversation_list_0", com.quatalio.mars.R.layout.fragment_conversation_list);
      sKeys.put("layout/fragment_detail_0", com.quatalio.mars.R.layout.fragment_detail);
      sKeys.put("layout/fragment_discovery_0", com.quatalio.mars.R.layout.fragment_discovery);
      sKeys.put("layout/fragment_end_call_confirm_0", com.quatalio.mars.R.layout.fragment_end_call_confirm);
      sKeys.put("layout/fragment_face_0", com.quatalio.mars.R.layout.fragment_face);
      // The next entry, fragment_face_live, is the one whose internal number, 51, first leaves the
      // inline switch. This table ignores that split, since it maps strings directly to resource
      // ids.
      sKeys.put("layout/fragment_face_connect_0", com.quatalio.mars.R.layout.fragment_face_connect);
      sKeys.put("layout/fragment_face_live_0", com.quatalio.mars.R.layout.fragment_face_live);
      sKeys.put("layout/fragment_free_gems_0", com.quatalio.mars.R.layout.fragment_free_gems);
      sKeys.put("layout/fragment_gift_0", com.quatalio.mars.R.layout.fragment_gift);
      sKeys.put("layout/fragment_home_0", com.quatalio.mars.R.layout.fragment_home);
      sKeys.put("layout/fragment_image_0", com.quatalio.mars.R.layout.fragment_image);
      sKeys.put("layout/fragment_live_0", com.quatalio.mars.R.layout.fragment_live);
      sKeys.put("layout/fragment_login_0", com.quatalio.mars.R.layout.fragment_login);
      sKeys.put("layout/fragment_messages_0", com.quatalio.mars.R.layout.fragment_messages);
      sKeys.put("layout/fragment_mine_0", com.quatalio.mars.R.layout.fragment_mine);
      sKeys.put("layout/fragment_mock_live_0", com.quatalio.mars.R.layout.fragment_mock_live);
      sKeys.put("layout/fragment_permission_dialog_0", com.quatalio.mars.R.layout.fragment_permission_dialog);
      sKeys.put("layout/fragment_permission_settings_dialog_0", com.quatalio.mars.R.layout.fragment_permission_settings_dialog);
      sKeys.put("layout/fragment_popular_0", com.quatalio.mars.R.layout.fragment_popular);
      sKeys.put("layout/fragment_reminder_dialog_0", com.quatalio.mars.R.layout.fragment_reminder_dialog);
      sKeys.put("layout/fragment_setting_0", com.quatalio.mars.R.layout.fragment_setting);
      sKeys.put("layout/fragment_text_edit_0", com.quatalio.mars.R.layout.fragment_text_edit);
      sKeys.put("layout/fragment_user_edit_0", com.quatalio.mars.R.layout.fragment_user_edit);
      sKeys.put("layout/fragment_video_photo_0", com.quatalio.mars.R.layout.fragment_video_photo);
      sKeys.put("layout/fragment_waiting_0", com.quatalio.mars.R.layout.fragment_waiting);
      sKeys.put("layout/fragment_web_pay_channels_0", com.quatalio.mars.R.layout.fragment_web_pay_channels);
      sKeys.put("layout/include_empty_content_0", com.quatalio.mars.R.layout.include_empty_content);
      sKeys.put("layout/include_empty_content_for_following_header_0", com.quatalio.mars.R.layout.include_empty_content_for_following_header);
      sKeys.put("layout/item_about_us_header_0", com.quatalio.mars.R.layout.item_about_us_header);
      sKeys.put("layout/item_about_us_view_0", com.quatalio.mars.R.layout.item_about_us_view);
      sKeys.put("layout/item_ad_for_chat_0", com.quatalio.mars.R.layout.item_ad_for_chat);
      sKeys.put("layout/item_blocked_user_0", com.quatalio.mars.R.layout.item_blocked_user);
      sKeys.put("layout/item_card_0", com.quatalio.mars.R.layout.item_card);
      sKeys.put("layout/item_chat_msg_0", com.quatalio.mars.R.layout.item_chat_msg);
      sKeys.put("layout/item_coins_out_0", com.quatalio.mars.R.layout.item_coins_out);
      sKeys.put("layout/item_conversation_0", com.quatalio.mars.R.layout.item_conversation);
      sKeys.put("layout/item_custom_album_0", com.quatalio.mars.R.layout.item_custom_album);
      sKeys.put("layout/item_detail_banner_0", com.quatalio.mars.R.layout.item_detail_banner);
      sKeys.put("layout/item_discover_banner_0", com.quatalio.mars.R.layout.item_discover_banner);
      sKeys.put("layout/item_face_0", com.quatalio.mars.R.layout.item_face);
      sKeys.put("layout/item_friend_0", com.quatalio.mars.R.layout.item_friend);
      sKeys.put("layout/item_language_header_0", com.quatalio.mars.R.layout.item_language_header);
      sKeys.put("layout/item_language_more_0", com.quatalio.mars.R.layout.item_language_more);
      sKeys.put("layout/item_mock_live_recharge_0", com.quatalio.mars.R.layout.item_mock_live_recharge);
      sKeys.put("layout/item_native_ad_for_chat_0", com.quatalio.mars.R.layout.item_native_ad_for_chat);
      sKeys.put("layout/item_native_ad_for_conversation_0", com.quatalio.mars.R.layout.item_native_ad_for_conversation);
      sKeys.put("layout/item_notification_tip_0", com.quatalio.mars.R.layout.item_notification_tip);
      sKeys.put("layout/item_official_message_0", com.quatalio.mars.R.layout.item_official_message);
      sKeys.put("layout/item_pay_channel_0", com.quatalio.mars.R.layout.item_pay_channel);
      sKeys.put("layout/item_permission_status_0", com.quatalio.mars.R.layout.item_permission_status);
      sKeys.put("layout/item_received_gift_0", com.quatalio.mars.R.layout.item_received_gift);
      sKeys.put("layout/item_search_0", com.quatalio.mars.R.layout.item_search);
      sKeys.put("layout/item_search_user_0", com.quatalio.mars.R.layout.item_search_user);
      sKeys.put("layout/item_setting_view_0", com.quatalio.mars.R.layout.item_setting_view);
      sKeys.put("layout/item_system_chat_msg_0", com.quatalio.mars.R.layout.item_system_chat_msg);
      // The item_user_info and item_video_history entries sit on either side of the 100/101
      // boundary between the two helpers. This map is flat and has no such boundary.
      sKeys.put("layout/item_user_info_0", com.quatalio.mars.R.layout.item_user_info);
      sKeys.put("layout/item_video_history_0", com.quatalio.mars.R.layout.item_video_history);
      sKeys.put("layout/layout_ad_view_0", com.quatalio.mars.R.layout.layout_ad_view);
      sKeys.put("layout/layout_anchor_video_locked_0", com.quatalio.mars.R.layout.layout_anchor_video_locked);
      sKeys.put("layout/layout_auto_hide_0", com.quatalio.mars.R.layout.layout_auto_hide);
      sKeys.put("layout/layout_billing_detail_view_0", com.quatalio.mars.R.layout.layout_billing_detail_view);
      sKeys.put("layout/layout_default_title_0", com.quatalio.mars.R.layout.layout_default_title);
      sKeys.put("layout/layout_face_cover_0", com.quatalio.mars.R.layout.layout_face_cover);
      sKeys.put("layout/layout_face_loading_0", com.quatalio.mars.R.layout.layout_face_loading);
      sKeys.put("layout/layout_home_tab_0", com.quatalio.mars.R.layout.layout_home_tab);
      sKeys.put("layout/layout_input_ui_0", com.quatalio.mars.R.layout.layout_input_ui);
      sKeys.put("layout/layout_message_gift_for_chat_0", com.quatalio.mars.R.layout.layout_message_gift_for_chat);
      sKeys.put("layout/layout_search_title_0", com.quatalio.mars.R.layout.layout_search_title);
      sKeys.put("layout/layout_title_ui_0", com.quatalio.mars.R.layout.layout_title_ui);
      sKeys.put("layout/lift_vip_sub_item_layout_0", com.quatalio.mars.R.layout.lift_vip_sub_item_layout);
      sKeys.put("layout/match_ad_unified_250_0", com.quatalio.mars.R.layout.match_ad_unified_250);
      sKeys.put("layout/pop_become_vip_0", com.quatalio.mars.R.layout.pop_become_vip);
      sKeys.put("layout/pop_edit_conversation_0", com.quatalio.mars.R.layout.pop_edit_conversation);
      sKeys.put("layout/pop_vip_sub_item_layout_0", com.quatalio.mars.R.layout.pop_vip_sub_item_layout);
      sKeys.put("layout/prompt_dialog_0", com.quatalio.mars.R.layout.prompt_dialog);
      sKeys.put("layout/rating_dialog_0", com.quatalio.mars.R.layout.rating_dialog);
      sKeys.put("layout/remain_time_layout_0", com.quatalio.mars.R.layout.remain_time_layout);
      // getLayoutId("layout/toolbar_0") returns R.layout.toolbar from this entry. A lookup for
      // "layout/toolbar" without the _0 finds nothing and yields 0.
      sKeys.put("layout/toolbar_0", com.quatalio.mars.R.layout.toolbar);
      sKeys.put("layout/video_gifts_0", com.quatalio.mars.R.layout.video_gifts);
      sKeys.put("layout/video_message_input_0", com.quatalio.mars.R.layout.video_message_input);
      sKeys.put("layout/video_prop_item_0", com.quatalio.mars.R.layout.video_prop_item);
      sKeys.put("layout/video_widgets_fragment_0", com.quatalio.mars.R.layout.video_widgets_fragment);
      sKeys.put("layout/view_alarm_0", com.quatalio.mars.R.layout.view_alarm);
      // The key keeps the underscore between count and down, exactly as the case for number 128
      // expects. The activity_countdown entry uses a different string.
      sKeys.put("layout/view_count_down_0", com.quatalio.mars.R.layout.view_count_down);
      sKeys.put("layout/view_item_live_dialog_recharge_0", com.quatalio.mars.R.layout.view_item_live_dialog_recharge);
      sKeys.put("layout/view_item_live_first_recharge_0", com.quatalio.mars.R.layout.view_item_live_first_recharge);
      sKeys.put("layout/view_trumpet_queue_0", com.quatalio.mars.R.layout.view_trumpet_queue);
      sKeys.put("layout/vip_sub_item_layout_0", com.quatalio.mars.R.layout.vip_sub_item_layout);
      sKeys.put("layout/vip_subscribe_layout_0", com.quatalio.mars.R.layout.vip_subscribe_layout);
      sKeys.put("layout/vip_top_pager_0", com.quatalio.mars.R.layout.vip_top_pager);
      sKeys.put("layout/webview_layout_0", com.quatalio.mars.R.layout.webview_layout);
      // This is the last of the 136 entries, and it matches the highest internal number, 136, in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/welcome_gift_dialog_0", com.quatalio.mars.R.layout.welcome_gift_dialog);
    }
  }
}
