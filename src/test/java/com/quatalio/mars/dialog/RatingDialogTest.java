package com.quatalio.mars.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import app.config.ConfigStore;
import app.util.ToastUtil;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.function.BooleanSupplier;

/** The rate dialog FaceU shows after a run of cards: fewer than five stars open the feedback form, five open the store page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RatingDialogTest {
    private AppDriver app;
    /**
     * The face fragment's root view; every helper steps and queries it, so it must be set before
     * `skip` or `shownRate` is called.
     */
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
    public void afterARunOfCardsTheRateDialogTakesLowStarsToTheFormAndFiveToTheStore() throws Exception {
        EkkoMainActivity home = app.signIn("google-rate-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The component and intent filter give market: ACTION_VIEW intents a resolvable target in
        // the shadow package manager.
        ComponentName store = new ComponentName("store.app", "store.app.Details");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, details);

        // Frames come at the display's pace as the clock runs, not at once: FaceU's animations never end.
        ShadowChoreographer.setPaused(true);
        // "f0" is the tag the home pager gives the fragment of its first page.
        FaceFragment face = (FaceFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        screen = face.requireView();
        AppDriver.tap(screen.findViewById(R.id.tv_ok));
        FaceLayout cards = screen.findViewById(R.id.fl);
        // Cards only appear once the fake server's anchors have loaded.
        FaceTest.runUntil(screen, () -> cards.getChildCount() > 0, "the server's anchors come up as cards");
        BooleanSupplier rateShown = () -> home.getSupportFragmentManager().findFragmentByTag("RatingDialog") != null;
        assertFalse("not with the first cards", rateShown.getAsBoolean());
        // Each card that comes up or goes (skipped, or its time run out) counts: the fifteenth brings the dialog.
        for (int skipped = 0; skipped < 14 && !rateShown.getAsBoolean(); skipped++) {
            skip(cards);
        }
        RatingDialog rate = shownRate(home);
        View dialog = rate.requireView();
        AppDriver.snap(rate.requireDialog(), home, "rating-dialog");
        for (int id : new int[] {R.id.tv_title, R.id.iv_star1, R.id.iv_star5, R.id.tv_tap, R.id.ivClose}) AppDriver.assertDrawn(dialog.findViewById(id));

        // The feedback field stays disabled until a low rating slides the form in.
        assertFalse(dialog.findViewById(R.id.et).isEnabled());
        AppDriver.tap(dialog.findViewById(R.id.iv_star2));
        FaceTest.runUntil(screen, () -> dialog.findViewById(R.id.et).isEnabled() && dialog.findViewById(R.id.tv_submit).isEnabled(),
                "two stars slide in the feedback form");
        AppDriver.snap(rate.requireDialog(), home, "rating-dialog-form");
        // `getGlobalVisibleRect` returns false when no part of the title is on screen.
        assertFalse("the rating part, which covered the form, has slid out", dialog.findViewById(R.id.tv_title).getGlobalVisibleRect(new android.graphics.Rect()));
        assertNull("no store page for two stars", storePage(home));
        AppDriver.tap(dialog.findViewById(R.id.tv_submit));
        FaceTest.runUntil(screen, () -> !rate.isAdded(), "Submit closes the dialog");
        // The toast is read from `ToastUtil.lastMessage` rather than from a shown toast.
        assertEquals(home.getString(R.string.feedback_send_ok), ToastUtil.lastMessage);

        // Shown again (as if never rated), five stars open the store page.
        ConfigStore.getOrCreateInstance().putBoolean("rate_showed", false);
        skip(cards);
        RatingDialog again = shownRate(home);
        AppDriver.tap(again.requireView().findViewById(R.id.iv_star5));
        // The click runs with the next frame: the hint's moves keep a layout pending.
        Intent[] page = new Intent[1];
        // `storePage` consumes the intents it scans, so the first match is kept in the array and
        // later polls short-circuit on it.
        FaceTest.runUntil(screen, () -> page[0] != null || (page[0] = storePage(home)) != null, "five stars open the store page");
        // The store link names this app's package as its id.
        assertEquals("market://details?id=com.quatalio.mars", page[0].getDataString());
        FaceTest.runUntil(screen, () -> !again.isAdded(), "the dialog closes");
    }

    private void skip(FaceLayout cards) {
        View top = cards.getTopView();
        View skip = top.findViewById(R.id.view_skip);
        // A card counts as up once its skip control has a width, the card is fully opaque and the
        // cover is gone; tapping earlier may not register.
        FaceTest.runUntil(screen, () -> skip.getWidth() > 0 && top.getAlpha() == 1 && screen.findViewById(R.id.cover).getVisibility() == View.GONE, "the card is up");
        AppDriver.tap(skip);
        // A new top view, not merely a non-empty layout, proves the skip went through.
        FaceTest.runUntil(screen, () -> cards.getChildCount() > 0 && cards.getTopView() != top, "a next card");
    }

    private RatingDialog shownRate(EkkoMainActivity home) {
        // `instanceof` also covers a missing fragment, since null is never an instance.
        FaceTest.runUntil(screen, () -> home.getSupportFragmentManager().findFragmentByTag("RatingDialog") instanceof RatingDialog
                && ((RatingDialog) home.getSupportFragmentManager().findFragmentByTag("RatingDialog")).isResumed(), "the rate dialog shows");
        RatingDialog rate = (RatingDialog) home.getSupportFragmentManager().findFragmentByTag("RatingDialog");
        // A decor width above zero means the dialog window has been laid out, so its views can be
        // tapped and drawn.
        FaceTest.runUntil(screen, () -> rate.requireDialog().getWindow().getDecorView().getWidth() > 0, "the rate dialog is laid out");
        return rate;
    }

    private static Intent storePage(EkkoMainActivity home) {
        // Every started intent that is not a market view is popped and discarded; null means none
        // was queued.
        for (Intent i; (i = AppDriver.nextStarted(home)) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction()) && "market".equals(i.getScheme())) return i;
        }
        return null;
    }
}
