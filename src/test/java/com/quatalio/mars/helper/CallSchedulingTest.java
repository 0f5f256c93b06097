package com.quatalio.mars.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.live.EkkoLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.config.ConfigStore;

/**
 * Calls the chat config schedules after sign-in: a prefetched fake call (AIAHelper) for a user short
 * of coins, an auto call from a recommended anchor (AIBHelper) for one who has them, within its
 * daily limit.
 */
@RunWith(RobolectricTestRunner.class)
public class CallSchedulingTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        AIAHelper.Companion.getInstance().cancelScheduled();
        AIBHelper.Companion.getInstance().cancel();
        app.stop();
    }

    /** Opens Mine, which reloads the account and with it the chat config and the fake calls. */
    private static void openMine(EkkoMainActivity home) {
        ViewGroup bar = home.findViewById(R.id.home_bar);
        bar.getChildAt(0).performClick();
        AppDriver.idle();
        bar.getChildAt(4).performClick();
        AppDriver.idle();
        AppDriver.waitFor(() -> UserCenter.getInstance().getChatConfig() != null, () -> "no chat config");
    }

    /** Lets up to that many seconds pass; returns the call screen started meanwhile, or null. */
    private static Intent callWithin(int seconds) {
        for (int s = 0; s <= seconds; s += 5) {
            long end = System.currentTimeMillis() + 150;
            while (System.currentTimeMillis() < end) {
                AppDriver.idle();
                for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null && EkkoLiveActivity.class.getName().equals(i.getComponent().getClassName())) return i;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        return null;
    }

    @Test
    public void aUserShortOfCoinsGetsAPrefetchedFakeCall() {
        EkkoMainActivity home = app.signIn("google-aia-1");
        openMine(home);
        AppDriver.waitFor(() -> AIAHelper.Companion.getInstance().findCallByUser("200001") != null, () -> "no fake call fetched");
        // the next account reload finds a stored call: it rings after the chat config's 30-90 s
        openMine(home);
        Intent call = callWithin(95);
        assertNotNull("a fake call rings", call);
        assertEquals(4, call.getIntExtra("call_type", -1));
    }

    @Test
    public void aUserWithCoinsGetsAnAutoCallUntilTheDailyLimit() {
        app.server.store().getAsJsonObject("newAccount").addProperty("gemsBalance", 100);
        EkkoMainActivity home = app.signIn("google-aib-1");
        openMine(home);
        Intent call = callWithin(50);
        assertNotNull("an auto call rings", call);
        assertEquals(2, call.getIntExtra("call_type", -1));
        assertNotNull(((AnchorInfo) call.getSerializableExtra("user_info")).getUserId());

        ConfigStore.getOrCreateInstance().putInt("aib_last_day_count", 3);
        AIBHelper.Companion.getInstance().nextAnchor(45);
        assertNull("three calls reach the daily limit of 3", callWithin(50));
    }
}
