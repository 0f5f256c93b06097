package com.quatalio.mars.module.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.config.ConfigStore;
import app.util.AudioPlayManager;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.databinding.ItemCardBinding;
import com.quatalio.mars.module.chat.EkkoChatActivity;
import com.quatalio.mars.dialog.ReportDialog;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.live.EkkoLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** The popular cards (Match tab, page 0): the server's cards, the first-time guide, the view counted, call or chat by the 60-gem rule, a drag's refresh and load-more, and a voice played. */
@RunWith(RobolectricTestRunner.class)
public class PopularTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // A shown window is visible on a device; Robolectric marks only activities' windows so
        // unless asked, and the guide's animation plays only in a visible window.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : app.server.store().getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + key + " " + value);
    }

    private long freeCards() {
        return find("accounts", "userId", UserCenter.getCurrentLoginUser().getUserId()).get("freeMatchCard").getAsLong();
    }

    /** Lets the app's clock run (the guide's animation, layout passes) while the server answers. */
    private static void runUntil(BooleanSupplier condition, String failure) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(failure, condition.getAsBoolean());
    }

    /** The card the list shows for the anchor of that name. */
    private static ItemCardBinding card(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ItemCardBinding card = DataBindingUtil.getBinding(list.getChildAt(i));
            if (card != null && name.contentEquals(card.tvUserName.getText())) return card;
        }
        return null;
    }

    /** Opens the Match tab on its popular page. */
    private static PopularFragment openPopular(EkkoMainActivity home) {
        for (Fragment f : AppDriver.openTab(home, 1).getChildFragmentManager().getFragments()) {
            if (f instanceof PopularFragment) return (PopularFragment) f;
        }
        throw new AssertionError("no popular page");
    }

    /** A user's vertical drag by dy pixels across the view: down, moves, up. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static List<String> names(ItemCardAdapter adapter) {
        return adapter.getData().stream().map(c -> c.getAnchorInfo().getUserName()).collect(Collectors.toList());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theServersCardsShowAViewIsCountedTheButtonChatsOrCallsByThe60GemRuleAndACardOpensItsProfileOrReport() {
        // A user with 100 gems; Sofia is busy on the server, Alina online.
        app.server.store().getAsJsonObject("newAccount").addProperty("gemsBalance", 100);
        find("anchors", "userName", "Sofia").addProperty("state", 2);
        EkkoMainActivity home = app.signIn("google-popular-1");
        PopularFragment popular = openPopular(home);
        RecyclerView list = popular.requireView().findViewById(R.id.recycle_view);

        // The looping card list opens on its last card: Sofia's, whose view the server counts.
        runUntil(() -> card(list, "Sofia") != null, "the server's first page of cards shows");
        AppDriver.assertDrawn(card(list, "Sofia").tvUserName);
        runUntil(() -> freeCards() == 4, "the card shown is counted against the free cards");
        // The first-time guide shows over the cards once and closes at its animation's end.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(AppDriver.find(guide.getWindow().getDecorView(), PopularGuidePop.class));
        assertTrue(ConfigStore.getOrCreateInstance().getBoolean("showed_popular_guide"));
        try { AppDriver.snap(guide, home, "popular-guide"); } catch (java.io.IOException e) { throw new AssertionError(e); }
        runUntil(() -> !guide.isShowing(), "the guide closes when its animation ends");
        try { AppDriver.snap(home, "popular"); } catch (java.io.IOException e) { throw new AssertionError(e); }

        // 60 gems or more: a busy anchor's button opens the chat, an online anchor's calls.
        AppDriver.tap(card(list, "Sofia").ivVideoOrMessage);
        Intent chat = AppDriver.waitForStarted(home);
        assertEquals(EkkoChatActivity.class.getName(), chat.getComponent().getClassName());
        list.scrollToPosition(1);
        runUntil(() -> card(list, "Alina") != null, "the next card shows");
        AppDriver.tap(card(list, "Alina").ivVideoOrMessage);
        Intent call = AppDriver.waitForStarted(home);
        assertEquals(EkkoLiveActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Alina", ((com.quatalio.mars.data.model.anchor.AnchorInfo) call.getSerializableExtra("user_info")).getUserName());

        // The card opens the anchor's profile; its flag opens the report form.
        assertTrue(card(list, "Alina").cardView.performClick());
        Intent profile = AppDriver.waitForStarted(home);
        assertEquals(EkkoContainerActivity.class.getName(), profile.getComponent().getClassName());
        AppDriver.tap(card(list, "Alina").ivReport);
        assertTrue(popular.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ReportDialog));
        try { AppDriver.snap(popular.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ReportDialog).map(f -> ((ReportDialog) f).requireDialog()).findFirst().get(), home, "popular-report"); } catch (java.io.IOException e) { throw new AssertionError(e); }
    }

    @Test
    public void aDragUpAtTheLastCardAppendsTheServersCardsAndADragDownOnTheFirstReplacesTheFeed() {
        PopularFragment popular = openPopular(app.signIn("google-popular-2"));
        RecyclerView list = popular.requireView().findViewById(R.id.recycle_view);
        View refresh = popular.requireView().findViewById(R.id.swipe_refresh_layout);
        ItemCardAdapter cards = (ItemCardAdapter) list.getAdapter();
        runUntil(() -> cards.getData().size() == 2, "the server's cards show (Layla has no video)");

        // Layla gets a video on the server; a drag up at the last card asks for cards and appends them.
        find("anchors", "userName", "Layla").add("videoInfo", find("anchors", "userName", "Alina").get("videoInfo"));
        list.scrollToPosition(cards.getItemCount() - 1);
        AppDriver.idle();
        drag(refresh, -200);
        runUntil(() -> cards.getData().size() == 5, "the server's cards are appended");
        assertEquals(List.of("Alina", "Sofia", "Alina", "Sofia", "Layla"), names(cards));
        list.scrollToPosition(cards.getItemCount() - 2);
        runUntil(() -> card(list, "Layla") != null, "the appended card shows");
        AppDriver.assertDrawn(card(list, "Layla").tvUserName);

        // Sofia's video goes; a drag down on the first card replaces the feed with the server's answer.
        find("anchors", "userName", "Sofia").add("videoInfo", new JsonArray());
        list.scrollToPosition(0);
        AppDriver.idle();
        drag(refresh, 200);
        runUntil(() -> cards.getData().size() == 2, "the feed is the server's answer");
        assertEquals(List.of("Alina", "Layla"), names(cards));
    }

    @Test
    public void aTapOnAVoicePlaysItWithItsCountdownAndASecondTapStopsIt() {
        // Sofia, whose card shows first, gets a 3-second voice that the player can prepare.
        JsonObject sofia = find("anchors", "userName", "Sofia");
        sofia.add("sounds", find("anchors", "userName", "Alina").get("sounds"));
        sofia.addProperty("duration", 3);
        String url = app.server.baseUrl() + sofia.getAsJsonArray("sounds").get(0).getAsString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        RecyclerView list = openPopular(app.signIn("google-popular-3")).requireView().findViewById(R.id.recycle_view);
        runUntil(() -> card(list, "Sofia") != null, "Sofia's card shows");
        ItemCardBinding card = card(list, "Sofia");

        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            // The tap plays the voice: the row's button shows the pause image and the duration counts down.
            assertTrue(card.llSound.performClick());
            AppDriver.idle();
            assertTrue(AudioPlayManager.getInstance().isPlaying());
            ImageView button = card.llSound.findViewById(R.id.btn_pause);
            AppDriver.assertDrawn(button);
            assertEquals(R.mipmap.ic_home_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            AppDriver.idle();
            assertEquals("00:02", card.tvSoundDuration.getText().toString());
            AppDriver.assertDrawn(card.tvSoundDuration);
            // A second tap stops it.
            assertTrue(card.llSound.performClick());
            assertTrue(!AudioPlayManager.getInstance().isPlaying());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
