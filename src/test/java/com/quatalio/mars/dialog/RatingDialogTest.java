package com.quatalio.mars.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.faceu.FaceFragment;
import com.quatalio.mars.module.faceu.FaceTest;
import com.quatalio.mars.module.faceu.view.FaceLayout;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.function.BooleanSupplier;

/** The rate dialog FaceU shows after a run of cards: fewer than five stars open the feedback form, five open the store page. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    private AppDriver app;
    private View screen;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void afterARunOfCardsTheRateDialogTakesLowStarsToTheFormAndFiveToTheStore() {
        EkkoMainActivity home = app.signIn("google-rate-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName store = new ComponentName("store.app", "store.app.Details");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, details);

        // Frames come at the display's pace as the clock runs, not at once: FaceU's animations never end.
        ShadowChoreographer.setPaused(true);
        FaceFragment face = (FaceFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        screen = face.requireView();
        assertTrue(screen.findViewById(R.id.tv_ok).performClick());
        FaceLayout cards = screen.findViewById(R.id.fl);
        FaceTest.runUntil(screen, () -> cards.getChildCount() > 0, "the server's anchors come up as cards");
        BooleanSupplier rateShown = () -> home.getSupportFragmentManager().findFragmentByTag("RatingDialog") != null;
        assertFalse("not with the first cards", rateShown.getAsBoolean());
        // Each card that comes up or goes (skipped, or its time run out) counts: the fifteenth brings the dialog.
        for (int skipped = 0; skipped < 14 && !rateShown.getAsBoolean(); skipped++) {
            View top = cards.getTopView();
            assertTrue(top.findViewById(R.id.view_skip).performClick());
            FaceTest.runUntil(screen, () -> cards.getChildCount() > 0 && cards.getTopView() != top, "a next card");
        }
        FaceTest.runUntil(screen, rateShown, "the rate dialog shows");
        RatingDialog rate = (RatingDialog) home.getSupportFragmentManager().findFragmentByTag("RatingDialog");
        View dialog = rate.requireView();

        assertFalse(dialog.findViewById(R.id.et).isEnabled());
        assertTrue(dialog.findViewById(R.id.iv_star2).performClick());
        FaceTest.runUntil(screen, () -> dialog.findViewById(R.id.et).isEnabled() && dialog.findViewById(R.id.tv_submit).isEnabled(),
                "two stars slide in the feedback form");
        assertNull("no store page for two stars", storePage(home));

        assertTrue(dialog.findViewById(R.id.iv_star5).performClick());
        Intent page = storePage(home);
        assertNotNull("five stars open the store page", page);
        assertEquals("market://details?id=com.quatalio.mars", page.getDataString());
        FaceTest.runUntil(screen, () -> !rate.isAdded(), "the dialog closes");
    }

    private static Intent storePage(EkkoMainActivity home) {
        for (Intent i; (i = AppDriver.nextStarted(home)) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction()) && "market".equals(i.getScheme())) return i;
        }
        return null;
    }
}
