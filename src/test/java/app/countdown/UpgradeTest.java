package app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.deeplink.EkkoDeepLinkActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.upgrade.EkkoUpgradeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The upgrade check (ekko://check_update): the server's update info decides what the user sees. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        System.clearProperty("ekko.playcore.update");
        app.stop();
    }

    private void publish(int versionCode, boolean force) {
        JsonObject update = app.server.store().getAsJsonObject("update");
        update.addProperty("versionCode", versionCode);
        update.addProperty("force", force);
        update.addProperty("changelog", "Version " + versionCode);
        update.addProperty("updateUrl", "https://app.example/ekko-" + versionCode + ".apk");
    }

    /** Opens ekko://check_update through the manifest's route and home; returns what that starts, or null. */
    private Intent checkUpdate(EkkoMainActivity home) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ekko://check_update"))
                .setClassName(RuntimeEnvironment.getApplication(), EkkoDeepLinkActivity.class.getName());
        // The deep-link activity forwards to home; waitForStarted returns that forwarding intent,
        // so the test can reuse the running home screen instead of creating a new one.
        Intent toHome = AppDriver.waitForStarted(app.launch(link));
        // onNewIntent is protected on Activity, so the test calls it through reflection to deliver
        // the link as a running home screen would receive it.
        ReflectionHelpers.callInstanceMethod(home, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, toHome));
        // The check counts as done once its subscription exists and is disposed. Without this
        // wait, the next started activity could be read before the server's answer is handled.
        AppDriver.waitFor(() -> UpgradeManager.disposable != null && UpgradeManager.disposable.isDisposed());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Activity upgradeScreen(EkkoMainActivity home) {
        Intent next = checkUpdate(home);
        assertEquals(EkkoUpgradeActivity.class.getName(), next.getComponent().getClassName());
        return app.launch(next);
    }

    @Test
    public void anOptionalUpdateDeclinedStaysQuietButAForcedOneCannotBeDismissed() {
        EkkoMainActivity home = app.signIn("google-upgrade-1");
        // An optional update for version 7: the negative button declines it and closes the upgrade
        // screen.
        publish(7, false);
        Activity upgrade = upgradeScreen(home);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        AppDriver.idle();
        assertTrue(upgrade.isFinishing());
        // The second check sees the same version, so a null here means the decline was remembered.
        assertNull("a declined version is not offered again", checkUpdate(home));

        // The same version, now forced, reaches the upgrade screen again despite the earlier
        // decline.
        publish(7, true);
        upgrade = upgradeScreen(home);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // The forced prompt has no visible decline button and cannot be cancelled, so back leaves
        // it showing.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        AppDriver.idle();
        // The positive button starts a view of the apk URL while the upgrade screen stays open
        // underneath.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://app.example/ekko-7.apk", download.getDataString());
        assertFalse(upgrade.isFinishing());
        // back from the download, the forced prompt shows again over the upgrade screen
        app.leaveAndReturn(upgrade);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anInAppUpdateResumesTheStoresFlowInsteadOfTheUpgradeScreen() {
        EkkoMainActivity home = app.signIn("google-upgrade-2");
        publish(8, true);
        // Marks the update as internal, which routes it to the store's in-app flow.
        app.server.store().getAsJsonObject("update").addProperty("internal", true);
        // The property reports a store-side update to version code 8, matching the published
        // version, as already in progress.
        System.setProperty("ekko.playcore.update", "8:in_progress");
        // the store's immediate update flow, started for a result (request code 16), not the upgrade screen
        Intent flow = checkUpdate(home);
        // The flow opens the store page for this app's own package rather than the apk URL.
        assertEquals("market://details?id=" + home.getPackageName(), flow.getDataString());
        assertEquals(16, shadowOf(home).getLastIntentSenderRequest().requestCode);
    }
}
