package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.FAQActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache2.entity.ContentGroup;
import app.daltelio.chat.AliceBotManager;
import garrimex.lifecycle.GarriMexSdk;
import help.data.ContentFacade;
import model.ChatMessage;
import server.HelpServer;

/**
 * The help centre through the support SDK's own code, against the help server's replacement
 * (stubs/server/HelpServer) and a mosquitto broker on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpCentreTest {
    private static Process broker;
    private static HelpServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String mosquitto = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        broker = new ProcessBuilder(mosquitto, "-p", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Thread.sleep(300);
        server = HelpServer.startLocal(Paths.get("stubs/server/help.json"), "tcp://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        broker.destroy();
    }

    /** Starts the SDK as GarriMexManager does and waits for its init answer. */
    private static Activity initSdk() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] done = {false};
        GarriMexSdk.setInitListener(new GarriMexSdk.InitListener() {
            @Override
            public void onInitialized() {
                done[0] = true;
            }
        });
        GarriMexSdk.setUserId("100001");
        GarriMexSdk.initialize(host, "YOUR_APP_KEY", "example@garrimex.net", "YOUR_APP_ID");
        await(() -> done[0]);
        return host;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void faqIsFetchedStoredListedOpenedAndSearched() throws Exception {
        initSdk();
        await(() -> {
            List<ContentGroup> sections = new ContentFacade().findAllGroups();
            return sections != null && sections.size() == 3;
        });
        Intent intent = new Intent().putExtra("showContactButtonFlag", "1");
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        assertEquals(3, faq.adapter.getCount());
        assertEquals("VIP", faq.adapter.getItem(1));

        faq.listView.performItemClick(null, 1, 1);
        assertEquals("How do I cancel VIP?", faq.adapter.getItem(0));
        faq.listView.performItemClick(null, 0, 0);
        assertTrue(faq.answerView.getText().toString().contains("cancel the subscription"));

        faq.onBackPressed();
        faq.onBackPressed();
        faq.searchView.setText("coins");
        assertEquals("How do I buy coins?", faq.adapter.getItem(0));
    }

    @Test
    public void chatbotAnswersFromTheFaqAndAnAgentAnswersOverMqtt() throws Exception {
        initSdk();
        await(() -> AliceBotManager.initialized && AliceBotManager.bot != null);
        ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class).setup().get();

        chat.screen.input.setText("How can I cancel my VIP?");
        chat.screen.sendButton.performClick();
        await(() -> lastMessageContains(chat, "cancel the subscription"));

        // the bot has no answer: the question goes to an agent over MQTT, who answers
        chat.screen.input.setText("Hello there");
        chat.screen.sendButton.performClick();
        await(() -> lastMessageContains(chat, "An agent will reply soon"));
    }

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
