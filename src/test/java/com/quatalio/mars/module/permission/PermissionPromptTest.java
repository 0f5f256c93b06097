/*
 * Deep-links a signed-in user into an outgoing call and checks that the call asks for camera and
 * microphone in one request. It then delivers a refusal of both through the activity's result
 * callback. After idling, the call fragment must host the settings dialog listing two entries, and
 * no call invitation may have gone out. Tapping the dialog's button must start the
 * application-details settings intent for this package and finish the call activity.
 */
package com.quatalio.mars.module.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.live.EkkoLiveActivity;
import com.quatalio.mars.module.live.ui.CallFragment;

import java.util.Arrays;

import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** A call with camera and microphone refused for good: the prompt lists them and leads to the app's settings page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PermissionPromptTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void aCallWithItsPermissionsRefusedOffersTheSettingsPageAndEnds() throws Exception {
        EkkoMainActivity home = app.signIn("google-perm-1");
        // The make_call link opens the live activity. The cast on the next line relies on that.
        Activity live = app.deepLink(home, "ekko://make_call?callerId=200001");
        CallFragment call = (CallFragment) AppDriver.shown((EkkoLiveActivity) live, CallFragment.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(live).getLastRequestedPermission();
        assertNotNull("the call asks for its permissions", asked);
        // asList equality depends on order, so camera must be requested before the microphone.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));

        // The user refuses both, with "don't ask again".
        int[] refused = new int[asked.requestedPermissions.length];
        // The result array matches the requested array index by index, with every entry denied.
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The result goes back with the request code that Robolectric recorded, as it would after
        // the system dialog.
        live.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // Idling lets the dialog fragment's commit and view creation run before the lookup.
        AppDriver.idle();
        // The dialog is looked up by its tag in the call fragment's child manager, not the
        // activity's.
        PermissionSettingsDialogFragment prompt = (PermissionSettingsDialogFragment)
                call.getChildFragmentManager().findFragmentByTag(PermissionSettingsDialogFragment.TAG);
        assertNotNull("the settings prompt shows", prompt);
        View dialog = prompt.requireView();
        // One list entry for each refused permission.
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        AppDriver.assertDrawn(AppDriver.withText(dialog, "Microphone"));
        // A null last invitation means the refusal stopped the call before anyone was rung.
        assertNull("nobody is rung", RtmClient.sentLocalInvitation());

        android.widget.Button request = dialog.findViewById(R.id.btn_request);
        assertEquals("the button says where it leads", "Go to settings", request.getText().toString());
        AppDriver.snap(prompt.requireDialog(), live, "permission-prompt");
        AppDriver.tap(request);
        Intent settings = AppDriver.nextStarted(live);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is the "package:" scheme followed by the application id, so settings opens this
        // app's own page.
        assertEquals("package:com.quatalio.mars", settings.getDataString());
        assertTrue("the call screen closes with the prompt", live.isFinishing());
    }
}
