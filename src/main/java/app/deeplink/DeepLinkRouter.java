/*
 * Routes an in-app link string to a screen or an action by matching its scheme and host against a
 * fixed set of cases, reading query parameters as arguments. Each router is bound to a hosting
 * activity, a source tag and an optional PurchaseViewModel, and dispatch uses that activity to
 * start screens, show fragments and toggle its progress indicator. Some branches finish later:
 * direct recharge hands off to a SkuClickObserver that waits for billing, and customer service
 * hides progress inside a callback. dispatch returns true for every recognised host, even when a
 * branch ends up doing nothing, and false otherwise.
 */
package app.deeplink;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import app.callback.ResponseCallback;
import app.countdown.CountDownManager;
import app.countdown.UpgradeManager;
import app.integration.GarriMexManager;
import app.ui.dialog.WelcomeGiftDialog;
import app.util.AppUtils;
import app.util.ViewUtils;

import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.base.BaseActivity;
import com.quatalio.mars.module.billing.PurchaseViewModel;
import com.quatalio.mars.module.billing.coin.CoinStoreFragment;
import com.quatalio.mars.module.billing.vip.EkkoVipSubActivity;
import com.quatalio.mars.module.chat.EkkoChatActivity;
import com.quatalio.mars.module.detail.DetailFragment;
import com.quatalio.mars.module.discover.BrowseFragment;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.live.EkkoLiveActivity;
import com.quatalio.mars.module.search.SearchFragment;
import com.quatalio.mars.module.user.account.EkkoLoginActivity;
import com.quatalio.mars.module.user.account.LoginFragment;
import com.quatalio.tracker.core.TrackParams;
import com.live.message.IMKit;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkRouter {

    /**
     * Used as the context, fragment-manager owner and lifecycle owner; SkuClickObserver reads this
     * field directly to hide progress and remove its observers.
     */
    public final BaseActivity activity;
    /**
     * Source tag forwarded to the login screen arguments and to PurchaseViewModel.setUp.
     */
    public final String source;
    /**
     * May be null; in that case the direct_recharge host is still reported as handled but nothing
     * happens.
     */
    public final PurchaseViewModel viewModel;

    /**
     * baseActivity and source must be non-null because the intrinsics checks throw at once
     * otherwise; viewModel is not checked.
     */
    public DeepLinkRouter(BaseActivity baseActivity, String source, PurchaseViewModel viewModel) {
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        Intrinsics.checkNotNullParameter(source, "source");
        this.activity = baseActivity;
        this.source = source;
        this.viewModel = viewModel;
    }

    public final boolean dispatch(String link, TrackParams params) {
        if (link == null) return false;
        Uri uri = Uri.parse(link);
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        switch (uri.getScheme() + "://" + uri.getAuthority()) {
            // Recognised but does nothing; returning true lets callers treat the link as handled.
            case "ekko://open":
                return true;
            case "ekko://login":
                EkkoLoginActivity.Companion.start(activity, null, LoginFragment.Companion.createArgument(source));
                return true;
            case "ekko://logout":
                // Logout runs before the same login start call used by the login branch, so the
                // login screen opens after the session is cleared.
                UserCenter.Companion.getInstance().logout();
                EkkoLoginActivity.Companion.start(activity, null, LoginFragment.Companion.createArgument(source));
                return true;
            case "ekko://auto_call":
                // A missing callerId is passed on as null; the call branches below behave the same
                // way.
                String callerId = uri.getQueryParameter("callerId");
                EkkoLiveActivity.autoCall(activity, callerId);
                return true;
            case "ekko://receive_call":
                String callerId2 = uri.getQueryParameter("callerId");
                EkkoLiveActivity.answerCall(activity, callerId2);
                return true;
            case "ekko://receive_mock": {
                String callerId3 = uri.getQueryParameter("callerId");
                String url = uri.getQueryParameter("url");
                String mute = uri.getQueryParameter("mute");
                // Only a mute value of exactly "1" turns muting on; any other value, or no
                // parameter, gives false.
                EkkoLiveActivity.mockCall(activity, callerId3, url, Intrinsics.areEqual(mute, "1"), params);
                return true;
            }
            case "ekko://make_call":
                String callerId4 = uri.getQueryParameter("callerId");
                EkkoLiveActivity.makeCall(activity, callerId4, params);
                return true;
            case "ekko://first_recharge": {
                // While the countdown is ticking, its activity opens instead of the store.
                // Otherwise the coin store is shown with an empty first argument and no product
                // id, unlike the recharge branch.
                CountDownManager.Companion countDown = CountDownManager.Companion;
                if (countDown.getInstance().isTicking()) {
                    countDown.getInstance().openCountDownActivity(activity, params);
                } else {
                    CoinStoreFragment fragment = CoinStoreFragment.Companion.newInstance("", params);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "baseActivity.supportFragmentManager");
                    fragment.show(fragmentManager);
                }
                return true;
            }
            case "ekko://direct_recharge": {
                // The purchase starts asynchronously. Progress is shown, the model is set up and
                // asked to fetch SKUs, and then a SkuClickObserver watches the items LiveData.
                // That observer hides progress and starts the purchase only once billing reports
                // ready.
                String productId = uri.getQueryParameter("productId");
                PurchaseViewModel model = viewModel;
                if (model != null) {
                    activity.showProgress(false);
                    model.setUp(activity, activity.getSupportFragmentManager(), source);
                    model.fetchSkuItem(false);
                    model.getItemsLiveData().observe(activity, new SkuClickObserver<>(model, this, productId, params));
                }
                return true;
            }
            case "ekko://recharge": {
                String productId = uri.getQueryParameter("productId");
                CoinStoreFragment fragment = CoinStoreFragment.Companion.newInstance(null, params, productId);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "baseActivity.supportFragmentManager");
                fragment.show(fragmentManager);
                return true;
            }
            case "ekko://reward": {
                // A missing count shows nothing. A non-numeric count such as "5x" makes
                // Long.parseLong throw, and the exception is only printed. Both cases still return
                // true.
                String count = uri.getQueryParameter("count");
                if (count != null) {
                    try {
                        WelcomeGiftDialog.Companion2.showForCoins(Long.parseLong(count), activity, null);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            case "ekko://subscription":
                EkkoVipSubActivity.Companion.start(activity, null, params);
                return true;
            case "ekko://view_anchor_detail": {
                // The detail screen is keyed by the id parameter; a missing id passes null to
                // DetailFragment.newFragment.
                String userId = uri.getQueryParameter("id");
                EkkoContainerActivity.Companion.start(activity, EkkoContainerActivity.ANCHOR_DETAIL_TYPE,
                        DetailFragment.Companion.newFragment(userId), params);
                return true;
            }
            case "ekko://search": {
                String key = uri.getQueryParameter("key");
                EkkoContainerActivity.Companion.start(activity, EkkoContainerActivity.SEARCH_TYPE, SearchFragment.Companion.newFragment(key), params);
                return true;
            }
            case "ekko://browser": {
                String url = uri.getQueryParameter("url");
                String title = uri.getQueryParameter("title");
                EkkoContainerActivity.Companion.start(activity, EkkoContainerActivity.BROWSE_TYPE, BrowseFragment.Companion.newFragment(url, title), params);
                return true;
            }
            case "ekko://share": {
                String title = uri.getQueryParameter("title");
                String content = uri.getQueryParameter("content");
                AppUtils.shareText(activity, title, content, null);
                return true;
            }
            case "ekko://conversation":
                // When IMKit reports not logged in, the link is ignored but still returns true.
                if (IMKit.INSTANCE.isLogged()) {
                    String targetId = uri.getQueryParameter("targetId");
                    String title = uri.getQueryParameter("title");
                    String greet = uri.getQueryParameter("greet");
                    Uri uri2 = EkkoChatActivity.buildUri(targetId, title, greet);
                    EkkoChatActivity.launch(activity, uri2);
                }
                return true;
            case "ekko://open_third_part": {
                // This branch reads the parameter named uri, whereas the browser branch reads url.
                String url = uri.getQueryParameter("uri");
                ViewUtils.openThirdPartyUri(activity, url);
                return true;
            }
            case "ekko://exit":
                // System.exit does not return normally; the throw ends the case for the compiler,
                // so control cannot fall through into check_update.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case "ekko://check_update":
                UpgradeManager.instance.checkUpdate(activity);
                return true;
            case "ekko://customer_service":
                // Progress shown here is hidden only inside the callback. The callback then
                // reports user info. The integration is initialised with the current user's id and
                // name, and checkNotNullParameter requires the response to be non-null.
                activity.showProgress(false);
                GarriMexManager.getInstance().initGarriMex(activity, UserCenter.Companion.getUserId(), UserCenter.Companion.getInstance().getUser().getUserName(), new ResponseCallback<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        activity.hideProgress();
                        GarriMexManager.getInstance().reportUserInfo();
                    }
                });
                return true;
        }
        // Reached for any key without a case, including the conversationlist and view_discover
        // hosts.
        return false;
    }

}
