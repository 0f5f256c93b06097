/*
 * Seeds the test server with one coin spending and two orders for a newly signed-in account. It
 * then walks from Mine to Settings to the payment history screen and checks both tabs. The
 * spending tab must show the coins spent. The recharge tab must list only the order with status 1,
 * so the 0.99 order with status 0 must not appear. rowText polls until a matching row is actually
 * on screen and checks its contrast, and page finds each tab's fragment in the detail fragment's
 * child manager.
 */
package com.quatalio.mars.module.user.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.billing.coin.CoinStoreTest;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Settings' payment history: coin spending and recharges from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillingHistoryTest {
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
    public void paymentHistoryListsTheAccountsSpendingAndPaidRecharges() throws Exception {
        EkkoMainActivity home = app.signIn("google-bill-1");
        String uid = UserCenter.getUserId();
        long now = System.currentTimeMillis();
        JsonObject spent = new JsonObject();
        spent.addProperty("userId", uid);
        // A spending from this user to another id, which the spending tab must show as - 30.
        spent.addProperty("t", 3);
        spent.addProperty("coins", 30);
        spent.addProperty("time", now);
        spent.addProperty("from_uid", uid);
        spent.addProperty("to_uid", "200002");
        app.server.store().getAsJsonArray("spendings").add(spent);
        // Two orders with the same product: status 0 priced 0.99 and status 1 priced 4.99.
        for (int status = 0; status <= 1; status++) {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "B" + status);
            order.addProperty("userId", uid);
            order.addProperty("productId", "coins_600");
            order.addProperty("price", status == 1 ? "4.99" : "0.99");
            order.addProperty("time", now);
            order.addProperty("status", status);
            app.server.store().getAsJsonArray("orders").add(order);
        }

        Fragment mine = AppDriver.openTab(home, 4);
        assertTrue(mine.requireView().findViewById(R.id.ll_setting).performClick());
        FragmentActivity settings = (FragmentActivity) app.launch(AppDriver.waitForStarted(home));
        RecyclerView rows = CoinStoreTest.shownList(settings.getWindow().getDecorView(), R.id.setting_rv,
                ((RecyclerView) settings.findViewById(R.id.setting_rv)).getAdapter().getItemCount());
        assertTrue(rows.getChildAt(1).findViewById(R.id.ll_item).performClick());
        FragmentActivity history = (FragmentActivity) app.launch(AppDriver.waitForStarted(settings));
        BillingDetailFragment detail = (BillingDetailFragment) AppDriver.shown(history, BillingDetailFragment.class);

        AppDriver.idle();
        SlidingTabLayout tabs = detail.requireView().findViewById(R.id.headview);
        // The window's background colour is the base for the tab titles' contrast check.
        int background = ((ColorDrawable) history.getWindow().getDecorView().getBackground()).getColor();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            AppDriver.assertDrawn(tabs.getTitleView(i));
            // Tab titles must reach a contrast of at least 3:1; row text in rowText must reach
            // 4.5:1.
            assertTrue("tab " + i + " reads on the page", ColorUtils.calculateContrast(tabs.getTitleView(i).getCurrentTextColor(), background) >= 3);
        }
        // The tabs must end at or above the pager's top, so they never overlap the pages.
        assertTrue("the tabs stand above the pages", tabs.getBottom() <= detail.requireView().findViewById(R.id.view_pager).getTop());
        assertEquals("- 30", rowText(page(detail, CoinsOutFragment.class), "- "));
        AppDriver.snap(history, "billing_history");
        // Tapping title 1 switches the pager to the recharge page.
        AppDriver.tap(tabs.getTitleView(1));
        assertEquals("only the paid order is listed", "- $4.99", rowText(page(detail, RecharegeFragment.class), "- $"));
        AppDriver.snap(history, "billing_history_recharges");
    }

    /**
     * Returns the view of the first child fragment of the given type; get() throws if the pager
     * has not created that fragment, which fails the test.
     */
    private static View page(BillingDetailFragment detail, Class<? extends Fragment> type) {
        return detail.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().requireView();
    }

    /** Waits for a list row drawn on screen whose count reads as expected (the pager scrolls as the window draws), checks it reads, and returns the count shown. */
    private static String rowText(View page, String prefix) {
        // A one-slot array lets the polling lambda hand the found text out.
        String[] found = new String[1];
        AppDriver.waitFor(() -> {
            // Each poll advances the main looper by 100 ms and draws the window, so scrolling and
            // layout settle before the views are inspected.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            AppDriver.drawn(page.getRootView(), android.graphics.Color.TRANSPARENT);
            RecyclerView list = page.findViewById(R.id.rv_single_list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView count = list.getChildAt(i).findViewById(R.id.tv_count);
                // A row counts only if its text starts with the prefix and it is shown, has
                // height, and has a visible rectangle, so rows scrolled away by the pager are
                // skipped.
                if (count != null && count.getText().toString().startsWith(prefix) && count.isShown() && count.getHeight() > 0
                        && count.getGlobalVisibleRect(new android.graphics.Rect())) {
                    found[0] = count.getText().toString();
                    // The count must reach 4.5:1 contrast against the page's root background.
                    int background = ((ColorDrawable) page.getRootView().getBackground()).getColor();
                    assertTrue(found[0] + " reads on the page", ColorUtils.calculateContrast(count.getCurrentTextColor(), background) >= 4.5);
                    return true;
                }
            }
            return false;
        }, () -> "no row drawn " + prefix);
        return found[0];
    }
}
