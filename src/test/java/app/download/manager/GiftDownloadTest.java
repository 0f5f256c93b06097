/*
 * Exercises gift animations from the first send through to playback from the cache. openChat signs
 * in, injects a message from user 200001, taps that conversation row and launches the chat.
 * sendGift opens the gift panel, finds the item showing the given price and clicks it. gems reads
 * the server-side balance of the signed-in user, and gift looks a gift up by title in the download
 * manager's list. The test checks that the first send charges and downloads without playing, and
 * the second send charges again and plays from the cached file. The static helpers are shared with
 * GiftDownloadFailureTest.
 */
package app.download.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.quatalio.im.chat.ChatTest;
import com.quatalio.im.conversation.ConversationsTest;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.module.chat.helper.SourceType;
import com.quatalio.mars.module.home.EkkoMainActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gift animations: downloaded from the server when a gift is first sent, then played from the cache. */
@RunWith(RobolectricTestRunner.class)
public class GiftDownloadTest {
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
     * Scans the server's accounts for the current user's id and returns its gemsBalance, throwing
     * AssertionError if no account matches. The balance is the server's figure, so it changes only
     * once a charge request has been handled there.
     */
    static int gems(AppDriver app) {
        String id = UserCenter.getCurrentLoginUser().getUserId();
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            if (id.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject().get("gemsBalance").getAsInt();
        }
        throw new AssertionError("no account " + id);
    }

    static void sendGift(Activity chat, String price) {
        AppDriver.click(chat, R.id.gift_select);
        // A one-element array lets the polling lambda hand the found view back out.
        View[] found = new View[1];
        AppDriver.waitFor(() -> {
            // On each poll the window is laid out again before the gifts view is searched for the
            // price text; the first match is kept in found.
            ChatTest.layout(chat.getWindow().getDecorView());
            return (found[0] = ChatTest.find(chat.findViewById(R.id.gifts_view), price)) != null;
        });
        View gift = found[0];
        while (!gift.hasOnClickListeners()) gift = (View) gift.getParent();
        assertTrue(gift.performClick());
        AppDriver.idle();
    }

    /** From the start: signs in, an anchor writes, the user opens the chat with her. */
    static Activity openChat(AppDriver app, String googleId) {
        EkkoMainActivity home = app.signIn(googleId);
        RecyclerView list = ConversationsTest.openConversations(home);
        ConversationsTest.receive("200001", "hello");
        // Waits until the row for 200001 appears before clicking it; the row is looked up again
        // for the click.
        AppDriver.waitFor(() -> ConversationsTest.row(list, "200001") != null);
        assertTrue(ConversationsTest.row(list, "200001").performClick());
        // waitForStarted(home) yields the intent the row click started, which launchChat turns
        // into the chat activity.
        return ConversationsTest.launchChat(AppDriver.waitForStarted(home));
    }

    /** The gift list came with sign-in. */
    static VPBProp gift(String title) {
        // Returns the first gift whose title matches exactly.
        for (VPBProp p : DownloadManager.getInstance().getProps()) if (title.equals(p.title)) return p;
        throw new AssertionError("no gift " + title);
    }

    @Test
    public void aSentGiftsAnimationIsDownloadedIntoTheCacheAndPlaysFromItOnTheNextSend() throws Exception {
        Activity chat = openChat(app, "google-gift-1");
        VPBProp rose = gift("Rose");
        assertFalse(GiftPrefabCache.isCached(rose));

        // the first send is charged and fetches the animation into the cache the gift panel reads
        sendGift(chat, "10");
        VPBProp sent = rose;
        AppDriver.waitFor(() -> GiftPrefabCache.isCached(sent), () -> "the Rose's animation is downloaded");
        Pair<String, SourceType> source = GiftPrefabCache.getSource(rose);
        assertEquals(SourceType.WEBP, source.second);
        // The cached file must be byte-for-byte the media file the server serves for the Rose.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media/gift_rose.webp")), Files.readAllBytes(Paths.get(source.first)));
        View animation = chat.findViewById(R.id.webp_anim_view);
        // The first send only downloads, so the animation view stays GONE.
        assertEquals(View.GONE, animation.getVisibility());
        // 40 after one 10-gem send means the account starts at 50.
        assertEquals(40, gems(app));

        // the next send plays it
        sendGift(chat, "10");
        // 30 confirms the second send was charged too (40 − 10).
        AppDriver.waitFor(() -> gems(app) == 30);
        AppDriver.waitFor(() -> animation.getVisibility() == View.VISIBLE, () -> "the Rose's animation plays");
        String shown = String.valueOf(((SimpleDraweeView) animation).getController());
        // The controller's text must contain the file URI of the cached source, proving playback
        // reads the cache and not the network.
        assertTrue(shown, shown.contains(Uri.fromFile(new File(source.first)).toString()));
    }
}
