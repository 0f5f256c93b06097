package com.quatalio.mars.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.CompoundButton;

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
import org.robolectric.shadows.ShadowDialog;

/** Mine's do-not-disturb switch: turning it on asks first, turning it off doesn't; the server keeps the state. */
@RunWith(RobolectricTestRunner.class)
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
    public void theSwitchTurnsDoNotDisturbOnAfterConfirmingAndOffAtOnce() {
        EkkoMainActivity home = app.signIn("google-dnd-1");
        Fragment mine = AppDriver.openTab(home, 4);
        CompoundButton toggle = mine.requireView().findViewById(R.id.btn_switch);
        assertFalse(toggle.isChecked());
        assertEquals("Do not disturb", ((android.widget.TextView) mine.requireView().findViewById(R.id.btn_click)).getText().toString());

        assertTrue(mine.requireView().findViewById(R.id.btn_click).performClick());
        AppDriver.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertFalse("nothing is sent before the user confirms", disturbed());
        assertTrue(confirm.findViewById(R.id.yes).performClick());
        AppDriver.waitFor(() -> toggle.isChecked());
        assertTrue(disturbed());

        assertTrue(mine.requireView().findViewById(R.id.btn_click).performClick());
        AppDriver.waitFor(() -> !toggle.isChecked());
        assertFalse(disturbed());
    }
}
