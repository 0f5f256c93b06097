/*
 * Drives the signed-in home screen against the test server: it adds two call records to the
 * server's store, opens the Messages fragment, switches to its second tab and waits until both
 * names are listed. It then finds the row holding one name and checks that the row's avatar, name,
 * time and state views are drawn. Finally it taps that row and follows the started intent into the
 * profile activity. resetIm runs both before and after each test, so IM state from one test cannot
 * carry into the next.
 */
package com.quatalio.mars.module.message.videohistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.quatalio.im.chat.ChatTest;
import com.quatalio.im.conversation.ConversationsTest;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Messages tab's call history (the second page): the server's past calls; a tap opens the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoHistoryTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // A fresh driver per test, stopped again in tearDown.
        app = new AppDriver();
        ConversationsTest.resetIm();
    }

    @After
    public void tearDown() throws Exception {
        ConversationsTest.resetIm();
        app.stop();
    }

    /**
     * Appends one call record to the store's "calls" array, with a fixed duration of 65 and 60
     * coins. It reads the current login user's id, so it can only run after signIn.
     */
    private void call(String anchorId, long time) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", UserCenter.getCurrentLoginUser().getUserId());
        c.addProperty("anchorId", anchorId);
        c.addProperty("callTime", time);
        c.addProperty("duration", 65);
        c.addProperty("coins", 60);
        app.server.store().getAsJsonArray("calls").add(c);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void callHistoryListsPastCallsAndATapOpensTheProfile() throws Exception {
        EkkoMainActivity home = app.signIn("google-history-1");
        // The two call times are 100,000,000 ms apart (about 27.8 hours), so the rows carry
        // different times.
        call("200001", 1765000000000L);
        call("200002", 1765100000000L);
        ConversationsTest.openConversations(home);
        Fragment messages = home.getSupportFragmentManager().findFragmentByTag("f3");
        ViewGroup tabs = messages.requireView().findViewById(R.id.dsl_tab);
        // Child 1 of the tab strip is the second tab, the call history page.
        AppDriver.tap(tabs.getChildAt(1));
        View page = messages.requireView().findViewById(R.id.vp);
        // Each poll advances the main looper by 100 ms so that posted and delayed work, such as
        // the list load, runs before the names are searched again.
        AppDriver.waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    return ChatTest.find(page, "Alina") != null && ChatTest.find(page, "Sofia") != null; },
                () -> "the call history lists both calls");
        AppDriver.snap(home, "video-history");
        View row = ChatTest.find(page, "Sofia");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        for (int id : new int[] {R.id.riv, R.id.user_name, R.id.last_time, R.id.video_state}) AppDriver.assertDrawn(row.findViewById(id));
        AppDriver.tap(row);
        // The tap must start an activity, and that activity must be the container that hosts the
        // profile.
        Intent detail = AppDriver.nextStarted(home);
        assertNotNull(detail);
        assertEquals(EkkoContainerActivity.class.getName(), detail.getComponent().getClassName());
        EkkoContainerActivity profile = (EkkoContainerActivity) app.launch(detail);
        View root = profile.getWindow().getDecorView();
        // The launched window is laid out on every poll so that find can see views added after the
        // profile loads.
        AppDriver.waitFor(() -> { ChatTest.layout(root); return ChatTest.find(root, "Sofia") != null; }, () -> "the profile shows Sofia");
    }
}
