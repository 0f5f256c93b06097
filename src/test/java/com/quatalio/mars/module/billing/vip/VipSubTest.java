/*
 * Robolectric tests for VIP subscription, reached from Mine's VIP row (tab 4) or from a locked
 * language tab on Discover (tab 2). Each path selects the first offer, subscribes, picks Google
 * Play on the channel sheet and checks that the server account's vipExpired stays 0. Another test
 * sets vipExpired thirty days ahead so the account is VIP, then checks that subscribing again asks
 * first and that only Yes opens the sheet. The page's Close shows a quit dialog before the page
 * finishes. List waiting, account lookup and the channel sheet checks come from CoinStoreTest.
 */
package com.quatalio.mars.module.billing.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.billing.channel.PayChannelsFragment;
import com.quatalio.mars.module.billing.coin.CoinStoreTest;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The VIP page, opened from Mine's VIP row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VipSubTest {
    /**
     * Created in setUp for each test and stopped in tearDown.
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

    /** The first offer's period and price are drawn; no placeholder word covers the page. */
    private static void assertOffersDrawn(android.view.View root, RecyclerView rows) {
        // Idles first so pending layout and binding finish before the drawn checks.
        AppDriver.idle();
        AppDriver.assertDrawn(rows.getChildAt(0).findViewById(R.id.n_months));
        AppDriver.assertDrawn(rows.getChildAt(0).findViewById(R.id.total_price));
        for (String word : new String[] {"Parent", "Container", "Real sub", "Iv close", "Tv continue"}) {
            // The word itself is the failure message, so a failure names the text found.
            assertNull(word, AppDriver.withText(root, word));
        }
    }

    /** On the page shown and on each page the banner turns to, the background fills the page and the title reads on it, above the dots. Returns the title first shown. */
    public static String assertPrivilegePagesRead(com.youth.banner.Banner<?, ?> banner) {
        // A LinkedHashSet keeps the first title seen first and drops repeats.
        java.util.Set<String> titles = new java.util.LinkedHashSet<>();
        android.graphics.Rect words = new android.graphics.Rect(), dots = new android.graphics.Rect();
        // Runs realCount + 1 passes: pass 0 checks the page already shown, the rest jump to item i
        // without animation; with 3 privileges, items 0 to 3 are checked.
        for (int i = 0; i <= banner.getRealCount(); i++) {
            if (i > 0) banner.setCurrentItem(i, false);
            AppDriver.idle();
            ViewGroup pages = (ViewGroup) banner.getViewPager2().getChildAt(0);
            android.view.View page = null;
            // The ViewPager2's first child holds the page views; the one whose left edge is 0 is
            // on screen, and if none is, page stays null and the next line throws.
            for (int c = 0; c < pages.getChildCount(); c++) if (pages.getChildAt(c).getLeft() == 0) page = pages.getChildAt(c);
            android.view.View background = page.findViewById(R.id.iv_bg);
            TextView title = page.findViewById(R.id.tv_title);
            titles.add(title.getText().toString());
            // Compared as "WxH" strings so a failure shows both sizes at once.
            assertEquals(page.getWidth() + "x" + page.getHeight(), background.getWidth() + "x" + background.getHeight());
            // The background must be a BitmapDrawable; its top-left pixel is the colour taken as
            // behind the title.
            int behind = ((android.graphics.drawable.BitmapDrawable) background.getBackground()).getBitmap().getPixel(0, 0);
            assertTrue(title.getText() + " reads on its page", androidx.core.graphics.ColorUtils.calculateContrast(title.getCurrentTextColor(), behind) >= 4.5);
            AppDriver.assertDrawn(title);
            AppDriver.assertDrawn(banner.getIndicator().getIndicatorView());
            title.getGlobalVisibleRect(words);
            banner.getIndicator().getIndicatorView().getGlobalVisibleRect(dots);
            // The title's bottom edge must be at or above the dots' top edge on screen.
            assertTrue("the dots " + dots + " lie below the title " + words, words.bottom <= dots.top);
        }
        // The distinct titles must number exactly realCount: with 3 privileges and 4 passes, one
        // title repeats and three differ.
        assertEquals("a page for each privilege: " + titles, banner.getRealCount(), titles.size());
        // The first title in the set is the one from pass 0, the page shown before any jump.
        return titles.iterator().next();
    }

    @Test
    public void mineOpensTheVipPageWhoseSubscribeEndsUnpaidAndWhoseCloseAsksBeforeLeaving() throws Exception {
        EkkoMainActivity home = app.signIn("google-vip-1");
        Fragment mine = AppDriver.openTab(home, 4);
        // performClick returns true only when a click listener handled it.
        assertTrue(mine.requireView().findViewById(R.id.cl_vip).performClick());
        Intent open = AppDriver.waitForStarted(home);
        EkkoVipSubActivity page = (EkkoVipSubActivity) app.launch(open);

        RecyclerView rows = CoinStoreTest.drawnRows(page.getWindow().getDecorView(), R.id.sub_item, 2);
        assertOffersDrawn(page.getWindow().getDecorView(), rows);
        AppDriver.snap(page, "vip-page");
        assertPrivilegePagesRead(page.findViewById(R.id.banner));
        // Clicking the first offer's parent view selects it before subscribing.
        assertTrue(rows.getChildAt(0).findViewById(R.id.parent).performClick());
        AppDriver.tap(page.findViewById(R.id.real_sub));
        PayChannelsFragment sheet = (PayChannelsFragment) page.getSupportFragmentManager().findFragmentByTag("PayChannelsFragment");
        assertNotNull("subscribe opens the channel sheet", sheet);
        RecyclerView channels = CoinStoreTest.shownChannels(sheet);
        AppDriver.snap(sheet.requireDialog(), page, "vip-channels");
        AppDriver.tap(channels.getChildAt(0));
        // The Google Play pick leaves the server account's vipExpired at 0.
        assertEquals(0, CoinStoreTest.account(app.server).get("vipExpired").getAsLong());

        AppDriver.tap(page.findViewById(R.id.iv_close));
        Dialog quit = ShadowDialog.getLatestDialog();
        // The quit dialog shows while the page is not yet finishing.
        assertTrue("closing asks first", quit.isShowing() && !page.isFinishing());
        assertTrue(quit.findViewById(R.id.btn_quit).performClick());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aVipMustConfirmBeforeSubscribingAgain() {
        EkkoMainActivity home = app.signIn("google-vip-2");
        // Seconds now plus 30 × 86400 = 2,592,000 s, set on the server's account record after
        // sign-in so the reload Mine triggers sees it.
        CoinStoreTest.account(app.server).addProperty("vipExpired", System.currentTimeMillis() / 1000 + 30 * 86400);
        Fragment mine = AppDriver.openTab(home, 4);
        // Waits until AccountManager reports VIP before opening the page, so the page starts as
        // VIP.
        AppDriver.waitFor(com.quatalio.mars.app.user.AccountManager.getInstance()::isVip, () -> "Mine does not learn the account is VIP");
        assertTrue(mine.requireView().findViewById(R.id.cl_vip).performClick());
        EkkoVipSubActivity page = (EkkoVipSubActivity) app.launch(AppDriver.waitForStarted(home));
        RecyclerView rows = CoinStoreTest.shownList(page.getWindow().getDecorView(), R.id.sub_item, 2);
        assertTrue(rows.getChildAt(0).findViewById(R.id.parent).performClick());

        AppDriver.tap(page.findViewById(R.id.real_sub));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppDriver.assertDrawn(AppDriver.withText(confirm.getWindow().getDecorView(), "You are already a VIP member. Subscribe again?"));
        // No closes the confirm without opening the channel sheet.
        AppDriver.tap(confirm.findViewById(R.id.no));
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("PayChannelsFragment"));

        AppDriver.tap(page.findViewById(R.id.real_sub));
        // A second Subscribe asks again; Yes this time opens the sheet.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        assertNotNull("confirming starts the purchase", page.getSupportFragmentManager().findFragmentByTag("PayChannelsFragment"));
    }

    @Test
    public void aLockedLanguageTabOffersTheVipPopupWhoseSubscribeEndsUnpaid() {
        EkkoMainActivity home = app.signIn("google-vippop-1");
        Fragment discover = AppDriver.openTab(home, 2);
        RecyclerView tabs = discover.requireView().findViewById(R.id.tl_discovery).findViewById(R.id.recycle_view);
        // Five items: the language tabs and the search item, per the failure message.
        AppDriver.waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 5, () -> "no language tabs and search item");
        // A 4000x200 layout gives every item a child view, so index 3 exists to be clicked.
        tabs.measure(android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 4000, 200);
        // Index 3 is the VIP-only tab; clicking its request button must be handled.
        assertTrue("the VIP-only tab", tabs.getChildAt(3).findViewById(R.id.btn_request).performClick());
        android.view.View unlock = discover.requireView().findViewById(R.id.tv_unlock);
        AppDriver.waitFor(() -> unlock.getVisibility() == android.view.View.VISIBLE, () -> "the locked tab offers no unlock");
        assertTrue(unlock.performClick());
        AppDriver.idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView rows = CoinStoreTest.shownList(popup.getWindow().getDecorView(), R.id.sub_item, 2);
        assertOffersDrawn(popup.getWindow().getDecorView(), rows);
        AppDriver.assertWorded(popup.findViewById(R.id.iv_close));
        assertTrue(rows.getChildAt(0).findViewById(R.id.parent).performClick());
        AppDriver.tap(popup.findViewById(R.id.tv_continue));
        // The popup's sheet is added to the Discover fragment's child fragment manager.
        PayChannelsFragment sheet = (PayChannelsFragment) discover.getChildFragmentManager().findFragmentByTag("PayChannelsFragment");
        assertNotNull("subscribe opens the channel sheet", sheet);
        AppDriver.tap(CoinStoreTest.shownChannels(sheet).getChildAt(0));
        assertEquals(0, CoinStoreTest.account(app.server).get("vipExpired").getAsLong());
        // The unlock offer still shows after the unpaid subscribe.
        assertEquals(android.view.View.VISIBLE, unlock.getVisibility());
    }
}
