package com.quatalio.mars.app.sdks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import admost.sdk.AdMostView;
import app.countdown.ErrorLogger;
import app.http.RetrofitFactory;
import app.network.AccountApi;
import app.network.ResponseChecker;
import app.util.AppUtils;
import com.quatalio.mars.data.model.other.AdConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The app's ads (new class), over the AdMost stand-in: no ad ever fills, so no chat or
 * conversation ad view is made, the interstitial is never ready, and a view ad leaves its
 * container empty and never reports a click. A rewarded ad completes, and the app's server
 * grants its reward.
 */
public final class AdMostSdk {
    public static final AdMostSdk instance = new AdMostSdk();
    public static final Ad interstitialAd = new Ad();

    private View chatView;
    private View interstitialView;
    private Ad chatAd;
    private Ad conversationAd;
    private AdConfig adConfig;

    public static AdMostSdk getInstance() {
        return instance;
    }

    public Ad getInterstitialAd() {
        return interstitialAd;
    }

    public boolean isInterstitialReady() {
        return false;
    }

    /** Loads the chat ad; with no fill the chat view stays null. */
    public void initAdMost(Activity activity) {
    }

    /** Loads the conversation ad; with no fill the callback is not called. */
    public void initAd(Activity activity, Function0<Unit> onLoaded) {
    }

    /** Loads the rewarded-ad offer (gems per ad, chances left) from the app's server. */
    public void loadAds(Activity activity) {
        AppUtils.subscribeWithError(RetrofitFactory.getInstance().create(AccountApi.class).getAdConfig(), response -> {
            if (!ResponseChecker.isError(response)) adConfig = response.getData();
        }, ErrorLogger.Companion.getInstance());
    }

    /** The rewarded-ad settings (chances left), null until some are known. */
    public AdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Shows a rewarded ad for the zone: the stand-in's ad completes unclicked, the app's server
     * grants the reward and answers the offer left, which completes the load; a refused reward
     * completes it without a config.
     */
    public void loadAd(Activity activity, String zoneId, boolean showImmediately,
                       Function0<Unit> onAdClicked, Function1<AdConfig, Unit> onComplete) {
        AppUtils.subscribeWithError(RetrofitFactory.getInstance().create(AccountApi.class).rewardAd(), response -> {
            if (!ResponseChecker.isError(response)) adConfig = response.getData();
            onComplete.invoke(ResponseChecker.isError(response) ? null : adConfig);
        }, error -> onComplete.invoke(null));
    }

    public View getChatView() {
        return chatView;
    }

    public void setChatView(View chatView) {
        this.chatView = chatView;
    }

    public View getInterstitialView() {
        return interstitialView;
    }

    public void setInterstitialView(View interstitialView) {
        this.interstitialView = interstitialView;
    }

    public Ad getChatAd() {
        return chatAd;
    }

    public void setChatAd(Ad chatAd) {
        this.chatAd = chatAd;
    }

    public Ad getConversationAd() {
        return conversationAd;
    }

    /** One ad placement. */
    public static final class Ad {
        /** Puts an ad view into the container; it never fills, and onClick is never called. */
        public AdMostView loadViewAd(Activity activity, ViewGroup container, Function0<Unit> onClick) {
            AdMostView view = new AdMostView(activity);
            container.addView(view);
            return view;
        }

        public void show() {
        }

        public void destroy() {
        }
    }
}
