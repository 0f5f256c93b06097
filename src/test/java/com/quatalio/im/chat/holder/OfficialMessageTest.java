/*
 * Delivers two custom "official_message" cards from account 10000 through the IM service. Both
 * point at the welcome task; one has expired 1 and the other expired 0. The test opens the
 * official conversation from the top of the list and checks its title and that no free-messages
 * strip shows. It then checks that the expired card is disabled and labelled. Finally it taps
 * Claim, waits for the server balance to rise by 20 and for that card to turn disabled too. The
 * first card helper builds and delivers a card, the second climbs from a text to its message row,
 * and account reads balances from the server store.
 */
package com.quatalio.im.chat.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatalio.im.chat.ChatTest;
import com.quatalio.im.conversation.ConversationsTest;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The official conversation's cards: a task card's button completes the task on the server; an expired card can't be used. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OfficialMessageTest {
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

    /**
     * Builds {businessID: "official_message", content: {text, button, uri, expired}} and delivers
     * it from 10000; idle() lets the app handle it before the test goes on. In the test, expired 1
     * yields a disabled card and 0 a usable one.
     */
    private static void card(String text, String button, String uri, long expired) {
        JsonObject content = new JsonObject();
        content.addProperty("text", text);
        content.addProperty("button", button);
        content.addProperty("uri", uri);
        content.addProperty("expired", expired);
        JsonObject custom = new JsonObject();
        custom.addProperty("businessID", "official_message");
        custom.add("content", content);
        assertTrue(V2TIMManager.receiveMessage("10000", V2TIMManager.getMessageManager()
                .createCustomMessage(custom.toString().getBytes(StandardCharsets.UTF_8))));
        AppDriver.idle();
    }

    /**
     * Same lookup as ChatTest's: the signed-in user's entry in the server's accounts array, or an
     * AssertionError.
     */
    private JsonObject account() {
        String id = UserCenter.getCurrentLoginUser().getUserId();
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            if (id.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + id);
    }

    /**
     * Climbs from the view showing the text to the direct child of a RecyclerView, the whole
     * message row, so its button and label can be found; returns null if the text isn't shown.
     */
    private static View card(View root, String text) {
        View v = ChatTest.find(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTaskCardCompletesItsTaskAndShowsDoneAndAnExpiredCardIsDisabled() throws Exception {
        EkkoMainActivity home = app.signIn("google-official-1");
        RecyclerView list = ConversationsTest.openConversations(home);
        ConversationsTest.receive("200001", "hello");
        // The expired card arrives first, so the Claim card is the newer message.
        card("Last week's offer", "Old offer", "ekko://do_task?taskId=welcome", 1);
        card("Welcome! Claim 20 coins", "Claim", "ekko://do_task?taskId=welcome", 0);
        AppDriver.waitFor(() -> ConversationsTest.row(list, "10000") != null && ConversationsTest.row(list, "200001") != null);
        list.requestLayout(); // (row() laid the list out by hand; the window lays it out again)
        AppDriver.idle();
        View official = list.getChildAt(0); // the official conversation stays on top
        // The official row's name shows its id, 10000.
        assertEquals("10000", ((TextView) official.findViewById(R.id.user_name)).getText().toString());
        AppDriver.tap(official);
        Activity chat = ConversationsTest.launchChat(AppDriver.waitForStarted(home));
        View root = chat.getWindow().getDecorView();
        TextView title = chat.findViewById(R.id.tv_nickname);
        assertEquals("the official conversation's title", chat.getString(R.string.mars_ekko), title.getText().toString());
        AppDriver.assertDrawn(title);
        // The official chat shows no free-messages strip.
        assertFalse("no free-messages strip in the official chat", chat.findViewById(R.id.consume_free_message_remain_item).isShown());
        // Each poll asks for a new layout and runs queued work, because the cards bind only after
        // the list lays out again.
        AppDriver.waitFor(() -> { root.requestLayout(); AppDriver.idle(); return ChatTest.find(root, "Claim") != null; }, () -> "the task card shows");

        View expired = card(root, "Old offer");
        assertFalse(expired.findViewById(R.id.tv_button).isEnabled());
        // An expired card shows its label drawn next to the disabled button.
        AppDriver.assertDrawn(expired.findViewById(R.id.iv_label));

        // Captured just before the tap so the wait can demand exactly 20 more; a start of 50, for
        // example, must reach 70.
        long before = account().get("gemsBalance").getAsLong();
        AppDriver.tap(ChatTest.find(root, "Claim"));
        AppDriver.waitFor(() -> account().get("gemsBalance").getAsLong() == before + 20);
        // A claimed card turns its button disabled like the expired card, and its iv_label must
        // also be drawn.
        AppDriver.waitFor(() -> { root.requestLayout(); AppDriver.idle(); return !card(root, "Claim").findViewById(R.id.tv_button).isEnabled(); },
                () -> "the card shows done");
        AppDriver.assertDrawn(card(root, "Claim").findViewById(R.id.iv_label));
        AppDriver.snap(chat, "official-messages");
    }
}
