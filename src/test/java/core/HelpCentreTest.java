/*
 * Runs the help centre from Mine and Settings against a local HelpServer loaded from
 * stubs/server/help.json and a mosquitto broker on a free loopback port, both started once for the
 * class. Tests find the help activities in the application's started-activity queue and launch
 * them, then poll the activities' lists and the server's conversations and ratings. The FAQ test
 * browses sections, answers and search. The chat tests send questions that the bot answers or
 * passes to an agent over MQTT, end conversations from the server, and submit star ratings with
 * suggestions and notes. resetHelpCentre clears the client's static state after each test.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.FAQActivity;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.integration.GarriMexManager;
import chatbot.ui.list.ActivityHolder;
import model.ChatMessage;
import server.HelpServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The help centre from the app's start (Mine's customer service row, Settings' FAQ row), through
 * GarriMexManager and the support SDK, against the help server's replacement
 * (stubs/server/HelpServer) and a mosquitto broker on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpCentreTest {
    /**
     * Shared by all tests: startServers creates it and stopServers ends it.
     */
    private static Process broker;
    private static HelpServer server;
    private AppDriver app;

    @BeforeClass
    public static void startServers() throws Exception {
        int port;
        // Binding port 0 picks a free port, and the socket is closed before mosquitto binds that
        // same port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Uses the absolute path when it exists; otherwise mosquitto is found on PATH.
        String mosquitto = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        // Output is merged and discarded, so the broker's logging never fills a pipe nobody reads.
        broker = new ProcessBuilder(mosquitto, "-p", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // A fixed pause so the broker can start listening before the help server connects to it.
        Thread.sleep(300);
        server = HelpServer.startLocal(Paths.get("stubs/server/help.json"), "tcp://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        broker.destroy();
    }

    /** The help centre's client keeps its state in statics, which outlive one test's application. */
    public static void resetHelpCentre() {
        GarriMexManager.instance = null;
        ActivityHolder.currentActivity = null;
        ActivityHolder.chatMainActivity = null;
        ActivityHolder.faqActivity = null;
    }

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        resetHelpCentre();
        app.stop();
    }

    /**
     * Polls the application's started-activity queue, discarding starts of other classes, until
     * one targets type. Intents popped during the search are gone for later lookups.
     */
    private static Intent started(Class<? extends Activity> type) {
        Intent[] hit = new Intent[1];
        AppDriver.waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        }, () -> type.getSimpleName() + " not started");
        return hit[0];
    }

    private static Fragment mine(EkkoMainActivity home) {
        return AppDriver.openTab(home, 4);
    }

    @Test
    public void settingsFaqListsOpensAndSearchesTheFaq() throws Exception {
        EkkoMainActivity home = app.signIn("google-help-faq");
        assertTrue(mine(home).requireView().findViewById(R.id.ll_setting).performClick());
        AppDriver.idle();
        Activity settings = app.launch(started(com.quatalio.mars.module.home.EkkoContainerActivity.class));
        RecyclerView rows = settings.findViewById(R.id.setting_rv);
        // Scrolls to position 3 and lays the list out at 1080 by 1920 by hand, so that row has a
        // view holder to click.
        rows.scrollToPosition(3);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The row at adapter position 3 opens the FAQ.
        View faqRow = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_item);
        assertTrue(faqRow.performClick());
        FAQActivity faq = (FAQActivity) app.launch(started(FAQActivity.class));
        // the sections come from the help server and are kept in the FAQ database first
        AppDriver.waitFor(() -> faq.adapter.getCount() == 3, () -> "sections: " + faq.adapter.getCount());
        // The sections must number three, with VIP second.
        assertEquals("VIP", faq.adapter.getItem(1));
        AppDriver.snap(faq, "help-faq");

        // A section row replaces the adapter's items with that section's questions.
        tapRow(AppDriver.withText(faq.listView, "VIP"));
        assertEquals("How do I cancel VIP?", faq.adapter.getItem(0));
        tapRow(AppDriver.withText(faq.listView, "How do I cancel VIP?"));
        assertTrue(faq.answerView.getText().toString().contains("cancel the subscription"));
        AppDriver.assertDrawn(faq.answerView);
        AppDriver.snap(faq, "help-faq-answer");

        // Two back presses leave the answer and the VIP questions before the search is typed.
        faq.onBackPressed();
        faq.onBackPressed();
        faq.searchView.setText("coins");
        // Searching for coins must put the question about buying coins first.
        assertEquals("How do I buy coins?", faq.adapter.getItem(0));
    }

    /** A list row takes its click once its pressed state and long-press check have passed. */
    private static void tapRow(View row) {
        AppDriver.tap(row);
        // Advancing the looper a full second lets the list's delayed click run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void mineCustomerServiceChatGetsTheBotsAnswerAndAnAgentsOverMqtt() throws Exception {
        EkkoMainActivity home = app.signIn("google-help-chat");
        assertTrue(mine(home).requireView().findViewById(R.id.ll_custom_service).performClick());
        ChatMainActivity chat = (ChatMainActivity) app.launch(started(ChatMainActivity.class));

        chat.screen.input.setText("How can I cancel my VIP?");
        chat.screen.sendButton.performClick();
        // Waits on the message model first; lastBubble then checks that the same text is drawn.
        AppDriver.waitFor(() -> lastMessageContains(chat, "cancel the subscription"), () -> "no bot answer");
        assertTrue(lastBubble(chat).contains("cancel the subscription"));
        // the question the bot answered shows above its answer
        AppDriver.assertDrawn(AppDriver.withText(chat.screen.msgListView.getChildAt(0), "How can I cancel my VIP?"));

        // the bot has no answer: the question goes to an agent over MQTT, who answers
        chat.screen.input.setText("Hello there");
        chat.screen.sendButton.performClick();
        // A message the bot cannot answer must get the agent's reply.
        AppDriver.waitFor(() -> lastMessageContains(chat, "An agent will reply soon"), () -> "no agent answer");
        assertTrue(lastBubble(chat).contains("An agent will reply soon"));
        AppDriver.snap(chat, "help-chat");
    }

    /** The text the newest help-centre bubble draws. */
    private static String lastBubble(ChatMainActivity chat) {
        // Idling first lets the list lay out the newest message before its last child is read.
        AppDriver.idle();
        ListView list = chat.screen.msgListView;
        // The newest row's left-hand message text, which is where these answers appear.
        TextView text = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.garrimex_msg_left_content);
        AppDriver.assertDrawn(text);
        return text.getText().toString();
    }

    @Test
    public void agentEndsTheChatAndTheUserRatesIt() throws Exception {
        EkkoMainActivity home = app.signIn("google-help-rate");
        assertTrue(mine(home).requireView().findViewById(R.id.ll_custom_service).performClick());
        ChatMainActivity chat = (ChatMainActivity) app.launch(started(ChatMainActivity.class));
        chat.screen.input.setText("Hello there");
        chat.screen.sendButton.performClick();
        AppDriver.waitFor(() -> lastMessageContains(chat, "An agent will reply soon"), () -> "no agent answer");

        // the agent ends the conversation: the rating panel shows and the input row hides
        String user = server.conversations.keySet().iterator().next();
        // Only one conversation exists at this point, so its user key from the server's map is
        // used to end it and to match the rating.
        assertTrue(server.endConversation(user));
        // A message of type 10 marks the rating panel in the conversation list, and the input row
        // goes GONE along with it.
        AppDriver.waitFor(() -> chat.getConversationList().get(chat.getConversationList().size() - 1).getType() == 10
                && chat.screen.bottomArena.getVisibility() == View.GONE, () -> "no rating panel");
        AppDriver.idle();
        ListView list = chat.screen.msgListView;
        // The rating panel is the list's last child.
        View panel = list.getChildAt(list.getChildCount() - 1);
        RatingBar stars = panel.findViewById(R.id.garrimex_ratingBar1);
        assertNotNull(stars);

        // two stars ask why: a suggestion is ticked and a note typed before the rating can go
        stars.setRating(2);
        AppDriver.idle();
        // the list draws the panel anew with the suggestions
        panel = list.getChildAt(list.getChildCount() - 1);
        // Submit stays disabled until a suggestion is ticked and a note is typed.
        View send = panel.findViewById(R.id.garrimex_rl_btn_evaluation);
        assertFalse(send.isEnabled());
        CheckedTextView one = panel.findViewById(R.id.garrimex_ctv_evaluation_suggest_one);
        AppDriver.tap(one);
        // a ticked suggestion's words read on its fill
        int fill = AppDriver.drawn(one, Color.WHITE).getPixel(one.getWidth() / 2, one.getHeight() - 6);
        assertTrue("the ticked suggestion reads", ColorUtils.calculateContrast(one.getCurrentTextColor(), fill) >= 4.5);
        ((EditText) panel.findViewById(R.id.garrimex_et_evaluation_suggest)).setText("Took a while");
        // With both a suggestion and a note set, Submit must be enabled.
        assertTrue(send.isEnabled());
        // only the suggestions the help centre sent show, and Submit says so on its picture
        assertEquals(View.GONE, panel.findViewById(R.id.garrimex_ctv_evaluation_suggest_ten).getVisibility());
        AppDriver.assertWorded(send);
        AppDriver.snap(chat, "help-rating");
        AppDriver.tap(send);

        // The rating reaches the server asynchronously. The checks are the user, 2 stars, the
        // note, and id 1 for the ticked first suggestion.
        AppDriver.waitFor(() -> !server.ratings.isEmpty(), () -> "no rating at the server");
        JsonObject rating = server.ratings.get(0);
        assertEquals(user, rating.get("user").getAsString());
        assertEquals(2, rating.get("rating").getAsInt());
        assertEquals("Took a while", rating.get("text").getAsString());
        assertEquals(1, rating.getAsJsonArray("suggestions").get(0).getAsJsonObject().get("id").getAsInt());
        // After rating, the input row returns, so a new message can open a second conversation.
        AppDriver.waitFor(() -> chat.screen.bottomArena.getVisibility() == View.VISIBLE, () -> "input row not back");

        // four stars also ask why, and the ticked suggestion and the note go with the rating
        chat.screen.input.setText("One more thing");
        chat.screen.sendButton.performClick();
        // The server tracks the new conversation under the same user key.
        AppDriver.waitFor(() -> server.conversations.containsKey(user), () -> "no second conversation");
        assertTrue(server.endConversation(user));
        AppDriver.waitFor(() -> chat.screen.bottomArena.getVisibility() == View.GONE, () -> "no second rating panel");
        AppDriver.idle();
        ((RatingBar) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.garrimex_ratingBar1)).setRating(4);
        AppDriver.idle();
        // meanwhile the first panel, rated already, shows no Submit when it is drawn again
        int firstPanel = 0;
        while (chat.getConversationList().get(firstPanel).getType() != 10) firstPanel++;
        // firstPanel is the first rating panel's index in the conversation list, and selecting it
        // makes the list bind that row again.
        list.setSelection(firstPanel);
        AppDriver.idle();
        // The child index is the list position minus the first visible position.
        View rated = list.getChildAt(firstPanel - list.getFirstVisiblePosition());
        assertNotEquals(View.VISIBLE, rated.findViewById(R.id.garrimex_rl_btn_evaluation).getVisibility());
        // Back to the bottom of the list to rate the second panel.
        list.setSelection(list.getCount() - 1);
        AppDriver.idle();
        View four = list.getChildAt(list.getChildCount() - 1);
        AppDriver.tap(four.findViewById(R.id.garrimex_ctv_evaluation_suggest_one));
        ((EditText) four.findViewById(R.id.garrimex_et_evaluation_suggest)).setText("Quick");
        AppDriver.tap(four.findViewById(R.id.garrimex_rl_btn_evaluation));
        AppDriver.waitFor(() -> server.ratings.size() == 2, () -> "no second rating at the server");
        // The second rating must carry 4 stars and its own note.
        assertEquals(4, server.ratings.get(1).get("rating").getAsInt());
        assertEquals("Quick", server.ratings.get(1).get("text").getAsString());
    }

    /**
     * Reads the newest ChatMessage, using its content when msg is null. It returns false on an
     * empty list so that waitFor keeps polling.
     */
    private static boolean lastMessageContains(ChatMainActivity chat, String text) {
        List<ChatMessage> list = chat.getConversationList();
        if (list.isEmpty()) {
            return false;
        }
        ChatMessage last = list.get(list.size() - 1);
        assertNotNull(last);
        String msg = last.getMsg() == null ? last.getContent() : last.getMsg();
        return msg != null && msg.contains(text);
    }
}
