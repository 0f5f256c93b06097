/*
 * Drives the signed-in app through the Match tab's constellation page under Robolectric and checks
 * both what the page draws and what the server's store records. Each test signs in with its own
 * account and reaches the page through open, which waits for the "1 matches left" count and snaps
 * the drawn screen. From there a test taps Start, the user's own sign or a popup. freeMatches and
 * account read the signed-in user's row from app.server.store(), so assertions check server state,
 * not only the screen. runUntil advances the main looper while real time passes, for steps that
 * need both the app clock and server replies.
 */
package com.quatalio.mars.module.constellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.dialog.ReportDialog;
import com.quatalio.mars.module.billing.vip.BecomeVipPop;
import com.quatalio.mars.module.billing.vip.VipSubTest;
import com.quatalio.mars.module.constellation.pop.NoMatchPop;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.live.EkkoLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The constellation match (Match tab, page 1): the match and its success screen, no match, the free match and the VIP offer, the birthday picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConstellationTest {
    /**
     * Made fresh for each test in setUp and stopped in tearDown, so no test sees another test's
     * app or server state.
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
     * Reads the signed-in user's freeAstroBalance from the server store by matching userId; the
     * AssertionError means the store has no row for that user.
     */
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
        // At most 300 rounds, each idling 100 ms of app time and sleeping 30 ms of real time: up
        // to 30 s of app clock and about 9 s of wall time before the final check.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition that turned true on the last round
        // passes and one still false fails with the given message.
        assertTrue(failure, condition.getAsBoolean());
    }

    /**
     * Same lookup as freeMatches but returns the whole account, so callers can test optional
     * fields such as likes or birthday with has before reading them.
     */
    private JsonObject account() {
        String uid = UserCenter.getCurrentLoginUser().getUserId();
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            if (uid.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + uid);
    }

    /** From the start, the Match tab's constellation page, once it knows the free matches left. */
    private ConstellationFragment open(EkkoMainActivity home) {
        // Child 1 of the home bar is tapped as the Match tab, and the fragment it shows is then
        // found by the tag "f1".
        ViewGroup bar = home.findViewById(R.id.home_bar);
        assertTrue(bar.getChildAt(1).performClick());
        AppDriver.idle();
        Fragment match = home.getSupportFragmentManager().findFragmentByTag("f1");
        assertTrue(match.requireView().findViewById(R.id.tv_constellation).performClick());
        AppDriver.idle();
        // If several ConstellationFragment children exist, the loop keeps the last one; if there
        // are none, the assertNotNull below fails.
        ConstellationFragment astro = null;
        for (Fragment f : match.getChildFragmentManager().getFragments()) {
            if (f instanceof ConstellationFragment) astro = (ConstellationFragment) f;
        }
        assertNotNull(astro);
        final ConstellationFragment page = astro;
        TextView count = page.requireView().findViewById(R.id.tv_count);
        // The count text only reads this once the page has the free matches from the server, and
        // each account these tests use shows one.
        AppDriver.waitFor(() -> "1 matches left".contentEquals(count.getText()), () -> "free matches shown: " + count.getText());
        // The pager scrolls to the page as the screen draws; the page drawn is saved as target/screens/constellation.png.
        View window = home.getWindow().getDecorView();
        // Each round draws the whole window and asks whether the count has any visible rectangle,
        // which is true only after the pager has scrolled the page on screen.
        runUntil(() -> {
            AppDriver.drawn(window, android.graphics.Color.TRANSPARENT);
            return count.getGlobalVisibleRect(new android.graphics.Rect());
        }, "the page scrolls into view");
        try {
            AppDriver.snap(home, "constellation");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        AppDriver.assertDrawn(count);
        AppDriver.assertDrawn(page.requireView().findViewById(R.id.start_btn));
        // No view on the page may carry the literal text "Start layout".
        assertNull(AppDriver.withText(page.requireView(), "Start layout"));
        return page;
    }

    @Test
    public void aFreeMatchIsSpentOnTheServerAndThenTheVipOfferShows() {
        EkkoMainActivity home = app.signIn("google-astro-1");
        ConstellationFragment page = open(home);
        assertEquals(1, freeMatches());

        assertTrue(page.requireView().findViewById(R.id.start_layout).performClick());
        // The first tap spends the match, and the server balance going from 1 to 0 shows that it
        // ran.
        runUntil(() -> freeMatches() == 0, "the match spends the free match on the server");
        // The second tap is sent only once the start button is enabled again; while it is disabled
        // the tap would not start anything.
        runUntil(() -> page.requireView().findViewById(R.id.start_layout).isEnabled(), "matching can start again");
        // With the balance now at 0, this tap is expected to open the VIP offer instead of another
        // match.
        page.requireView().findViewById(R.id.start_layout).performClick();
        AppDriver.idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertNotNull(AppDriver.find(offer.getWindow().getDecorView(), BecomeVipPop.class));
        try { AppDriver.snap(offer, home, "astro-vip"); } catch (java.io.IOException e) { throw new AssertionError(e); }
        View pop = offer.getWindow().getDecorView();
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(pop.findViewById(R.id.tv_continue).getGlobalVisibleRect(shown));
        // The button's full width must equal its visible width, so the dialog window does not cut
        // it off.
        assertEquals("Subscribe stands whole in the window", pop.findViewById(R.id.tv_continue).getWidth(), shown.width());
        // The banner's privilege pages must read, and the one it returns must be the constellation
        // match privilege.
        assertEquals("Constellation match", VipSubTest.assertPrivilegePagesRead(pop.findViewById(R.id.banner)));
        AppDriver.assertWorded(pop.findViewById(R.id.iv_close));
        AppDriver.tap(pop.findViewById(R.id.iv_close));
        AppDriver.waitFor(() -> !offer.isShowing(), () -> "Close closes the offer");
    }

    @Test
    public void theMatchedAnchorsScreenShowsTheAnchorLikesReportsAndCalls() {
        EkkoMainActivity home = app.signIn("google-astro-2");
        ConstellationFragment page = open(home);
        assertTrue(page.requireView().findViewById(R.id.start_layout).performClick());
        Intent[] next = new Intent[1];
        // runUntil calls the condition once more after the loop, so the check on next[0] keeps the
        // Intent already found instead of calling nextStarted again.
        runUntil(() -> next[0] != null || (next[0] = AppDriver.nextStarted(home)) != null, "the match opens the success screen");
        // Launches the recorded Intent as its own activity so the success screen can be inspected.
        Activity success = app.launch(next[0]);
        assertEquals(EkkoMatchSuccessActivity.class, success.getClass());
        // The matched anchor is Alina, whose id 200001 is what the like below must store.
        assertEquals("Alina", ((TextView) success.findViewById(R.id.anchor_name)).getText().toString());
        for (int id : new int[] {R.id.anchor_name, R.id.tv_age, R.id.tv_price, R.id.cl_video_call, R.id.iv_anchor_avatar, R.id.iv_mine_avatar}) {
            AppDriver.assertDrawn(success.findViewById(id));
        }
        assertNull(AppDriver.withText(success.getWindow().getDecorView(), "Container"));
        try { AppDriver.snap(success, "match-success"); } catch (java.io.IOException e) { throw new AssertionError(e); }

        AppDriver.tap(success.findViewById(R.id.iv_like));
        // The likes field can be missing from the account, so has is checked before the array is
        // read.
        AppDriver.waitFor(() -> account().has("likes") && account().getAsJsonArray("likes").contains(new JsonPrimitive("200001")),
                () -> "the like reaches the server: " + account().get("likes"));
        AppDriver.tap(success.findViewById(R.id.iv_report));
        assertNotNull(AppDriver.shown((FragmentActivity) success, ReportDialog.class));
        // The call button must start the live call activity and finish the success screen; both
        // are checked below.
        AppDriver.click(success, R.id.cl_video_call);
        Intent call = AppDriver.nextStarted(success);
        assertEquals(EkkoLiveActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    @Test
    public void withNoAnchorOnlineTheServerFindsNoMatchAndNoMatchPopShows() {
        EkkoMainActivity home = app.signIn("google-astro-3");
        ConstellationFragment page = open(home);
        // Anchors are set offline only after the page has opened, so the page loads as usual and
        // only the match finds no one.
        for (JsonElement e : app.server.store().getAsJsonArray("anchors")) e.getAsJsonObject().addProperty("state", 0);
        assertTrue(page.requireView().findViewById(R.id.start_layout).performClick());
        // Other dialogs may have shown earlier, so the latest dialog must contain a NoMatchPop
        // view, not merely exist.
        runUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NoMatchPop.class) != null,
                "no match: NoMatchPop shows");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        try { AppDriver.snap(ShadowDialog.getLatestDialog(), home, "astro-nomatch"); } catch (java.io.IOException e) { throw new AssertionError(e); }
        Dialog noMatch = ShadowDialog.getLatestDialog();
        AppDriver.assertWorded(noMatch.findViewById(R.id.ivClose));
        AppDriver.tap(noMatch.findViewById(R.id.ivClose));
        AppDriver.waitFor(() -> !noMatch.isShowing(), () -> "Close closes the popup");
        // With no match, the balance must stay at 1 and the start button must stay enabled.
        assertEquals("no match spends no free match", 1, freeMatches());
        assertTrue(page.requireView().findViewById(R.id.start_layout).isEnabled());
    }

    @Test
    public void tappingTheOwnSignOpensTheBirthdayPickerAndSavesTheBirthdayOnTheServer() {
        EkkoMainActivity home = app.signIn("google-astro-4");
        ConstellationFragment page = open(home);
        assertTrue(page.requireView().findViewById(R.id.current_constellation_img).performClick());
        AppDriver.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertPickerReads(picker);
        try { AppDriver.snap(picker, home, "astro-birthday"); } catch (java.io.IOException e) { throw new AssertionError(e); }
        // With no birthday yet the picker offers 1 June 1995; OK saves it.
        AppDriver.clickText(picker.getWindow().getDecorView(), "OK");
        // A missing birthday reads as null here, so the wait keeps polling until the server has
        // one.
        AppDriver.waitFor(() -> "1995-06-01".equals(account().has("birthday") ? account().get("birthday").getAsString() : null),
                () -> "the server keeps the birthday: " + account().get("birthday"));
        AppDriver.waitFor(() -> UserCenter.getCurrentLoginUser().getBirthday() != null);
        // Formats the local user's Date as yyyy-MM-dd to compare it with the string the server
        // keeps.
        assertEquals("1995-06-01", new java.text.SimpleDateFormat("yyyy-MM-dd").format(UserCenter.getCurrentLoginUser().getBirthday()));
    }

    /** The picker draws its selected date (the middle row of its wheels) and its title bar's words in colours other than their backgrounds'. */
    public static void assertPickerReads(Dialog picker) {
        // The first WheelView found is taken as the year wheel, and its grandparent is the
        // picker's root, whose background must be a ColorDrawable or the cast fails.
        WheelView year = AppDriver.find(picker.getWindow().getDecorView(), WheelView.class);
        ViewGroup root = (ViewGroup) year.getParent().getParent();
        int background = ((ColorDrawable) root.getBackground()).getColor();
        Bitmap drawn = AppDriver.drawn(year, background);
        boolean reads = false;
        // Scans the row halfway down the bitmap and passes if any single pixel differs from the
        // background colour.
        for (int x = 0; x < drawn.getWidth(); x++) reads |= drawn.getPixel(x, drawn.getHeight() / 2) != background;
        assertTrue("the selected date is drawn on the wheel", reads);
        // The root's first child is the title bar, and each of its children must be a TextView
        // whose text colour differs from the bar's ColorDrawable colour.
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            assertNotEquals(((ColorDrawable) bar.getBackground()).getColor(), ((TextView) bar.getChildAt(i)).getCurrentTextColor());
        }
    }
}
