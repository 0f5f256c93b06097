package com.quatalio.mars.deeplink;

import android.content.Context;
import android.content.Intent;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.quatalio.mars.module.home.EkkoMainActivity;

/**
 * Deep link entry points for this application.
 * Each ekko:// URI opens EkkoMainActivity with a matching action.
 */
public final class DeepLinkManager {

    /**
     * Every URI literal below begins with this scheme followed by "://".
     */
    public static final String SCHEME = "ekko";

    /**
     * The constructor is private, so this is the only instance; every factory is static, so
     * dispatch never needs it.
     */
    public static final DeepLinkManager INSTANCE = new DeepLinkManager();

    private DeepLinkManager() {}

    // region 更新面板指令
    public static final String URI_CHECK_FOR_UPDATE = "ekko://check_update";
    // endregion

    // region 应用指令
    public static final String URI_OPEN_APP = "ekko://open";
    public static final String URI_AUTO_CALL = "ekko://auto_call";
    public static final String URI_CLOSE_APP = "ekko://exit";
    /**
     * Action strings share the ekko.deep_link.action prefix, which keeps them apart from the
     * platform's android.intent.action values.
     */
    public static final String ACTION_OPEN_APP = "ekko.deep_link.action.open_app";
    public static final String ACTION_AUTO_CALL = "ekko.deep_link.action.auto_call";
    public static final String ACTION_CHECK_UPDATE = "ekko.deep_link.action.check_update";
    public static final String ACTION_CLOSE_APP = "ekko.deep_link.action.close_app";

    /**
     * DeepLinkDispatch calls an annotated method that returns an Intent instead of opening a class
     * directly. Such methods are public and static, so the generated code can call them without an
     * instance.
     */
    @DeepLink(URI_OPEN_APP)
    public static final Intent openApp(Context context) {
        // A new Intent is built on each call, and its explicit component means it is never
        // resolved against other apps. setAction returns the same Intent, so the chain can be
        // returned as is.
        return new Intent(context, EkkoMainActivity.class)
                .setAction(ACTION_OPEN_APP);
    }
    @DeepLink(URI_AUTO_CALL)
    public static final Intent autoCall(Context context) {
        return new Intent(context, EkkoMainActivity.class)
                .setAction(ACTION_AUTO_CALL);
    }

    @DeepLink(URI_CHECK_FOR_UPDATE)
    public static final Intent checkUpdate(Context context) {
        return new Intent(context, EkkoMainActivity.class)
                .setAction(ACTION_CHECK_UPDATE);
    }

    @DeepLink(URI_CLOSE_APP)
    public static final Intent closeApp(Context context) {
        return new Intent(context, EkkoMainActivity.class)
                .setAction(ACTION_CLOSE_APP);
    }

    // endregion

    // region 通话指令
    public static final String URI_DO_TASK = "ekko://do_task";
    public static final String URI_TRANSFER = "ekko://transfer";
    public static final String URI_VIEW_ANCHOR_DETAIL = "ekko://view_anchor_detail";
    public static final String URI_MAKE_CALL = "ekko://make_call";
    public static final String URI_RECEIVE_MOCK = "ekko://receive_mock";
    public static final String URI_RECEIVE_CALL = "ekko://receive_call";
    public static final String ACTION_VIEW_ANCHOR_DETAIL = "ekko.deep_link.action.view_anchor_detail";
    public static final String ACTION_MAKE_CALL = "ekko.deep_link.action.make_call";
    public static final String ACTION_RECEIVE_MOCK = "ekko.deep_link.action.receive_mock";
    public static final String ACTION_RECEIVE_CALL = "ekko.deep_link.action.receive_call";

    @DeepLink(URI_VIEW_ANCHOR_DETAIL)
    public static final Intent viewAnchorInfo(Context context) {
        return new Intent(context, EkkoMainActivity.class)
                .setAction(ACTION_VIEW_ANCHOR_DETAIL);
    }
    @DeepLink(URI_MAKE_CALL)
    public static final Intent makeCall(Context context) {
        return new Intent(context, EkkoMainActivity.class)
                .setAction(ACTION_MAKE_CALL);
    }
    @DeepLink(URI_RECEIVE_MOCK)
    public static final Intent receiveMock(Context context) {
        return new Intent(context, EkkoMainActivity.class)
                .setAction(ACTION_RECEIVE_MOCK);
    }
    /**
     * receiveMock and receiveCall build identical Intents except for the action, so the two cases
     * are told apart only by that string.
     */
    @DeepLink(URI_RECEIVE_CALL)
    public static final Intent receiveCall(Context context) {
        return new Intent(context, EkkoMainActivity.class)
                .setAction(ACTION_RECEIVE_CALL);
    }

    // endregion

    // region 用户指令
    public static final String URI_LOGIN = "ekko://login";
    public static final String URI_LOGOUT = "ekko://logout";
    public static final String URI_RECHARGE = "ekko://recharge";
    /**
     * The three recharge URIs map to three distinct actions, so a first, direct or plain recharge
     * can be told apart only by the action.
     */
    public static final String URI_FIRST_RECHARGE = "ekko://first_recharge";
    public static final String URI_DIRECT_RECHARGE = "ekko://direct_recharge";
    public static final String URI_SHARE = "ekko://share";
    public static final String URI_REWARD = "ekko://reward";
    public static final String URI_SEARCH = "ekko://search";
    public static final String URI_BROWSER = "ekko://browser";

    @DeepLink(URI_LOGIN)
    public static final Intent login(Context context) {
        // ACTION_LOGIN is declared further down. Using it here is legal because forward references
        // inside a method body are allowed, and as a constant string it is inlined at compile
        // time.
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_LOGIN);
    }

    @DeepLink(URI_LOGOUT)
    public static final Intent logout(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_LOGOUT);
    }

    /**
     * Declaration order does not matter to the registry: directRecharge is listed before
     * openRecharge, yet each URI maps only to its own factory.
     */
    @DeepLink(URI_DIRECT_RECHARGE)
    public static final Intent directRecharge(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_DIRECT_RECHARGE);
    }
    @DeepLink(URI_RECHARGE)
    public static final Intent openRecharge(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_RECHARGE);
    }
    @DeepLink(URI_FIRST_RECHARGE)
    public static final Intent openFirstRecharge(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_FIRST_RECHARGE);
    }

    @DeepLink(URI_SHARE)
    public static final Intent share(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_SHARE);
    }

    @DeepLink(URI_REWARD)
    public static final Intent openReward(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_REWARD);
    }

    @DeepLink(URI_SEARCH)
    public static final Intent search(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_SEARCH);
    }

    /**
     * The Intent built here holds only the action, with no address or other link content added by
     * this method.
     */
    @DeepLink(URI_BROWSER)
    public static final Intent openBrowser(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_BROWSER);
    }
    /**
     * The login action.
     */
    public static final String ACTION_LOGIN = "ekko.deep_link.action.login";
    /**
     * The logout action.
     */
    public static final String ACTION_LOGOUT = "ekko.deep_link.action.logout";
    /**
     * The recharge action.
     */
    public static final String ACTION_RECHARGE = "ekko.deep_link.action.recharge";
    /**
     * The first recharge action.
     */
    public static final String ACTION_FIRST_RECHARGE = "ekko.deep_link.action.first_recharge";
    /**
     * The direct recharge action.
     */
    public static final String ACTION_DIRECT_RECHARGE = "ekko.deep_link.action.direct_recharge";
    /**
     * The share action.
     */
    public static final String ACTION_SHARE = "ekko.deep_link.action.share";
    /**
     * The reward action.
     */
    public static final String ACTION_REWARD = "ekko.deep_link.action.reward";
    /**
     * The search action.
     */
    public static final String ACTION_SEARCH = "ekko.deep_link.action.search";
    /**
     * The browser action.
     */
    public static final String ACTION_BROWSER = "ekko.deep_link.action.browser";

    // region service
    public static final String URI_CUSTOMER_SERVICE = "ekko://customer_service";
    public static final String URI_SUBSCRIPTION = "ekko://subscription";
    /**
     * Links must use this host exactly as spelled to reach openThirdPart.
     */
    public static final String URI_OPEN_THIRD_PART = "ekko://open_third_part";

    @DeepLink(URI_CUSTOMER_SERVICE)
    public static final Intent openCustomerService(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_CUSTOMER_SERVICE);
    }

    @DeepLink(URI_SUBSCRIPTION)
    public static final Intent openSubscription(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_SUBSCRIPTION);
    }

    /**
     * Like the other factories, this one ignores any query part of the incoming link; only the
     * fixed action is set.
     */
    @DeepLink(URI_OPEN_THIRD_PART)
    public static final Intent openThirdPart(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_OPEN_THIRD_PART);
    }

    /**
     * The subscription action.
     */
    public static final String ACTION_SUBSCRIPTION = "ekko.deep_link.action.subscription";
    /**
     * The customer service action.
     */
    public static final String ACTION_CUSTOMER_SERVICE = "ekko.deep_link.action.customer_service";
    /**
     * The open third part action.
     */
    public static final String ACTION_OPEN_THIRD_PART = "ekko.deep_link.action.open_third_part";

    // endregion

    // region deep view
    public static final String URI_VIEW_MESSAGES = "ekko://conversationlist";
    public static final String URI_VIEW_DISCOVER = "ekko://view_discover";
    public static final String URI_MESSAGE_CHAT = "ekko://conversation";

    @DeepLink(URI_VIEW_MESSAGES)
    public static final Intent viewMessages(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_VIEW_MESSAGES);
    }
    /**
     * The discover host is prefixed with view_, matching its action name ACTION_VIEW_DISCOVER.
     */
    @DeepLink(URI_VIEW_DISCOVER)
    public static final Intent viewDiscover(Context context) {
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_VIEW_DISCOVER);
    }
    @DeepLink(URI_MESSAGE_CHAT)
    public static final Intent messageChat(Context context) {
        // This method puts no conversation details into the Intent; only ACTION_MESSAGE_CHAT
        // distinguishes it from the other EkkoMainActivity Intents.
        return new Intent(context, EkkoMainActivity.class).setAction(ACTION_MESSAGE_CHAT);
    }

    /**
     * The view messages action.
     */
    public static final String ACTION_VIEW_MESSAGES = "ekko.deep_link.action.view_messages";

    /**
     * The view discover action.
     */
    public static final String ACTION_VIEW_DISCOVER = "ekko.deep_link.action.view_discover";

    /**
     * The message chat action.
     */
    public static final String ACTION_MESSAGE_CHAT = "ekko.deep_link.action.message_chat";
    // endregion
}
