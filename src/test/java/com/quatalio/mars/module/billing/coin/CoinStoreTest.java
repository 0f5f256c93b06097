/*
 * Robolectric tests that drive the signed-in app through the coin store and its payment channel
 * sheet, against the AppDriver's local ApiServer, whose JSON store holds accounts, orders and pay
 * channels. Each test signs in with its own Google id, reads that account's gemsBalance from the
 * server store first, then walks store, SKU, channel sheet and channel. It then checks that
 * nothing was credited and that the store is still added. The public static helpers open the
 * store, wait for lists to fill or be drawn, look up the server account and run the clock until
 * the first-recharge countdown ticks. LiveRechargeTest and VipSubTest reuse these helpers.
 * CountDownManager is reached through getInstance(), so setUp stops it before each test builds its
 * own driver.
 */
package com.quatalio.mars.module.billing.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.base.AbstractAdapter;
import com.quatalio.mars.module.billing.bi.SkuItem;
import com.quatalio.mars.module.billing.channel.PayChannelsFragment;
import com.quatalio.mars.module.billing.web.WebPaymentActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.countdown.CountDownManager;
import server.ApiServer;

/** The coin store, opened from Mine's coin row; buying through Google Play or a web channel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoinStoreTest {
    /**
     * Built fresh by setUp for every test and stopped by tearDown; its server field is the store
     * the tests read and change.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The first-recharge tile shows only while its countdown runs: one left by another test is stopped.
        CountDownManager.getInstance().stopCountDown();
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        // Stops this test's driver; the next test's setUp builds a new one, so no driver is shared
        // between tests.
        app.stop();
    }

    /**
     * Opens tab index 4 (Mine), taps its coin row and finds the store by CoinStoreFragment.TAG in
     * Mine's child fragment manager, failing the test when the tap opened nothing.
     */
    public static CoinStoreFragment openStore(EkkoMainActivity home) {
        Fragment mine = AppDriver.openTab(home, 4);
        View row = mine.requireView().findViewById(R.id.cl_coin_store);
        // A row with zero height cannot be hit by a tap, so the tap waits until Mine has laid the
        // row out.
        AppDriver.waitFor(() -> row.getHeight() > 0, () -> "Mine lays out its coin store row");
        AppDriver.tap(row);
        CoinStoreFragment store = (CoinStoreFragment) mine.getChildFragmentManager().findFragmentByTag(CoinStoreFragment.TAG);
        assertNotNull("the coin store opens", store);
        return store;
    }

    /** Waits for the list to show the given number of rows and lays it out. */
    public static RecyclerView shownList(View root, int id, int rows) {
        RecyclerView list = root.findViewById(id);
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows,
                () -> "list shows " + (list.getAdapter() == null ? "nothing" : list.getAdapter().getItemCount() + " rows"));
        // The list is measured and laid out here at exactly 1080x1920 instead of waiting for the
        // window, so it creates row views even where the window has not laid it out; nothing is
        // checked about drawing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Waits for the window to lay out the list's rows, each drawn on screen, and returns the list. */
    public static RecyclerView drawnRows(View root, int id, int rows) {
        RecyclerView list = root.findViewById(id);
        // All of adapter count, child count and the last child's height must agree; rows must be
        // at least 1, since the child at rows - 1 is read.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows
                && list.getChildAt(rows - 1).getHeight() > 0, () -> "list lays out " + list.getChildCount() + " rows in " + list.getWidth() + "x" + list.getHeight());
        // Unlike shownList, every one of the rows must also pass assertDrawn, so a row laid out
        // off screen or hidden fails here.
        for (int i = 0; i < rows; i++) AppDriver.assertDrawn(list.getChildAt(i));
        return list;
    }

    /**
     * Scans the server store's accounts array for the entry whose userId equals UserCenter's
     * signed-in id; Gson returns the stored object itself, so a property added to the result (as
     * VipSubTest does with vipExpired) changes the server's record.
     */
    public static JsonObject account(ApiServer server) {
        for (JsonElement a : server.store().getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("userId").getAsString().equals(UserCenter.getUserId())) return a.getAsJsonObject();
        }
        // Reached when no account matches, e.g. when called before a sign-in has set the user id.
        throw new AssertionError("no account");
    }

    /** Picks a coin SKU in the store and returns the channel sheet it opens. */
    public static PayChannelsFragment buyFirstSku(CoinStoreFragment store) {
        // Expects exactly two tiles, 100 and 600 coins, so it fits only a store without the
        // first-recharge offer, which adds a third row.
        RecyclerView grid = drawnRows(store.requireView(), R.id.recycle_view, 2);
        assertEquals("100", ((TextView) grid.getChildAt(0).findViewById(R.id.coins_num)).getText().toString());
        assertEquals("600", ((TextView) grid.getChildAt(1).findViewById(R.id.coins_num)).getText().toString());
        // Row 0 is the 100-coin SKU, which the sheet's title later shows as "100 coins".
        AppDriver.tap(grid.getChildAt(0));
        PayChannelsFragment sheet = (PayChannelsFragment) store.getChildFragmentManager().findFragmentByTag("PayChannelsFragment");
        assertNotNull("the channel sheet opens", sheet);
        return sheet;
    }

    /** Waits for the channel sheet to show its title and the channels, drawn where a finger reaches them; returns the list. */
    public static RecyclerView shownChannels(PayChannelsFragment sheet) {
        // The sheet lists three channels; the tests read index 0 as Google Play, 1 as Card and 2
        // as Wallet A.
        RecyclerView channels = drawnRows(sheet.requireView(), R.id.recycle_view, 3);
        AppDriver.assertDrawn(sheet.requireView().findViewById(R.id.tv_title));
        return channels;
    }

    /** Signs in a new (unpaid) account and runs the clock until its first-recharge countdown ticks. */
    public static EkkoMainActivity signInWhileTheFirstRechargeCountsDown(AppDriver app, String googleId) {
        EkkoMainActivity home = app.signIn(googleId);
        AppDriver.waitFor(() -> {
            // Each poll advances the main looper by one second, so waiting moves the fake clock
            // until the countdown manager reports a tick.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return CountDownManager.getInstance().isTicking();
        }, () -> "the first-recharge countdown starts for an unpaid account");
        return home;
    }

    /** Runs the clock until the countdown's time shows in the view. */
    public static void waitForTime(TextView time, String countdown) {
        AppDriver.waitFor(() -> {
            // Steps of 400 ms; any non-empty text counts as the time being shown.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
            return time.length() > 0;
        }, () -> countdown + " shows no time");
    }

    @Test
    public void mineOpensTheStoreWithTheServersSkusAndAGooglePlayBuyEndsUnpaid() throws Exception {
        EkkoMainActivity home = app.signIn("google-coins-1");
        // Read after sign-in and before any purchase, so it is the new account's starting balance
        // that every later check compares against.
        int before = account(app.server).get("gemsBalance").getAsInt();
        CoinStoreFragment store = openStore(home);
        // The balance and each SKU's amount and price are drawn; no placeholder word covers them.
        RecyclerView grid = drawnRows(store.requireView(), R.id.recycle_view, 2);
        AppDriver.assertDrawn(store.requireView().findViewById(R.id.coins_num));
        AppDriver.assertDrawn(grid.getChildAt(0).findViewById(R.id.coins_num));
        AppDriver.assertDrawn(grid.getChildAt(0).findViewById(R.id.coin_price));
        // withText returns null when no view under the root shows that exact text.
        assertNull(AppDriver.withText(store.requireView(), "Parent"));
        assertNull(AppDriver.withText(store.requireView(), "Container"));
        AppDriver.snap(store.requireDialog(), home, "coin-store");
        AppDriver.assertWorded(store.requireView().findViewById(R.id.iv_close));
        PayChannelsFragment sheet = buyFirstSku(store);
        RecyclerView channels = shownChannels(sheet);
        assertEquals("100 coins", ((TextView) sheet.requireView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Google Play", ((TextView) channels.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        AppDriver.snap(sheet.requireDialog(), home, "coin-store-channels");
        AppDriver.tap(channels.getChildAt(0));
        // The Google Play pick removes the channel sheet from the store's child fragment manager.
        AppDriver.waitFor(() -> store.getChildFragmentManager().findFragmentByTag("PayChannelsFragment") == null);
        assertTrue("the store stays open for another pick", store.isAdded());
        // The balance on the server is unchanged, so the Google Play pick credited nothing.
        assertEquals(before, account(app.server).get("gemsBalance").getAsInt());
        AppDriver.tap(store.requireView().findViewById(R.id.iv_close));
        // After Close the store fragment is no longer added.
        assertTrue("Close closes the store", !store.isAdded());
    }

    @Test
    public void whileTheFirstRechargeCountdownRunsTheStoreOffersItsSkuOnAFullRowWithTheTimeLeft() throws Exception {
        EkkoMainActivity home = signInWhileTheFirstRechargeCountsDown(app, "google-coins-first-1");
        CoinStoreFragment store = openStore(home);
        // Three rows now: the first-recharge offer at index 0, then the two regular SKUs.
        RecyclerView grid = drawnRows(store.requireView(), R.id.recycle_view, 3);
        View first = grid.getChildAt(0);
        waitForTime(first.findViewById(R.id.tv_time), "the offer's countdown");
        assertEquals("300", ((TextView) first.findViewById(R.id.tv_coins)).getText().toString());
        for (int id : new int[] {R.id.tv_coins, R.id.tv_time, R.id.tv_price}) AppDriver.assertDrawn(first.findViewById(id));
        // The offer is one row across the grid, with no copy of the other tiles' views.
        assertEquals(grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight(), first.getWidth(), first.getWidth() / 10f);
        // The offer row holds no coins_num view, which the regular tiles use.
        assertNull(first.findViewById(R.id.coins_num));
        AppDriver.snap(store.requireDialog(), home, "coin-store-first");
        AppDriver.tap(first);
        // Checked straight after the tap, with no wait.
        assertNotNull("the offer opens the channel sheet", store.getChildFragmentManager().findFragmentByTag("PayChannelsFragment"));
    }

    @Test
    public void aWebChannelOpensTheServersOrderPageWhoseClaimOfSuccessCountsForNothingWhileTheOrderIsUnpaid() throws Exception {
        EkkoMainActivity home = app.signIn("google-coins-2");
        int before = account(app.server).get("gemsBalance").getAsInt();
        CoinStoreFragment store = openStore(home);
        PayChannelsFragment sheet = buyFirstSku(store);
        RecyclerView channels = shownChannels(sheet);
        assertEquals("Card", ((TextView) channels.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        AppDriver.tap(channels.getChildAt(1));
        // Returns the next intent started from home; here it must name WebPaymentActivity.
        Intent page = AppDriver.waitForStarted(home);
        assertEquals(WebPaymentActivity.class.getName(), page.getComponent().getClassName());
        String orderId = page.getBundleExtra("bundle_info").getString("order_id");
        // The page URL ends with the same order id the bundle carries, tying the page to one
        // server order.
        assertTrue(page.getBundleExtra("bundle_info").getString("web_url").endsWith("pay/page?orderId=" + orderId));
        // launch turns the captured intent into a running activity so its views can be inspected.
        Activity web = app.launch(page);
        // The order page fills the screen below the title bar, whose back arrow shows.
        View pageView = ((androidx.fragment.app.FragmentActivity) web).getSupportFragmentManager().findFragmentByTag("WebPaymentActivity").requireView();
        View bar = web.findViewById(R.id.tool_bar);
        AppDriver.assertDrawn(pageView);
        // Window coordinates: with the bar at y 0 and 56 px tall, the page's top must be at y 56
        // or below.
        int[] pageAt = new int[2], barAt = new int[2];
        pageView.getLocationInWindow(pageAt);
        bar.getLocationInWindow(barAt);
        assertTrue("the page lies below the bar", pageAt[1] >= barAt[1] + bar.getHeight());
        AppDriver.assertDrawn(bar.findViewById(R.id.iv_back));
        AppDriver.snap(web, "web-payment");
        // The page's script reports success; only the server's order status counts.
        ((payment.PaymentResultListener) web).handlePaymentResult(true);
        AppDriver.idle();
        // Runs 600 ms of main-looper time so delayed work after the result can run before the wait
        // for finishing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        AppDriver.waitFor(web::isFinishing);
        // Finds the server order with the page's id; if none matches, order stays null and the
        // next assertion throws.
        JsonObject order = null;
        for (JsonElement o : app.server.store().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("orderId").getAsString().equals(orderId)) order = o.getAsJsonObject();
        }
        assertEquals("card", order.get("channel").getAsString());
        // The order's status is still 0 and its channel is card, whatever the page claimed.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(before, account(app.server).get("gemsBalance").getAsInt());
        AppDriver.waitFor(() -> store.getChildFragmentManager().findFragmentByTag("PayChannelsFragment") == null);
        assertTrue("the store stays open after a failed payment", store.isAdded());
        // The latest toast uses a custom view; its text_view must say the purchase-failure string.
        TextView said = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.text_view);
        assertEquals(home.getString(R.string.purchase_failure), said.getText().toString());
        // The text's background must be a plain ColorDrawable, and its contrast with the text
        // colour must be at least 4.5 to 1.
        assertTrue("the toast reads on its own background",
                androidx.core.graphics.ColorUtils.calculateContrast(said.getCurrentTextColor(), ((android.graphics.drawable.ColorDrawable) said.getBackground()).getColor()) >= 4.5);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEgpSkuAsksThePhoneAndAnOutsideWalletsConfirmAsksTheServerWhichFindsTheOrderUnpaid() throws Exception {
        // The wallet's sub channel pays in an outside browser.
        app.server.store().getAsJsonArray("payChannels").get(2).getAsJsonObject().getAsJsonObject("filter")
                .getAsJsonArray("subPayChannels").get(0).getAsJsonObject().addProperty("third", true);
        EkkoMainActivity home = app.signIn("google-coins-3");
        int before = account(app.server).get("gemsBalance").getAsInt();
        CoinStoreFragment store = openStore(home);
        // The billing stand-in prices in USD; this store prices the first SKU in Egyptian pounds.
        ((AbstractAdapter<SkuItem>) drawnRows(store.requireView(), R.id.recycle_view, 2).getAdapter()).getItem(0).setCurrency("EGP");
        PayChannelsFragment sheet = buyFirstSku(store);
        RecyclerView channels = shownChannels(sheet);
        assertEquals("Wallet A", ((TextView) channels.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        AppDriver.tap(channels.getChildAt(2));
        // The latest dialog after the wallet tap is the phone prompt.
        Dialog phone = ShadowDialog.getLatestDialog();
        AppDriver.assertDrawn(AppDriver.withText(phone.getWindow().getDecorView(), "Enter the mobile number of your wallet"));
        EditText field = phone.findViewById(R.id.et_id);
        AppDriver.tap(field);
        assertTrue("the field takes the typing", field.hasFocus());
        // Spaces around the number: the server order later holds it without them.
        field.setText(" 01001234567 ");
        AppDriver.snap(phone, home, "wallet-phone");
        AppDriver.tap(phone.findViewById(R.id.yes));
        Intent browser = AppDriver.waitForStarted(home);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The order id comes from the orderId query parameter of the browser intent's data URI.
        String orderId = Uri.parse(browser.getDataString()).getQueryParameter("orderId");
        JsonObject order = null;
        for (JsonElement o : app.server.store().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("orderId").getAsString().equals(orderId)) order = o.getAsJsonObject();
        }
        assertEquals("01001234567", order.get("mobile").getAsString());
        assertEquals("wallet", order.get("channel").getAsString());
        // A newer dialog than the phone prompt must now be showing: the payment confirm.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("the confirm dialog follows the phone's", confirm != phone && confirm.isShowing());
        AppDriver.assertDrawn(AppDriver.withText(confirm.getWindow().getDecorView(), "Have you finished the payment?"));
        AppDriver.snap(confirm, home, "wallet-confirm-pay");
        AppDriver.tap(confirm.findViewById(R.id.yes));
        // The server refuses the verify; the failure reaches the sheet, which closes.
        AppDriver.waitFor(() -> store.getChildFragmentManager().findFragmentByTag("PayChannelsFragment") == null);
        // Read through the order object found before the confirm, the status is still 0 after the
        // failed verify.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(before, account(app.server).get("gemsBalance").getAsInt());
        assertTrue("the store stays open after a failed payment", store.isAdded());
    }
}
