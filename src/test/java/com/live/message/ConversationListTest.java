package com.live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.live.message.db.AppDatabase;
import com.live.message.db.entity.ConversationModel;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The conversation list's data: a message the far side sends through the IM stand-in reaches the
 * list (IMKit's conversation table) with its text and an unread count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationListTest {

    @Test
    public void receivedMessageShowsWithUnreadCount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IMKit.init(context, 0);
        IMKit.INSTANCE.login("user1", "sig", "", "Me", new HashMap<>(), null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IMKit.INSTANCE.isLogged());

        // Each change is stored by its own background insert, so the second message is sent once
        // the first is in the list.
        assertTrue(V2TIMManager.receiveMessage("anchor7",
                V2TIMManager.getMessageManager().createTextMessage("hello")));
        awaitUnread(1);
        assertTrue(V2TIMManager.receiveMessage("anchor7",
                V2TIMManager.getMessageManager().createTextMessage("are you there?")));
        ConversationModel conversation = awaitUnread(2);
        assertNotNull(conversation);
        assertEquals(2, conversation.getUnreadCount());
        assertEquals("are you there?", conversation.getLastMsgContent());
    }

    private static ConversationModel awaitUnread(int count) throws Exception {
        ConversationModel conversation = null;
        for (int i = 0; i < 200 && (conversation == null || conversation.getUnreadCount() < count); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            List<ConversationModel> rows = Executors.newSingleThreadExecutor().submit(
                    () -> AppDatabase.getInstance().conversationDao().getConversation("anchor7")).get();
            conversation = rows.isEmpty() ? null : rows.get(0);
        }
        return conversation;
    }
}
