/*
 * Signs in, opens the free-gems page from the Mine tab and runs three rewarded ads against the
 * driver's test server. After each ad it checks the reward dialog's words, whether its views are
 * drawn, and the gem balance in the server's account. The description view is read once and
 * checked again after the loop, so its count must update in place. After the last chance, one more
 * tap must only show a toast and leave the balance as it was.
 */
package com.quatalio.mars.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.billing.coin.CoinStoreTest;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Mine's free gems: a watched rewarded ad earns the server's reward until the chances run out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FreeGemsTest {
    /**
     * Each test gets its own driver: setUp creates it and tearDown stops it.
     */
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
    public void aWatchedAdGrantsTheRewardAndTheLastChanceIsTheEnd() throws Exception {
        EkkoMainActivity home = app.signIn("google-gems-1");
        // The server's balance before any ad is the base for both before + 30 checks below.
        int before = CoinStoreTest.account(app.server).get("gemsBalance").getAsInt();
        Fragment mine = AppDriver.openTab(home, 4);
        assertTrue(mine.requireView().findViewById(R.id.ll_free_gems).performClick());
        // The row click only starts an activity, so the test launches the started intent itself to
        // run the page.
        FragmentActivity page = (FragmentActivity) app.launch(AppDriver.waitForStarted(home));
        FreeGemsFragment gems = (FreeGemsFragment) AppDriver.shown(page, FreeGemsFragment.class);
        TextView desc = gems.requireView().findViewById(R.id.tv_desc);
        // Three chances at 10 gems each: these match the loop's three rounds and the +30 total.
        assertEquals("Get 10 free gems for each ad (3 left)", desc.getText().toString());
        AppDriver.assertDrawn(desc);
        AppDriver.assertDrawn(page.findViewById(R.id.cl_container));
        // No view on the page may show the literal word Container.
        assertNull(AppDriver.withText(gems.requireView(), "Container"));
        AppDriver.snap(page, "free-gems");

        // left is the number of chances that remain after this round's ad, counting 2, 1, then 0,
        // and the dialog's content must repeat it.
        for (int left = 2; left >= 0; left--) {
            AppDriver.click(page, R.id.cl_container);
            // The dialog does not appear at once, so the test polls the parent fragment manager
            // for its tag.
            AppDriver.waitFor(() -> gems.getParentFragmentManager().findFragmentByTag("watchAdRewardDialog") != null);
            DialogFragment reward = (DialogFragment) gems.getParentFragmentManager().findFragmentByTag("watchAdRewardDialog");
            assertEquals("You got 10 gems", ((TextView) reward.requireView().findViewById(R.id.tv_title)).getText().toString());
            assertEquals(left + " chances left today", ((TextView) reward.requireView().findViewById(R.id.tv_content)).getText().toString());
            AppDriver.assertDrawn(reward.requireView().findViewById(R.id.tv_title));
            AppDriver.assertDrawn(reward.requireView().findViewById(R.id.tv_content));
            // Only the first round's dialog is snapshotted.
            if (left == 2) AppDriver.snap(reward.requireDialog(), page, "ad-reward");
            AppDriver.tap(reward.requireView().findViewById(R.id.tv_confirm));
            // Waiting until the dialog is gone stops the next round's lookup from finding this
            // one.
            AppDriver.waitFor(() -> gems.getParentFragmentManager().findFragmentByTag("watchAdRewardDialog") == null);
        }
        // Three rounds at 10 gems each: the server balance must be before + 30.
        assertEquals(before + 30, CoinStoreTest.account(app.server).get("gemsBalance").getAsInt());
        assertEquals("Get 10 free gems for each ad (0 left)", desc.getText().toString());
        // With 0 chances left the tap must raise a toast, and the unchanged balance after it shows
        // no fourth reward was granted.
        AppDriver.click(page, R.id.cl_container);
        assertNotNull("with no chances left a tip shows and no ad plays", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 30, CoinStoreTest.account(app.server).get("gemsBalance").getAsInt());
    }
}
