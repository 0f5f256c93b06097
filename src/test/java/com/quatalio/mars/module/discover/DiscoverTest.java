package com.quatalio.mars.module.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.billing.vip.BecomeVipPop;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Discover tab: language tabs from main info, the banner, the anchor grid and the VIP-locked tab. */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void discoverShowsTheServersAnchorsAndBannerAndALockedTabOffersVip() {
        EkkoMainActivity home = app.signIn("google-discover-1");
        ViewGroup bar = home.findViewById(R.id.home_bar);
        assertTrue(bar.getChildAt(2).performClick());
        AppDriver.idle();
        DiscoverFragment discover = (DiscoverFragment) home.getSupportFragmentManager().findFragmentByTag("f2");
        View page = discover.requireView();

        AppDriver.waitFor(() -> AppDriver.withText(page, "Alina") != null && AppDriver.withText(page, "Sofia") != null,
                () -> "the grid shows the server's anchors");
        AppDriver.waitFor(() -> page.findViewById(R.id.banner).getVisibility() == View.VISIBLE, () -> "the banner shows");
        assertEquals(View.GONE, page.findViewById(R.id.tv_unlock).getVisibility());

        // Arabic is a VIP tab: its list is locked and the unlock button offers VIP.
        AppDriver.clickText(page.findViewById(R.id.tl_discovery), "Arabic");
        AppDriver.waitFor(() -> AppDriver.withText(page, "Layla") != null, () -> "the Arabic tab lists its anchor");
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_unlock).getVisibility());
        assertTrue(page.findViewById(R.id.tv_unlock).performClick());
        AppDriver.idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertTrue(AppDriver.find(shown.getWindow().getDecorView(), BecomeVipPop.class) != null);
    }
}
