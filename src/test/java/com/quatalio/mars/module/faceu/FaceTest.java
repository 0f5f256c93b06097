/*
 * Drives the FaceU tab of a signed-in home screen against the server that AppDriver runs, reading
 * and editing that server's JSON store directly. The test gives every anchor the same description
 * and the account a zero free on-cam balance, waits until the view model's count reads 0, then
 * taps through the searching cover, the VIP dialog, the top anchor card and the report dialog. The
 * static runUntil moves the main looper's clock in 100 ms steps and draws the fragment's view each
 * step, so animations and delayed posts progress while server replies arrive on other threads.
 * FaceLikeTest reuses runUntil and account.
 */
package com.quatalio.mars.module.faceu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.dialog.ReportDialog;
import com.quatalio.mars.module.billing.vip.EkkoVipSubActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import vip.VipDialog;

/** FaceU (tab 0): the searching cover, the server's anchor cards, the free counter running out into the VIP dialog, and a report moving on to the next card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FaceTest {
    /**
     * The driver for one test: built in setUp and stopped in tearDown; it holds the server whose
     * store the test edits.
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

    /**
     * Returns the JsonObject inside the store's "accounts" array whose userId equals the logged-in
     * user's, so the caller can edit that account in place. When no entry matches, it throws
     * AssertionError with the uid instead of returning null.
     */
    static JsonObject account(AppDriver app) {
        String uid = UserCenter.getCurrentLoginUser().getUserId();
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            // String equality on "userId"; the first match wins.
            if (uid.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + uid);
    }

    /**
     * The fragment's root view, set during the test; runUntil draws it on each step.
     */
    private View screen;

    /** Lets the app's clock run (animations, delayed posts, drawn frames) while the server answers. */
    public static void runUntil(View screen, BooleanSupplier condition, String failure) {
        // The 100×100 bitmap is only a drawing target: draw() runs the view tree's draw pass
        // without a window, and the pixels are never read.
        Canvas frame = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // At most 300 rounds of 100 ms of looper time plus a 10 ms real sleep, so about 30 s of
        // app time and at least 3 s of wall time. The condition is checked first, so one already
        // true costs no round.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            screen.draw(frame);
            try {
                // The real sleep gives other threads, such as the server's replies, time to finish
                // before the next round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so one that turns true in the last
        // round still passes; otherwise the failure text becomes the assertion message.
        assertTrue(failure, condition.getAsBoolean());
    }

    @Test
    public void withNoFreeViewsLeftTheServersCardsOfferTheVipDialog() throws Exception {
        EkkoMainActivity home = app.signIn("google-faceu-1");
        // Every anchor gets the same "about" text, which the top card's tv_desc is checked against
        // further down.
        for (JsonElement e : app.server.store().getAsJsonArray("anchors")) e.getAsJsonObject().addProperty("about", "Likes long walks");
        // With no free on-cam views left on the account, the VIP dialog is expected once cards
        // show.
        account(app).addProperty("freeOncamBalance", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceFragment face = (FaceFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        // The test waits for the server's count to read 0 before the cover is dismissed, so the
        // cards meet an already empty counter.
        face.faceViewModel.requestLimitApi();
        AppDriver.waitFor(() -> face.faceViewModel.getLimitTimes() == 0);

        // Frames come at the display's pace as the clock runs, not at once: FaceU's animations never end.
        ShadowChoreographer.setPaused(true);
        screen = face.requireView();
        AppDriver.tap(screen.findViewById(R.id.tv_ok));
        FaceLayout cards = face.requireView().findViewById(R.id.fl);
        runUntil(screen, () -> cards.getChildCount() > 0, "the server's anchors come up as cards");
        runUntil(screen, () -> ShadowDialog.getLatestDialog() instanceof VipDialog && ShadowDialog.getLatestDialog().isShowing(),
                "no free views left: the VIP dialog shows");
        VipDialog vip = (VipDialog) ShadowDialog.getLatestDialog();
        // A decor view width above 0 means the dialog has been laid out; a snapshot taken earlier
        // would be blank.
        runUntil(screen, () -> vip.getWindow().getDecorView().getWidth() > 0, "the VIP dialog is laid out");
        AppDriver.snap(vip, home, "faceu-vip");
        AppDriver.assertWorded(vip.findViewById(R.id.iv_close));
        // Its VIP button opens the VIP page and closes it.
        AppDriver.tap(vip.findViewById(R.id.view_recharge));
        // A one-element array lets the lambda keep the intent; once it is set, the short-circuit
        // stops nextStarted from being called again.
        Intent[] page = new Intent[1];
        runUntil(screen, () -> !vip.isShowing() && (page[0] != null || (page[0] = AppDriver.nextStarted(home)) != null), "the VIP button opens the VIP page");
        assertEquals(EkkoVipSubActivity.class.getName(), page[0].getComponent().getClassName());

        // The top card shows its anchor; its report button opens the report dialog.
        View card = cards.getTopView();
        // The card counts as up only when its name is shown, it has faded in fully and the
        // searching cover is gone.
        runUntil(screen, () -> card.findViewById(R.id.tv_name).isShown() && card.getAlpha() == 1
                && screen.findViewById(R.id.cover).getVisibility() == View.GONE, "the card shows its anchor");
        AppDriver.snap(home, "faceu-card");
        // The card beneath is hidden by the top card.
        assertEquals(PixelFormat.OPAQUE, ((ViewGroup) card).getChildAt(0).getBackground().getOpacity());
        for (int id : new int[] {R.id.tv_name, R.id.tv_age, R.id.anchor_country, R.id.tv_desc, R.id.iv_heart_temp}) {
            AppDriver.assertDrawn(card.findViewById(id));
        }
        AppDriver.assertWorded(card.findViewById(R.id.iv_heart_temp));
        AppDriver.assertWorded(card.findViewById(R.id.iv_report));
        assertEquals("Likes long walks", ((TextView) card.findViewById(R.id.tv_desc)).getText().toString());
        AppDriver.tap(card.findViewById(R.id.iv_report));
        runUntil(screen, () -> AppDriver.shown(home, ReportDialog.class) != null, "the report dialog shows");
        ReportDialog report = (ReportDialog) AppDriver.shown(home, ReportDialog.class);
        runUntil(screen, () -> report.requireView().getWidth() > 0, "the report dialog is laid out");
        for (int id : new int[] {R.id.tv_id, R.id.ll1, R.id.ll6, R.id.view_report, R.id.close}) {
            AppDriver.assertDrawn(report.requireView().findViewById(id));
        }
        AppDriver.snap(report.requireDialog(), home, "faceu-report");
        AppDriver.tap(report.requireView().findViewById(R.id.close));
        runUntil(screen, () -> AppDriver.shown(home, ReportDialog.class) == null, "Close closes the report dialog");
        // Reporting removes the card; the next comes up with its anchor.
        AppDriver.tap(card.findViewById(R.id.iv_report));
        runUntil(screen, () -> AppDriver.shown(home, ReportDialog.class) != null, "the report dialog shows again");
        ReportDialog again = (ReportDialog) AppDriver.shown(home, ReportDialog.class);
        runUntil(screen, () -> again.requireDialog().getWindow().getDecorView().getWidth() > 0, "the report dialog is laid out");
        // The reported anchor's name is read before the report, to compare with the next card's.
        String reported = ((TextView) card.findViewById(R.id.tv_name)).getText().toString();
        AppDriver.tap(again.requireView().findViewById(R.id.view_report));
        // Besides a new top view, the layout transition must have finished and the new card's name
        // must be filled in, or the drawn checks below could see a card still moving or empty.
        runUntil(screen, () -> cards.getTopView() != card && !cards.getLayoutTransition().isRunning()
                && ((TextView) cards.getTopView().findViewById(R.id.tv_name)).length() > 0, "the next card shows its anchor");
        View next = cards.getTopView();
        AppDriver.snap(home, "faceu-after-report");
        for (int id : new int[] {R.id.tv_name, R.id.tv_age, R.id.anchor_country}) AppDriver.assertDrawn(next.findViewById(id));
        // The next card must show a different anchor from the one reported.
        assertTrue(!reported.equals(((TextView) next.findViewById(R.id.tv_name)).getText().toString()));
    }
}
