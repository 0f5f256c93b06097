/*
 * Checks what sign-in sets off: the push token and topic subscriptions, and the presence
 * heartbeat. account() finds the signed-in user's record in the server store, and both tests read
 * the server's view through it. The heartbeat test advances the main looper's clock by set amounts
 * and checks lastSeen after each step. setUp clears the process-wide token-uploaded flag before
 * the app is built; otherwise the token would not be sent again.
 */
package app.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.app.user.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.context.AppContext;

import java.time.Duration;
import java.util.Set;

/** What the app does once signed in: push registration (PushManager) and presence (HeartBeatHelper). */
@RunWith(RobolectricTestRunner.class)
public class PushAndPresenceTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // the process's "token sent" flag, which an earlier test's sign-in has set
        AppContext.setTokenUploaded(false);
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Returns the store's live object, so each call sees the server's latest writes; throws
     * AssertionError if the user has no account.
     */
    private JsonObject account() {
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            if (UserCenter.getUserId().equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + UserCenter.getUserId());
    }

    @Test
    public void signInSendsThePushTokenAndSubscribesTheAccountsTopics() throws Exception {
        app.signIn("google-push-1");
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The upload is asynchronous, so the test polls until the field appears.
        AppDriver.waitFor(() -> account().has("pushToken"), () -> "no push token on the server");
        assertEquals(token, account().get("pushToken").getAsString());
        String union = UserCenter.getCurrentLoginUser().getUnionCode();
        assertNotNull(union);
        Set<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        // All four topics must be present; the message prints the full set on failure.
        assertTrue(topics.toString(), topics.contains(union) && topics.contains(union + "_noPaid")
                && topics.contains("noVip") && topics.contains("noPaid"));
    }

    @Test
    public void presenceBeatsTenSecondsAfterSignInThenEveryMinute() {
        app.signIn("google-beat-1");
        // Sign-in itself records no presence.
        assertTrue(!account().has("lastSeen"));
        // Ten seconds of looper time should trigger the first beat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppDriver.waitFor(() -> account().has("lastSeen"), () -> "no heartbeat");
        long first = account().get("lastSeen").getAsLong();
        // 59 more seconds must not beat again, and one second more (60 in all) must. Together
        // these pin the interval to one minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(first, account().get("lastSeen").getAsLong());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.waitFor(() -> account().get("lastSeen").getAsLong() > first, () -> "no second heartbeat");
    }
}
