package com.quatalio.mars.module.constellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.billing.vip.BecomeVipPop;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The constellation match (Match tab, page 1): a match spends the free match, and with none left the VIP offer shows. */
@RunWith(RobolectricTestRunner.class)
public class ConstellationTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private long freeMatches() {
        String uid = UserCenter.getCurrentLoginUser().getUserId();
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (uid.equals(a.get("userId").getAsString())) return a.get("freeAstroBalance").getAsLong();
        }
        throw new AssertionError("no account " + uid);
    }

    /** Lets the app's clock run (the ring animation, delayed posts) while the server answers. */
    private static void runUntil(BooleanSupplier condition, String failure) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(failure, condition.getAsBoolean());
    }

    @Test
    public void aFreeMatchIsSpentOnTheServerAndThenTheVipOfferShows() {
        EkkoMainActivity home = app.signIn("google-astro-1");
        ViewGroup bar = home.findViewById(R.id.home_bar);
        assertTrue(bar.getChildAt(1).performClick());
        AppDriver.idle();
        Fragment match = home.getSupportFragmentManager().findFragmentByTag("f1");
        assertTrue(match.requireView().findViewById(R.id.tv_constellation).performClick());
        AppDriver.idle();
        ConstellationFragment astro = null;
        for (Fragment f : match.getChildFragmentManager().getFragments()) {
            if (f instanceof ConstellationFragment) astro = (ConstellationFragment) f;
        }
        assertNotNull(astro);
        final ConstellationFragment page = astro;
        assertEquals(1, freeMatches());
        AppDriver.waitFor(() -> page.requireView().findViewById(R.id.start_layout).isEnabled());

        assertTrue(page.requireView().findViewById(R.id.start_layout).performClick());
        runUntil(() -> freeMatches() == 0, "the match spends the free match on the server");
        runUntil(() -> page.requireView().findViewById(R.id.start_layout).isEnabled(), "matching can start again");
        page.requireView().findViewById(R.id.start_layout).performClick();
        AppDriver.idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertNotNull(AppDriver.find(offer.getWindow().getDecorView(), BecomeVipPop.class));
    }
}
