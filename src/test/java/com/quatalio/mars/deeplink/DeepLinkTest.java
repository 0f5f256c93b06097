package com.quatalio.mars.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.ljoy.chatbot.ChatMainActivity;
import com.quatalio.mars.R;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.billing.coin.CoinStoreFragment;
import com.quatalio.mars.module.billing.vip.EkkoVipSubActivity;
import com.quatalio.mars.module.chat.EkkoChatActivity;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.home.EkkoWelcomeActivity;
import com.quatalio.mars.module.live.EkkoLiveActivity;
import com.quatalio.mars.module.user.account.EkkoLoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.Predicate;

import app.deeplink.AppDeepLinkRegistry;
import core.HelpCentreTest;

/** Every ekko:// link the registry names, as the manifest routes it: EkkoDeepLinkActivity, then home. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Rebuilt for each test in setUp and stopped in tearDown, so no activity or session carries
     * from one test to the next.
     */
    private AppDriver app;

    /**
     * Runs once before any test, so the servers are shared by the whole class and only their state
     * is reset between tests.
     */
    @BeforeClass
    public static void startHelpServers() throws Exception {
        HelpCentreTest.startServers();
    }

    @AfterClass
    public static void stopHelpServers() {
        HelpCentreTest.stopServers();
    }

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        // The help centre is reset before the driver stops, so the next test starts from the reset
        // help-centre state.
        HelpCentreTest.resetHelpCentre();
        app.stop();
    }

    /** Opens link as the system does: the activity the manifest routes it to; returns what that activity starts. */
    private Intent open(String link) {
        // The intent carries no class, so it is resolved the same way the system resolves a tapped
        // link.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo route = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // A null route means no manifest filter accepts the link; the link text becomes the
        // failure message.
        assertNotNull(link + " is routed", route);
        assertEquals(EkkoDeepLinkActivity.class.getName(), route.activityInfo.name);
        // Making the intent explicit makes AppDriver launch exactly the activity that was
        // resolved.
        view.setClassName(route.activityInfo.packageName, route.activityInfo.name);
        Activity router = app.launch(view);
        // The router only forwards the link, so it must already be finishing once launched.
        assertTrue(router.isFinishing());
        return AppDriver.waitForStarted(router);
    }

    /** Drains the started activities until one of type shows up. */
    static Intent started(Class<? extends Activity> type) {
        // Matches on the component's class name; implicit intents such as ACTION_VIEW or a chooser
        // have no component and are passed over.
        return started(i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    static Intent started(Predicate<Intent> test) {
        // An empty label leaves the failure message as just "nothing started for ".
        return started(test, "");
    }

    /**
     * Each poll pops started intents one by one and keeps the first match. Non-matching intents
     * are consumed, so a later search cannot find an intent an earlier search passed over. The
     * one-element array carries the hit out of the lambda, because a lambda cannot assign a local
     * variable.
     */
    static Intent started(Predicate<Intent> test, String what) {
        Intent[] hit = new Intent[1];
        AppDriver.waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (test.test(i)) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        }, () -> "nothing started for " + what);
        return hit[0];
    }

    @Test
    public void eachLinkReachesItsTargetThroughHome() {
        // The home activity stays running for the whole loop; every link is delivered to it.
        EkkoMainActivity home = app.signIn("google-links-1");
        // Each row pairs a link with what home must do. The target is one of: an activity class
        // that must be started, "messages" or "discover" for a pager page, "coins" for the coin
        // store, "dialog" for any shown dialog, a URL that must be viewed, the chooser action, or
        // null when only the routing to home is checked.
        String[][] links = {
                {"ekko://conversationlist", "messages"},
                {"ekko://search?key=Ann", EkkoContainerActivity.class.getName()},
                {"ekko://view_anchor_detail?id=200001", EkkoContainerActivity.class.getName()},
                {"ekko://browser?url=https%3A%2F%2Fapp.example%2Fhelp&title=Help", EkkoContainerActivity.class.getName()},
                {"ekko://make_call?callerId=200001", EkkoLiveActivity.class.getName()},
                {"ekko://auto_call?callerId=200002", EkkoLiveActivity.class.getName()},
                {"ekko://receive_call?callerId=200001", EkkoLiveActivity.class.getName()},
                {"ekko://receive_mock?callerId=200001&url=media%2Fv.mp4&mute=1", EkkoLiveActivity.class.getName()},
                {"ekko://conversation?targetId=200001&title=Ann", EkkoChatActivity.class.getName()},
                {"ekko://subscription", EkkoVipSubActivity.class.getName()},
                {"ekko://customer_service", ChatMainActivity.class.getName()},
                {"ekko://open_third_part?uri=https%3A%2F%2Fapp.example%2Fx", "https://app.example/x"},
                {"ekko://share?title=Ekko&content=Come%20chat", Intent.ACTION_CHOOSER},
                {"ekko://recharge", "coins"},
                {"ekko://first_recharge", "coins"},
                {"ekko://reward?count=20", "dialog"},
                {"ekko://direct_recharge?productId=coins_100", null},
                {"ekko://view_discover", "discover"},
                {"ekko://open", null},
                {"ekko://check_update", null},
                {"ekko://login", EkkoLoginActivity.class.getName()},
                {"ekko://exit", null},
                {"ekko://logout", EkkoLoginActivity.class.getName()},
        };
        // DeepLinkManager's handlers (@DeepLink, kept in the class file only): one a link.
        long handlers = java.util.Arrays.stream(DeepLinkManager.class.getDeclaredMethods())
                .filter(m -> m.getReturnType() == Intent.class).count();
        // One row per Intent-returning handler, so a handler added without a row (or a row without
        // a handler) fails here.
        assertEquals(handlers, links.length);
        for (String[] link : links) {
            // The registry must parse the link on its own, apart from the manifest route.
            assertNotNull(link[0], new AppDeepLinkRegistry().parseUri(link[0]));
            Intent toHome = open(link[0]);
            assertEquals(link[0], EkkoMainActivity.class.getName(), toHome.getComponent().getClassName());
            // Every link reaches home as an action with this prefix, which is how home tells the
            // links apart.
            assertTrue(link[0], toHome.getAction().startsWith("ekko.deep_link.action."));
            if (link[0].equals("ekko://exit")) {
                // Home ends the process for this one: only its routing is checked.
                assertEquals(DeepLinkManager.ACTION_CLOSE_APP, toHome.getAction());
                continue;
            }
            // Home is singleTask: the link is handed to the running home activity.
            ReflectionHelpers.callInstanceMethod(home, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, toHome));
            // Runs the pending main-looper work so the handler's effects exist before they are
            // checked.
            AppDriver.idle();
            if (link[0].startsWith("ekko://conversation?")) {
                // the chat opens once the IM sign-in has had its time (50 ms, or 2 s when not yet in)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            String target = link[1];
            // Null rows stop after delivery: reaching home without a crash is all that is checked.
            if (target == null) {
                continue;
            } else if (target.equals("messages")) {
                // The messages link must select pager page 3.
                assertEquals(3, ((ViewPager2) home.findViewById(R.id.pager)).getCurrentItem());
            } else if (target.equals("discover")) {
                // The discover link must select pager page 2.
                assertEquals(2, ((ViewPager2) home.findViewById(R.id.pager)).getCurrentItem());
            } else if (target.equals("coins")) {
                // The store is shown asynchronously, so the test waits for it; it is then
                // dismissed so it does not stay over home for the following rows.
                AppDriver.waitFor(() -> AppDriver.shown(home, CoinStoreFragment.class) != null, () -> link[0]);
                ((CoinStoreFragment) AppDriver.shown(home, CoinStoreFragment.class)).dismissAllowingStateLoss();
            } else if (target.equals("dialog")) {
                // Only the most recent dialog is checked; dismissing it keeps it from covering
                // home for the rows after it.
                Dialog shown = ShadowDialog.getLatestDialog();
                assertTrue(link[0], shown != null && shown.isShowing());
                shown.dismiss();
            } else if (target.startsWith("https:")) {
                assertEquals(target, started(i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());
            } else if (target.equals(Intent.ACTION_CHOOSER)) {
                // The chooser wraps the send intent under EXTRA_INTENT, and its text is the
                // decoded content parameter: Come%20chat becomes "Come chat".
                Intent share = started(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals("Come chat", share.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                // The link doubles as the failure label, so a timeout names the link that started
                // nothing.
                assertNotNull(link[0], started(i -> i.getComponent() != null && target.equals(i.getComponent().getClassName()), link[0]));
            }
        }
        assertFalse("ekko://logout signs out", UserCenter.Companion.isLoggedIn());
    }

    @Test
    public void aLinkOpenedSignedOutGoesToTheSplashWithItsUri() {
        // No sign-in has happened, so the router sends the link to the welcome activity instead of
        // home, with the whole link, query included, as its data.
        Intent splash = open("ekko://recharge?productId=coins_100");
        assertEquals(EkkoWelcomeActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("ekko://recharge?productId=coins_100", splash.getDataString());
        // No account is kept: the splash goes on to sign-in.
        assertEquals(EkkoLoginActivity.class.getName(), AppDriver.waitForStarted(app.launch(splash)).getComponent().getClassName());
    }
}
