/*
 * Drives the Discover tab, child 2 of the home bar, against the test server, on screens sized by
 * w360dp-h640dp-xhdpi. addAnchors fills the store to 28 anchors before sign-in, which gives a
 * first page of 20 and a second page of 8. openDiscover taps the tab and waits for Alina and Sofia
 * to show. The tests then check the cards, paging and its footer, the banner, the VIP-locked
 * Arabic tab, scrolling after leaving the tab and returning, and the selected tab's contrast. A
 * last test checks the search item at the end of the tab strip.
 */
package com.quatalio.mars.module.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.base.loadmore.LoadMoreDefaultFooterView;
import com.quatalio.mars.module.billing.vip.BecomeVipPop;
import com.quatalio.mars.module.discover.tab.holder.LanguageHeaderItem;
import com.quatalio.mars.module.discover.tab.holder.SearchHeaderItem;
import com.quatalio.mars.module.discover.view.ImageAdapter;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.live.EkkoLiveActivity;
import com.quatalio.mars.module.search.SearchFragment;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** The Discover tab: language tabs from main info, the banner, the anchor grid and its pages, the VIP-locked tab, search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscoverTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** 28 anchors: the server pages them by 20. */
    private void addAnchors() {
        // Copies of anchor 0 are added until there are 28; with, say, 4 anchors already, i runs
        // from 4 to 27, adding ids 300004 to 300027 named Extra 4 to Extra 27.
        JsonArray anchors = app.server.store().getAsJsonArray("anchors");
        for (int i = anchors.size(); i < 28; i++) {
            // deepCopy keeps the edits below off anchor 0 itself.
            JsonObject extra = anchors.get(0).getAsJsonObject().deepCopy();
            extra.addProperty("userId", String.valueOf(300000 + i));
            extra.addProperty("userName", "Extra " + i);
            // The extras get state 0, the value the constellation no-match test gives anchors to
            // take them offline.
            extra.addProperty("state", 0);
            anchors.add(extra);
        }
    }

    /** Taps the home bar's Discover tab and waits for the grid to show the server's first anchors. */
    private static DiscoverFragment openDiscover(EkkoMainActivity home) {
        AppDriver.tap(((ViewGroup) home.findViewById(R.id.home_bar)).getChildAt(2));
        // Discover's fragment is found by the tag "f2".
        DiscoverFragment discover = (DiscoverFragment) home.getSupportFragmentManager().findFragmentByTag("f2");
        View page = discover.requireView();
        AppDriver.waitFor(() -> AppDriver.withText(page, "Alina") != null && AppDriver.withText(page, "Sofia") != null,
                () -> "the grid shows the server's anchors");
        return discover;
    }

    @Test
    public void discoverShowsTheServersAnchorsPageByPageAndBannerAndALockedTabOffersVip() throws Exception {
        addAnchors();
        // Anchor 1 in the store is set to gender 1 before sign-in, so its card must show the male
        // sign.
        app.server.store().getAsJsonArray("anchors").get(1).getAsJsonObject().addProperty("gender", 1);
        EkkoMainActivity home = app.signIn("google-discover-1");
        DiscoverFragment discover = openDiscover(home);
        View page = discover.requireView();
        AppDriver.assertDrawn(AppDriver.withText(page, "Alina"));
        // Sofia, made male here, has the male sign on her card, and Alina the female one
        for (String name : new String[] {"Alina", "Sofia"}) {
            View shown = AppDriver.withText(page, name);
            while (!(shown.getParent() instanceof RecyclerView)) shown = (View) shown.getParent();
            // getCreatedFromResId gives the drawable resource the gender icon was built from.
            assertEquals(name.equals("Sofia") ? R.drawable.ic_gender_male_white : R.drawable.ic_gender_female_white,
                    shadowOf(((android.widget.ImageView) shown.findViewById(R.id.iv_gender)).getDrawable()).getCreatedFromResId());
        }
        AppDriver.snap(home, "discover");
        // the card's call button says what it does, and a tap calls the online anchor
        View card = AppDriver.withText(page, "Alina");
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        View call = card.findViewById(R.id.iv_video_call);
        AppDriver.assertWorded(call);
        AppDriver.tap(call);
        Intent calling = AppDriver.waitForStarted(home);
        assertEquals(EkkoLiveActivity.class.getName(), calling.getComponent().getClassName());
        // The card's call button must start the live activity with call_type 0.
        assertEquals(0, calling.getIntExtra("call_type", -1));
        // scrolling to the grid's end asks for page 2, which lists the rest
        RecyclerView grid = page.findViewById(R.id.rv_single_list);
        RecyclerView.Adapter<?> cards = ((DiscoverListFragment) discover.getChildFragmentManager().findFragmentById(R.id.fl_pull_content)).getAdapter();
        // Before any scrolling, only the server's first page of 20 is listed.
        assertEquals(20, cards.getItemCount());
        // at the grid's end the footer shows the next page loading
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        View progress = AppDriver.find(grid, LoadMoreDefaultFooterView.class).findViewById(R.id.progressView);
        AppDriver.assertDrawn(progress);
        // Renders the footer's progress view over a transparent background and requires its centre
        // pixel to be painted.
        assertNotEquals("the footer draws its progress", Color.TRANSPARENT, AppDriver.drawn(progress, Color.TRANSPARENT).getPixel(progress.getWidth() / 2, progress.getHeight() / 2));
        // Back to the top first; the smooth scroll to the end with three seconds of looper time
        // must then take the count from 20 to 28.
        grid.scrollToPosition(0);
        AppDriver.idle();
        grid.smoothScrollToPosition(grid.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppDriver.waitFor(() -> cards.getItemCount() == 28, () -> "page 2 lists all 28 anchors");
        grid.smoothScrollToPosition(grid.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A second smooth scroll reaches the new end, where the last card, Extra 27, must be
        // drawn.
        AppDriver.assertDrawn(AppDriver.withText(page, "Extra 27"));
        AppDriver.waitFor(() -> page.findViewById(R.id.banner).getVisibility() == View.VISIBLE, () -> "the banner shows");
        View banner = page.findViewById(R.id.banner);
        AppDriver.assertDrawn(banner);
        String picture = ((ImageAdapter) ((Banner) banner).getAdapter()).getData(0).thumbnail;
        // Opens a real HTTP connection to the banner's first thumbnail URL and requires a 200
        // response.
        assertEquals("the banner's picture is served", 200, ((HttpURLConnection) new URL(picture).openConnection()).getResponseCode());
        // The unlock button stays gone on the default tab, which is not locked.
        assertEquals(View.GONE, page.findViewById(R.id.tv_unlock).getVisibility());

        // Arabic is a VIP tab: its list is locked and the unlock button offers VIP.
        AppDriver.tap(AppDriver.withText(page.findViewById(R.id.tl_discovery), "Arabic"));
        AppDriver.waitFor(() -> AppDriver.withText(page, "Layla") != null, () -> "the Arabic tab lists its anchor");
        // On the Arabic tab the unlock button shows, and tapping it must open a dialog that holds
        // a BecomeVipPop.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_unlock).getVisibility());
        AppDriver.tap(page.findViewById(R.id.tv_unlock));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertTrue(AppDriver.find(shown.getWindow().getDecorView(), BecomeVipPop.class) != null);
    }

    @Test
    public void afterLeavingTheTabAndComingBackTheGridScrollsUnderAFingerAndTheSelectedTabReads() throws Exception {
        addAnchors();
        EkkoMainActivity home = app.signIn("google-discover-3");
        View page = openDiscover(home).requireView();
        ViewGroup bar = home.findViewById(R.id.home_bar);
        // to Mine and FaceU, and back
        AppDriver.tap(bar.getChildAt(4));
        AppDriver.tap(bar.getChildAt(0));
        AppDriver.tap(bar.getChildAt(2));
        RecyclerView grid = page.findViewById(R.id.rv_single_list);
        // Two upward drags of half the grid's height each, after which the vertical scroll offset
        // must be above 0.
        AppDriver.drag(grid, -grid.getHeight() / 2);
        AppDriver.drag(grid, -grid.getHeight() / 2);
        assertTrue("the grid scrolled", grid.computeVerticalScrollOffset() > 0);
        AppDriver.snap(home, "discover-again");

        // The selected language tab's words read on its background.
        RecyclerView tabs = page.findViewById(R.id.tl_discovery).findViewById(R.id.recycle_view);
        // Adapter position 0 of the tab strip is taken as the selected language tab.
        TextView selected = ((LanguageHeaderItem.ItemLanguageHeaderViewHolder) tabs.findViewHolderForAdapterPosition(0)).getMContent();
        // The background must be a BitmapDrawable, and its top-left pixel is taken as the tab's
        // background colour.
        int background = ((BitmapDrawable) selected.getBackground()).getBitmap().getPixel(0, 0);
        // 4.5 is the WCAG AA minimum contrast ratio for normal-size text.
        assertTrue("the selected tab reads", ColorUtils.calculateContrast(selected.getCurrentTextColor(), background) >= 4.5);
    }

    @Test
    public void theHeadersSearchItemOpensTheSearchScreen() {
        EkkoMainActivity home = app.signIn("google-discover-2");
        AppDriver.tap(((ViewGroup) home.findViewById(R.id.home_bar)).getChildAt(2));
        RecyclerView tabs = home.getSupportFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.tl_discovery).findViewById(R.id.recycle_view);
        // The search item is the last item in the tab strip's adapter.
        View search = ((SearchHeaderItem.ItemSearchViewHolder) tabs.findViewHolderForAdapterPosition(tabs.getAdapter().getItemCount() - 1)).getMBtnRequest();
        AppDriver.tap(search);
        Activity screen = app.launch(AppDriver.waitForStarted(home));
        assertEquals(EkkoContainerActivity.class, screen.getClass());
        assertNotNull(AppDriver.shown((EkkoContainerActivity) screen, SearchFragment.class));
    }
}
