/*
 * Checks two effects of a normal sign-in. First, the install referrer, set as a system property
 * before any application in this class starts, is stored on the server account as installReferer.
 * Second, opening the coin store from the fifth home tab logs a coins_show event with
 * cur_page=CoinStore. The event is checked through Robolectric's captured log under the
 * AppCenterAnalytics tag. The property is cleared after the class's tests.
 */
package app.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Attribution (the install referrer reaches the server at sign-in) and page events reaching the analytics service. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private AppDriver app;

    @BeforeClass
    public static void installedFromACampaign() {
        // read by the install referrer stand-in when the application starts
        System.setProperty("install.referrer", "utm_source=campaign_a");
    }

    @AfterClass
    public static void clear() {
        System.clearProperty("install.referrer");
    }

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void theInstallReferrerReachesTheServerAndTheCoinStoreIsReported() {
        EkkoMainActivity home = app.signIn("google-analytics-1");
        String referrer = null;
        // The loop does not stop at the first match, so the last matching account wins. If none
        // matches, referrer stays null and the assertion below fails.
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            if (UserCenter.getUserId().equals(e.getAsJsonObject().get("userId").getAsString())) {
                referrer = e.getAsJsonObject().get("installReferer").getAsString();
            }
        }
        assertEquals("utm_source=campaign_a", referrer);

        ((ViewGroup) home.findViewById(R.id.home_bar)).getChildAt(4).performClick();
        AppDriver.idle();
        home.getSupportFragmentManager().findFragmentByTag("f4").requireView().findViewById(R.id.cl_coin_store).performClick();
        AppDriver.idle();
        assertTrue(ShadowLog.getLogsForTag("AppCenterAnalytics").stream()
                .anyMatch(l -> l.msg.startsWith("trackEvent coins_show") && l.msg.contains("cur_page=CoinStore")));
    }
}
