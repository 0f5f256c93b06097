/*
 * Checks notification behaviour for IM messages and for push payloads. importance() fakes the
 * process's importance in ActivityManager, which decides whether an arriving message counts as
 * seen in the foreground or as a background message that notifies. Messages are injected through
 * ConversationsTest.receive or V2TIMManager.receiveMessage. Pushes are built as RemoteMessage
 * intents and handed to PushMessagingService through startCommand. Assertions read the shadow
 * NotificationManager, the intents saved behind content PendingIntents and, for custom layouts,
 * the inflated RemoteViews. IM state is reset before and after each test.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.quatalio.im.conversation.ConversationsTest;
import com.google.firebase.messaging.RemoteMessage;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.push.PushMessagingService;
import com.quatalio.mars.deeplink.EkkoDeepLinkActivity;
import com.quatalio.mars.module.chat.EkkoChatActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notifications: a message that arrives while the app is in the background shows a notification whose tap opens the chat; a push whose tap opens its link. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        ConversationsTest.resetIm();
    }

    @After
    public void tearDown() throws Exception {
        ConversationsTest.resetIm();
        app.stop();
    }

    @Test
    public void aVirtualCallMessageIsMarkedReadAndDeletedWithoutANotification() throws Exception {
        app.signIn("google-notify-2");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // In the background, the plain "hi" notifies, which gives a baseline count of 1.
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        ConversationsTest.receive("200001", "hi");
        AppDriver.waitFor(() -> shadowOf(manager).size() == 1);
        // A custom message whose businessID is virtual_video.
        String custom = "{\"businessID\":\"virtual_video\",\"content\":{\"url\":\"media/anchor_200001_video.mp4\"}}";
        assertTrue(V2TIMManager.receiveMessage("200001", V2TIMManager.getMessageManager()
                .createCustomMessage(custom.getBytes(StandardCharsets.UTF_8))));
        AppDriver.idle();
        // Still 1: the virtual call message added no notification.
        assertEquals(1, shadowOf(manager).size());
        List<V2TIMMessage> history = new ArrayList<>();
        // Fetches up to 20 messages into history. onError does nothing, so a failure shows up as
        // the waitFor below timing out.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("200001", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                history.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        AppDriver.waitFor(() -> !history.isEmpty());
        // Only the earlier text remains, so the custom message was removed from history.
        assertEquals("the virtual call message is deleted", 1, history.size());
        assertEquals("hi", history.get(0).getTextElem().getText());
        V2TIMConversation[] conversation = new V2TIMConversation[1];
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) {
                    // The C2C conversation id is "c2c_" followed by the peer's user id.
                    if (c.getConversationID().equals("c2c_200001")) conversation[0] = c;
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        AppDriver.waitFor(() -> conversation[0] != null);
        // The conversation reports no unread messages.
        assertEquals(0, conversation[0].getUnreadCount());
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensItsLink() {
        // Starts the app without signing in; the push path needs no user.
        app.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent push = new RemoteMessage.Builder("app").addData("id", "p1").addData("title", "VIP days")
                .addData("sub_title", "Half price today").addData("uri", "ekko://subscription")
                .addData("show_standard_notification", "true").build().toIntent();
        push.setClass(context, PushMessagingService.class);
        // Creates the service and delivers the push with flags 0 and start id 1; the second push
        // uses start id 2.
        Robolectric.buildService(PushMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AppDriver.waitFor(() -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("VIP days", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // getSavedIntent returns the intent wrapped by the notification's PendingIntent.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("ekko://subscription", open.getDataString());
        // Resolving through the package manager shows the link is routed by the manifest to the
        // deep-link activity.
        assertEquals(EkkoDeepLinkActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // without the standard flag the push draws its words in the app's own layout
        Intent own = new RemoteMessage.Builder("app").addData("id", "p2").addData("title", "Gems back")
                .addData("sub_title", "Today only").addData("uri", "ekko://subscription").build().toIntent();
        own.setClass(context, PushMessagingService.class);
        Robolectric.buildService(PushMessagingService.class, own).create().startCommand(0, 2);
        // The first notification is still posted, so the test waits for and then selects the one
        // that carries a custom contentView.
        AppDriver.waitFor(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n -> n.contentView != null));
        Notification drawn = shadowOf(manager).getAllNotifications().stream().filter(n -> n.contentView != null).findFirst().get();
        // apply inflates the RemoteViews into a throwaway parent so its text fields can be read.
        android.view.View view = drawn.contentView.apply(context, new android.widget.FrameLayout(context));
        assertEquals("Gems back", ((android.widget.TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Today only", ((android.widget.TextView) view.findViewById(R.id.subTitle)).getText().toString());
    }

    /**
     * Replaces the process list with one entry for this package, pid and uid at the given
     * importance.
     */
    private static void importance(int importance) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), Process.myPid(), null);
        info.uid = Process.myUid();
        info.importance = importance;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(info));
    }

    @Test
    public void aMessageInTheBackgroundNotifiesAndTheTapOpensThatChat() {
        app.signIn("google-notify-1");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // In the foreground, a received message posts no notification.
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        ConversationsTest.receive("200001", "seen in the app");
        assertEquals(0, shadowOf(manager).size());

        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        ConversationsTest.receive("200002", "are you free?");
        ConversationsTest.receive("200001", "call me");
        // Two background messages from two senders give two notifications; the earlier foreground
        // message adds none.
        AppDriver.waitFor(() -> shadowOf(manager).size() == 2);
        Notification last = null;
        // Picks the notification whose text is "call me"; last stays null if none matches.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("call me".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))) last = n;
        }
        assertTrue(last != null);
        Intent open = shadowOf(last.contentIntent).getSavedIntent();
        assertEquals(EkkoChatActivity.class.getName(), open.getComponent().getClassName());
        // The chat target travels as the targetId query parameter of the intent's data URI.
        assertEquals("200001", open.getData().getQueryParameter("targetId"));
        ConversationsTest.launchChat(open);
        assertEquals("opening the chat clears the notifications", 0, shadowOf(manager).size());
    }
}
