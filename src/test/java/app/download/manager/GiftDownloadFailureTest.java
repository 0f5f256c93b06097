/*
 * Sends a gift whose animation the server cannot serve and checks the failure is reported without
 * side effects on the client. Before sign-in, the test points the first gift's animation at a
 * missing file in the server store. It opens a chat and sends the 10-gem gift using the helpers
 * shared with GiftDownloadTest, then waits for the failure toast. The balance still drops to 40,
 * as after a successful first send, while the Rose is neither cached nor given a source and the
 * animation view stays hidden. IM state is reset before and after the test.
 */
package app.download.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.quatalio.im.conversation.ConversationsTest;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.data.model.chat.VPBProp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A gift animation the server can't serve. Its own class, so its own process: the download
 * engine's process-wide state (its task database) would outlive another test's application.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDownloadFailureTest {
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
    public void anAnimationTheServerCannotServeReportsTheFailureAndStaysUncached() {
        // Edited before openChat, because the gift list is loaded at sign-in.
        app.server.store().getAsJsonArray("gifts").get(0).getAsJsonObject().addProperty("animation", "media/missing.webp");
        Activity chat = GiftDownloadTest.openChat(app, "google-gift-2");
        VPBProp rose = GiftDownloadTest.gift("Rose");
        GiftDownloadTest.sendGift(chat, "10");
        // The second supplier puts the latest toast text in the failure message if the wait times
        // out.
        AppDriver.waitFor(() -> chat.getString(R.string.gift_send_failed).equals(String.valueOf(ShadowToast.getTextOfLatestToast())),
                () -> "the failed download is reported: " + ShadowToast.getTextOfLatestToast());
        assertEquals(40, GiftDownloadTest.gems(app));
        assertFalse(GiftPrefabCache.isCached(rose));
        assertEquals(null, GiftPrefabCache.getSource(rose));
        assertEquals(View.GONE, chat.findViewById(R.id.webp_anim_view).getVisibility());
    }
}
