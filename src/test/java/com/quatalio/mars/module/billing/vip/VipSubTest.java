package com.quatalio.mars.module.billing.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.billing.channel.PayChannelsFragment;
import com.quatalio.mars.module.billing.coin.CoinStoreTest;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The VIP page, opened from Mine's VIP row. */
@RunWith(RobolectricTestRunner.class)
public class VipSubTest {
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
    public void mineOpensTheVipPageWhoseSubscribeEndsUnpaidAndWhoseCloseAsksBeforeLeaving() {
        EkkoMainActivity home = app.signIn("google-vip-1");
        ((ViewGroup) home.findViewById(R.id.home_bar)).getChildAt(4).performClick();
        AppDriver.idle();
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("f4");
        assertTrue(mine.requireView().findViewById(R.id.cl_vip).performClick());
        Intent open = AppDriver.waitForStarted(home);
        EkkoVipSubActivity page = (EkkoVipSubActivity) app.launch(open);

        RecyclerView rows = CoinStoreTest.shownList(page.getWindow().getDecorView(), R.id.sub_item, 2);
        assertTrue(rows.getChildAt(0).findViewById(R.id.parent).performClick());
        AppDriver.click(page, R.id.real_sub);
        PayChannelsFragment sheet = (PayChannelsFragment) page.getSupportFragmentManager().findFragmentByTag("PayChannelsFragment");
        assertNotNull("subscribe opens the channel sheet", sheet);
        RecyclerView channels = CoinStoreTest.shownList(sheet.requireView(), R.id.recycle_view, 3);
        assertTrue(channels.getChildAt(0).performClick());
        AppDriver.idle();
        assertEquals(0, CoinStoreTest.account(app.server).get("vipExpired").getAsLong());

        AppDriver.click(page, R.id.iv_close);
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue("closing asks first", quit.isShowing() && !page.isFinishing());
        assertTrue(quit.findViewById(R.id.btn_quit).performClick());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aVipMustConfirmBeforeSubscribingAgain() {
        EkkoMainActivity home = app.signIn("google-vip-2");
        CoinStoreTest.account(app.server).addProperty("vipExpired", System.currentTimeMillis() / 1000 + 30 * 86400);
        ((ViewGroup) home.findViewById(R.id.home_bar)).getChildAt(4).performClick();
        AppDriver.idle();
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("f4");
        AppDriver.waitFor(com.quatalio.mars.app.user.AccountManager.getInstance()::isVip, () -> "Mine does not learn the account is VIP");
        assertTrue(mine.requireView().findViewById(R.id.cl_vip).performClick());
        EkkoVipSubActivity page = (EkkoVipSubActivity) app.launch(AppDriver.waitForStarted(home));
        RecyclerView rows = CoinStoreTest.shownList(page.getWindow().getDecorView(), R.id.sub_item, 2);
        assertTrue(rows.getChildAt(0).findViewById(R.id.parent).performClick());

        AppDriver.click(page, R.id.real_sub);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(R.id.no).performClick());
        AppDriver.idle();
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("PayChannelsFragment"));

        AppDriver.click(page, R.id.real_sub);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick());
        AppDriver.idle();
        assertNotNull("confirming starts the purchase", page.getSupportFragmentManager().findFragmentByTag("PayChannelsFragment"));
    }
}
