/*
 * Checks Mine's do-not-disturb switch end to end by tapping the btn_click label, not the switch,
 * and reading the outcome both from the switch and from the server's account. Turning it on goes
 * through a confirm dialog whose no changes nothing and whose yes sends the change; turning it off
 * sends at once. disturbed reads the account through CoinStoreTest.account and treats an absent
 * flag as off.
 */
package com.quatalio.mars.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.billing.coin.CoinStoreTest;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Mine's do-not-disturb switch: turning it on asks first, turning it off doesn't; the server keeps the state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoNotDisturbTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private boolean disturbed() {
        var account = CoinStoreTest.account(app.server);
        return account.has("disturbed") && account.get("disturbed").getAsBoolean();
    }

    @Test
    public void theSwitchTurnsDoNotDisturbOnAfterConfirmingAndOffAtOnce() throws Exception {
        EkkoMainActivity home = app.signIn("google-dnd-1");
        Fragment mine = AppDriver.openTab(home, 4);
        // A new account starts with the switch off.
        CompoundButton toggle = mine.requireView().findViewById(R.id.btn_switch);
        assertFalse(toggle.isChecked());
        assertEquals("Do not disturb", ((TextView) mine.requireView().findViewById(R.id.btn_click)).getText().toString());

        View click = mine.requireView().findViewById(R.id.btn_click);
        // Waits until Mine's content is shown with a nonzero height before the snapshot and the
        // taps.
        AppDriver.waitFor(() -> click.isShown() && click.getHeight() > 0, () -> "Mine shows its content");
        AppDriver.snap(home, "mine");
        AppDriver.assertDrawn(mine.requireView().findViewById(R.id.user_head));
        AppDriver.assertWorded(mine.requireView().findViewById(R.id.iv_edit));
        AppDriver.tap(click);
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView body = confirm.findViewById(R.id.body);
        AppDriver.assertDrawn(body);
        assertTrue("the body tells what turning it on does", body.getText().toString().contains("Do not disturb"));
        AppDriver.snap(confirm, home, "do-not-disturb");
        AppDriver.assertWorded(confirm.findViewById(R.id.no));
        // No must close the dialog; the next tap opens a new one, so it is fetched again from
        // ShadowDialog.
        AppDriver.tap(confirm.findViewById(R.id.no));
        assertFalse(confirm.isShowing());
        AppDriver.tap(click);
        confirm = ShadowDialog.getLatestDialog();
        assertFalse("nothing is sent before the user confirms", disturbed());
        AppDriver.tap(confirm.findViewById(R.id.yes));
        // waitFor covers the server's round trip before the switch turns on.
        AppDriver.waitFor(() -> toggle.isChecked());
        assertTrue(disturbed());

        // Turning it off shows no dialog: the tap alone turns the switch and the server's flag
        // off.
        AppDriver.tap(click);
        AppDriver.waitFor(() -> !toggle.isChecked());
        assertFalse(disturbed());
    }
}
