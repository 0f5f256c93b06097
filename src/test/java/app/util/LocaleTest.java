package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.LocaleList;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.deeplink.EkkoDeepLinkActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.live.EkkoLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** The call screen takes the system's language, and follows it when the user changes it. */
@RunWith(RobolectricTestRunner.class)
public class LocaleTest {
    private AppDriver app;
    /**
     * Captured when JUnit creates this test's instance, before any test changes the default.
     */
    private final Locale before = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        // Cleared so this test's application builds its own LocaleManager.
        LocaleManager.instance = null;
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        Locale.setDefault(before);
        LocaleManager.instance = null;
        app.stop();
    }

    private Locale callScreenLocale(EkkoMainActivity home) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ekko://make_call?callerId=200001"))
                .setClassName(RuntimeEnvironment.getApplication(), EkkoDeepLinkActivity.class.getName());
        Intent toHome = AppDriver.waitForStarted(app.launch(link));
        // onNewIntent is protected on Activity, so it is called through reflection on the running
        // home screen.
        ReflectionHelpers.callInstanceMethod(home, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, toHome));
        Intent[] call = new Intent[1];
        AppDriver.waitFor(() -> {
            // Each poll drains every started activity, keeping the live activity's intent and
            // discarding the others.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (EkkoLiveActivity.class.getName().equals(i.getComponent().getClassName())) call[0] = i;
            }
            return call[0] != null;
        });
        // the screen's resources come from the context it attaches to, before it is created
        Activity live = Robolectric.buildActivity(EkkoLiveActivity.class, call[0]).get();
        return live.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void theCallScreenFollowsALocaleChange() {
        // Set before sign-in so the app starts under US English.
        Locale.setDefault(Locale.US);
        EkkoMainActivity home = app.signIn("google-locale-1");
        assertEquals("en", callScreenLocale(home).getLanguage());

        Locale.setDefault(Locale.FRANCE);
        // Locale and LocaleList keep separate defaults, so both are set to France.
        LocaleList.setDefault(new LocaleList(Locale.FRANCE));
        // The broadcast tells the app about the change, and idle lets it handle it before the
        // second read.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        AppDriver.idle();
        assertEquals("fr", callScreenLocale(home).getLanguage());
    }
}
