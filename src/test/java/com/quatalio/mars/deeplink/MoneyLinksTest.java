/*
 * Exercises the money deep links end to end on a fixed-size screen with native graphics. `follow`
 * routes a link through this package's deep-link activity, checks that the router targets home,
 * then delivers that intent to the already-running home and idles so the handler runs. Each test
 * signs in, follows a link, and inspects what home shows: the countdown offer activity, the
 * pay-channel sheet, the coin store, or the reward dialog. The banner test seeds the fake server's
 * banner list so that a tap on the discover banner takes the same direct-recharge path. tearDown
 * stops the shared CountDownManager before the driver, so no running countdown carries into the
 * next test.
 */
package com.quatalio.mars.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.billing.channel.PayChannelsFragment;
import com.quatalio.mars.module.billing.coin.CoinStoreFragment;
import com.quatalio.mars.module.billing.coin.CoinStoreTest;
import com.quatalio.mars.module.home.EkkoCountDownActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;

import app.countdown.CountDownManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Money deep links: ekko://first_recharge, ekko://recharge, ekko://direct_recharge and ekko://reward. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoneyLinksTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        CountDownManager.getInstance().stopCountDown();
        app.stop();
    }

    /**
     * Opens the link as the system does, through the manifest's deep-link activity; the home activity
     * is singleTask, so the intent it is sent reaches the running one.
     */
    private EkkoMainActivity follow(EkkoMainActivity home, String link) {
        // `setPackage` limits resolution to this app's own activities.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first matching activity is taken as the router; `get(0)` throws if no activity in
        // the package accepts the link.
        String handler = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0).get(0).activityInfo.name;
        Activity router = app.launch(view.setClassName(RuntimeEnvironment.getApplication(), handler));
        // Whatever the router starts must be home; any other target fails the assertion below.
        Intent next = AppDriver.waitForStarted(router);
        assertEquals(EkkoMainActivity.class.getName(), next.getComponent().getClassName());
        // Delivers the intent to the running home instead of launching a second home, the way a
        // singleTask activity receives it.
        new android.app.Instrumentation().callActivityOnNewIntent(home, next);
        AppDriver.idle();
        // Returns the same home it was given, so callers can use it to inspect the results of the
        // link.
        return home;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstRechargeOffersTheTimedSkuWhileTheCountdownRunsAndABuyEndsUnpaid() throws Exception {
        EkkoMainActivity main = CoinStoreTest.signInWhileTheFirstRechargeCountsDown(app, "google-first-1");
        // Home's floating countdown shows the time left; a tap on it opens the offer.
        View bubble = main.findViewById(R.id.count_down_view);
        // Blocks until the bubble's text shows a time, i.e. until the countdown has ticked at
        // least once.
        CoinStoreTest.waitForTime(bubble.findViewById(R.id.tv_count_down), "home's countdown");
        AppDriver.snap(main, "home-countdown");
        AppDriver.assertWorded(bubble);
        AppDriver.tap(bubble);
        // The bubble tap is checked first; the deep link below must then lead to the same offer
        // activity.
        assertEquals(EkkoCountDownActivity.class.getName(), AppDriver.waitForStarted(main).getComponent().getClassName());
        EkkoMainActivity home = follow(main, "ekko://first_recharge");
        // Home is expected to start the offer for the link; that intent is launched here to
        // inspect the offer.
        Intent offer = AppDriver.waitForStarted(home);
        assertEquals(EkkoCountDownActivity.class.getName(), offer.getComponent().getClassName());
        Activity popup = app.launch(offer);
        TextView coins = popup.findViewById(R.id.tv_coins);
        // The offer fills in its amount asynchronously, so the test waits for "300" and reports
        // whatever text is shown if it never arrives.
        AppDriver.waitFor(() -> "300".contentEquals(coins.getText()), () -> "offer shows " + coins.getText());
        assertEquals("$0.99", ((TextView) popup.findViewById(R.id.tv_price)).getText().toString());
        // Once the countdown ticks, the offer draws its time, amount and price.
        CoinStoreTest.waitForTime(popup.findViewById(R.id.tv_time), "the offer's countdown");
        // Each of the three fields must have been drawn, not only set.
        for (int id : new int[] {R.id.tv_time, R.id.tv_coins, R.id.tv_price}) AppDriver.assertDrawn(popup.findViewById(id));
        AppDriver.snap(popup, "first-recharge-offer");
        // The balance before the buy is read from the fake server, so the purchase can be shown to
        // leave it unchanged.
        int before = CoinStoreTest.account(app.server).get("gemsBalance").getAsInt();
        AppDriver.tap(popup.findViewById(R.id.layout_buy));
        PayChannelsFragment sheet = (PayChannelsFragment) ((androidx.fragment.app.FragmentActivity) popup)
                .getSupportFragmentManager().findFragmentByTag("PayChannelsFragment");
        assertNotNull("the offer's buy opens the channel sheet", sheet);
        // The first channel is tapped, but the payment is never completed, so the offer must stay
        // open, the countdown keep ticking, and the balance stay the same.
        AppDriver.tap(CoinStoreTest.shownChannels(sheet).getChildAt(0));
        assertTrue("the offer stays while unpaid", !popup.isFinishing() && CountDownManager.getInstance().isTicking());
        assertEquals(before, CoinStoreTest.account(app.server).get("gemsBalance").getAsInt());
        AppDriver.assertWorded(popup.findViewById(R.id.iv_close));
        // Closing is the only thing that ends the offer in this test.
        AppDriver.tap(popup.findViewById(R.id.iv_close));
        assertTrue("Close closes the offer", popup.isFinishing());
    }

    @Test
    public void directRechargeOpensThePaymentForTheLinkedProduct() {
        EkkoMainActivity home = app.signIn("google-direct-1");
        follow(home, "ekko://direct_recharge?productId=coins_600");
        // The channel sheet is added asynchronously after the link is handled, so the test polls
        // for its tag.
        AppDriver.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("PayChannelsFragment") != null,
                () -> "no channel sheet");
        PayChannelsFragment sheet = (PayChannelsFragment) home.getSupportFragmentManager().findFragmentByTag("PayChannelsFragment");
        RecyclerView channels = CoinStoreTest.shownChannels(sheet);
        // The first channel's price must be the one for the linked productId (coins_600 here),
        // which shows the link's product reached the sheet.
        assertEquals("$594.00", ((TextView) channels.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void rechargeOpensTheStoreAndRewardShowsTheGrantedCoins() {
        EkkoMainActivity home = app.signIn("google-reward-1");
        follow(home, "ekko://recharge");
        // Unlike the channel sheet, the store is found right after the idle that `follow` runs,
        // without waiting.
        CoinStoreFragment store = (CoinStoreFragment) home.getSupportFragmentManager().findFragmentByTag(CoinStoreFragment.TAG);
        assertNotNull("ekko://recharge opens the coin store", store);
        CoinStoreTest.shownList(store.requireView(), R.id.recycle_view, 2);

        // Following this link must not throw; the next link's dialog is then the one checked.
        follow(home, "ekko://reward?count=lots");  // not a number: no coins to show, and the app goes on
        follow(home, "ekko://reward?count=30");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The reward dialog shows the count parameter with a plus sign: count=30 becomes "+30".
        assertEquals("+30", ((TextView) dialog.findViewById(R.id.tv_coins)).getText().toString());
    }

    @Test
    public void aDiscoverBannerLinkBuysTheLinkedProductDirectly() {
        EkkoMainActivity home = app.signIn("google-banner-1");
        // A single banner is built whose uri is a direct-recharge link; it is put into the fake
        // server's store before the discover tab loads it.
        com.google.gson.JsonArray banners = new com.google.gson.JsonArray();
        com.google.gson.JsonObject offer = new com.google.gson.JsonObject();
        offer.addProperty("id", "b-offer");
        offer.addProperty("position", "home");
        offer.addProperty("thumbnail", "media/banner_vip.png");
        offer.addProperty("uri", "ekko://direct_recharge?productId=coins_100");
        banners.add(offer);
        app.server.store().add("banners", banners);
        // Page 2 of home's pager is the discover tab.
        androidx.fragment.app.Fragment discover = AppDriver.openTab(home, 2);
        com.youth.banner.Banner<?, ?> banner = discover.requireView().findViewById(R.id.banner);
        // Waits until the banner is visible and its adapter holds exactly the one seeded banner.
        AppDriver.waitFor(() -> banner.getVisibility() == android.view.View.VISIBLE && banner.getAdapter() != null
                && banner.getAdapter().getRealCount() == 1, () -> "no banner");
        // The ViewPager2's first child is its internal RecyclerView; it is measured and laid out
        // explicitly at 1080×400 so that a page view exists to click.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 400);
        // `performClick` returns true only if a click listener ran, so a banner page without a
        // click handler fails here.
        assertTrue(pages.getChildAt(0).performClick());
        AppDriver.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("PayChannelsFragment") != null,
                () -> "the banner's link opens no payment");
        PayChannelsFragment sheet = (PayChannelsFragment) home.getSupportFragmentManager().findFragmentByTag("PayChannelsFragment");
        RecyclerView channels = CoinStoreTest.shownChannels(sheet);
        // The first channel's price must be the one for coins_100, the product named in the
        // banner's link.
        assertEquals("$99.00", ((TextView) channels.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
    }
}
