/*
 * Drives the app through Robolectric as a signed-in user who starts a card payment in the coin
 * store and leaves it unpaid. The test then registers a store purchase whose signature string was
 * not made by the store and taps the first row of the settings list. It polls the local order
 * table until the pending order shows a re-check. It then asserts three things: the order is still
 * unpaid, the server's gem balance is unchanged, and the unverified purchase is still owned.
 * queryInApp reads owned in-app purchases back through a separate billing client, keeping only the
 * test's token.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.billing.coin.CoinStoreFragment;
import com.quatalio.mars.module.billing.coin.CoinStoreTest;
import com.quatalio.mars.module.home.EkkoMainActivity;

import app.database.DbHelper;
import app.database.Order;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings' "Restore purchases": pending web orders are re-checked with the server, and a store
 * purchase counts only when its signature verifies against the app's key.
 */
@RunWith(RobolectricTestRunner.class)
public class RestorePurchasesTest {
    /**
     * Created before each test and stopped after it; its server field supplies the account whose
     * gem balance is compared.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void restoreRechecksAPendingWebOrderAndGrantsNothingForAnUnverifiedPurchase() throws Exception {
        EkkoMainActivity home = app.signIn("google-restore-1");
        // Read before anything happens so the last checks can prove that restoring granted no
        // gems.
        int before = CoinStoreTest.account(app.server).get("gemsBalance").getAsInt();
        // The user starts a card payment in the coin store and leaves its page unpaid.
        CoinStoreFragment store = CoinStoreTest.openStore(home);
        // The payment channels list from the first SKU's sheet is awaited with 3 rows; the row at
        // index 1 starts the card payment.
        RecyclerView channels = CoinStoreTest.shownList(CoinStoreTest.buyFirstSku(store).requireView(), R.id.recycle_view, 3);
        assertTrue(channels.getChildAt(1).performClick());
        // The order id travels in the payment page's "bundle_info" extra and is the key for
        // reading the order back from the local database later.
        String orderId = AppDriver.waitForStarted(home).getBundleExtra("bundle_info").getString("order_id");
        // Closing the store without paying leaves the order pending, which is the case restore has
        // to re-check.
        store.dismiss();
        JSONObject json = new JSONObject().put("productId", "vip_lifetime").put("purchaseToken", "tok-restore-1")
                .put("orderId", "GPA.restore-1").put("packageName", "com.quatalio.mars");
        // The second argument is the signature; this string cannot verify against the app's key,
        // so restore must neither grant nor consume the purchase.
        Purchase paid = new Purchase(json.toString(), "not-signed-by-the-store");
        // Registered as an owned in-app purchase, so later purchase queries return it alongside
        // anything else the test store holds.
        BillingClient.addPurchaseForTest(BillingClient.SkuType.INAPP, paid);

        // Tab index 4 hosts the settings entry ll_setting.
        Fragment mine = AppDriver.openTab(home, 4);
        assertTrue(mine.requireView().findViewById(R.id.ll_setting).performClick());
        // Settings is launched from the intent that home started when ll_setting was clicked.
        FragmentActivity settings = (FragmentActivity) app.launch(AppDriver.waitForStarted(home));
        // Waits until the settings list shows as many rows as its adapter reports, so row 0 is
        // bound before it is clicked.
        RecyclerView rows = CoinStoreTest.shownList(settings.getWindow().getDecorView(), R.id.setting_rv,
                ((RecyclerView) settings.findViewById(R.id.setting_rv)).getAdapter().getItemCount());
        assertTrue(rows.getChildAt(0).findViewById(R.id.ll_item).performClick());

        // A one-element array lets the callback lambda hand its result back to the polling
        // condition.
        Order[] checked = new Order[1];
        // getOrder answers through a callback, so each poll queries again; the wait ends only once
        // the order exists and its checkCount is above 0, which shows the re-check with the server
        // happened.
        AppDriver.waitFor(() -> {
            DbHelper.getInstance().getOrder(orderId, o -> checked[0] = o);
            return checked[0] != null && checked[0].checkCount > 0;
        }, () -> "the pending order is not saved or not re-checked");
        assertEquals("the server still has it unpaid", 0, checked[0].status);
        assertEquals("coins_100", checked[0].productId);
        assertEquals(before, CoinStoreTest.account(app.server).get("gemsBalance").getAsInt());
        assertEquals("the unverified purchase is not consumed", 1,
                queryInApp().size());
    }

    /**
     * Builds its own client with no-op listeners, so reading purchases back does not go through
     * the app's billing flow.
     */
    private static java.util.List<Purchase> queryInApp() {
        BillingClient client = BillingClient.newBuilder(org.robolectric.RuntimeEnvironment.getApplication())
                .setListener((r, p) -> { }).enablePendingPurchases().build();
        client.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(BillingResult result) { }
            @Override public void onBillingServiceDisconnected() { }
        });
        // Lets the connection setup run before the query, which needs a connected client.
        AppDriver.idle();
        java.util.List<Purchase> owned = new java.util.ArrayList<>();
        // Filtering by the test token ignores any other purchase the test store may hold, so the
        // caller's size check counts only this one.
        for (Purchase p : client.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
            if (p.getPurchaseToken().equals("tok-restore-1")) owned.add(p);
        }
        return owned;
    }
}
