package com.quatalio.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.message.db.AppDatabase;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.chat.EkkoChatActivity;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The Messages tab's conversation list, fed by the IM stand-in playing two anchors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConversationsTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        resetIm();
    }

    @After
    public void tearDown() throws Exception {
        resetIm();
        app.stop();
    }

    private static final List<ActivityController<EkkoChatActivity>> chats = new ArrayList<>();

    /** Opens a chat screen; resetIm closes it, as the user leaves it (an open chat marks its peer's messages read). */
    public static Activity launchChat(Intent intent) {
        ActivityController<EkkoChatActivity> chat = Robolectric.buildActivity(EkkoChatActivity.class, intent).setup();
        AppDriver.idle();
        chats.add(chat);
        return chat.get();
    }

    /** Closes the chat screens opened, as the user leaves them. */
    public static void resetChats() {
        for (ActivityController<EkkoChatActivity> chat : chats) chat.pause().stop().destroy();
        chats.clear();
        AppDriver.idle();
    }

    /** The IM service and the IM module's tables outlive one test's application: each test starts with both empty. */
    public static void resetIm() throws Exception {
        resetChats();
        V2TIMManager.reset();
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance().clearAllTables()).get();
    }

    public static RecyclerView openConversations(EkkoMainActivity home) {
        ViewGroup bar = home.findViewById(R.id.home_bar);
        assertTrue(bar.getChildAt(3).performClick());
        AppDriver.idle();
        Fragment messages = home.getSupportFragmentManager().findFragmentByTag("f3");
        assertNotNull(messages);
        return messages.requireView().findViewById(R.id.rvConversations);
    }

    public static void receive(String anchorId, String text) {
        AppDriver.waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        assertTrue(V2TIMManager.receiveMessage(anchorId, V2TIMManager.getMessageManager().createTextMessage(text)));
        settle();
    }

    /** The IM module stores each change by its own background write; the far side lets them land before it writes again. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            AppDriver.idle();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The row showing the given user's name, or null. */
    public static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.user_name);
            if (shown != null && name.contentEquals(shown.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The row showing the given user's name as the window laid the list out, or null. */
    private static View shown(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.user_name);
            if (shown != null && name.contentEquals(shown.getText())) return list.getChildAt(i);
        }
        return null;
    }

    public static int index(RecyclerView list, String name) {
        return list.indexOfChild(row(list, name));
    }

    public static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.user_name);
            out.append(shown == null ? "-" : shown.getText()).append(';');
        }
        return out + " of " + list.getAdapter().getItemCount();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoAnchorsMessagesListWithUnreadCountsThenPinDeleteAndClearAll() throws Exception {
        EkkoMainActivity home = app.signIn("google-conv-1");
        shadowOf(home.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false); // the list tips to turn them on
        RecyclerView list = openConversations(home);
        receive("200001", "hello");
        AppDriver.waitFor(() -> row(list, "200001") != null, () -> "rows: " + names(list));
        receive("200001", "are you there?");
        AppDriver.waitFor(() -> "2".equals(text(row(list, "200001"), R.id.un_read_count)), () -> "rows: " + names(list));
        Thread.sleep(1100); // message times count in seconds: 200002's is the newer one
        receive("200002", "hi from Sofia");
        AppDriver.waitFor(() -> row(list, "200002") != null, () -> "rows: " + names(list));
        View alina = row(list, "200001");
        assertEquals("are you there?", text(alina, R.id.last_message));
        assertTrue("received today: " + text(alina, R.id.message_time), text(alina, R.id.message_time).startsWith("Today "));
        assertEquals("1", text(row(list, "200002"), R.id.un_read_count));
        // 200001 is online in the server's data: a pull to refresh asks for the states and shows the dot
        pullToRefresh(list);
        AppDriver.waitFor(() -> row(list, "200001").findViewById(R.id.online_status).getVisibility() == View.VISIBLE);
        list.requestLayout(); // (row() laid the list out by hand; the window lays it out again)
        AppDriver.idle();
        AppDriver.snap(home, "conversations");
        for (int id : new int[] {R.id.icon, R.id.user_name, R.id.last_message, R.id.message_time, R.id.un_read_count, R.id.online_status}) {
            AppDriver.assertDrawn(shown(list, "200001").findViewById(id));
        }
        AppDriver.assertWorded(list.findViewById(R.id.iv_close));
        AppDriver.tap(list.findViewById(R.id.iv_close)); // the tip goes
        AppDriver.waitFor(() -> list.findViewById(R.id.iv_close) == null, () -> "rows: " + names(list));

        // long press, pin: 200001's conversation moves above the newer one
        assertTrue(index(list, "200001") > index(list, "200002"));
        assertTrue(row(list, "200001").performLongClick());
        AppDriver.idle();
        AppDriver.snap(ShadowDialog.getLatestDialog(), home, "conversation-menu");
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_toStick));
        AppDriver.waitFor(() -> index(list, "200001") < index(list, "200002"), () -> "rows: " + names(list));

        // long press, delete: 200002's conversation goes
        assertTrue(row(list, "200002").performLongClick());
        AppDriver.idle();
        Dialog pop = ShadowDialog.getLatestDialog();
        AppDriver.tap(pop.findViewById(R.id.tv_delete));
        AppDriver.waitFor(() -> row(list, "200002") == null);

        // clear all unread: the clear button asks, OK clears
        Fragment messages = home.getSupportFragmentManager().findFragmentByTag("f3");
        AppDriver.tap(messages.requireView().findViewById(R.id.iv_clear));
        AppDriver.snap(ShadowDialog.getLatestDialog(), home, "conversations-clear");
        AppDriver.assertDrawn(AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.mars_message_clear_unread_message)));
        AppDriver.tap(AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.mars_ok)));
        AppDriver.waitFor(() -> row(list, "200001").findViewById(R.id.un_read_count).getVisibility() == View.GONE);

        // a tap on the avatar opens the anchor's profile
        list.requestLayout();
        AppDriver.idle();
        AppDriver.tap(shown(list, "200001").findViewById(R.id.icon));
        assertEquals(EkkoContainerActivity.class.getName(), AppDriver.waitForStarted(home).getComponent().getClassName());
    }

    public static void pullToRefresh(RecyclerView list) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent().getParent())).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppDriver.idle();
    }
}
