/*
 * Robolectric tests for the recharge dialog that a call screen opens: a deep link starts a call to
 * caller 200001, and the dialog appears in the CallFragment's child fragment manager. setUp stops
 * any leftover first-recharge countdown and grants camera and audio permissions up front so the
 * call screen's permission checks pass. The tests reuse CoinStoreTest's account lookup, list
 * layout and countdown sign-in. The first test follows one unpaid Google Play pick and checks that
 * the balance, the dialog and the call stay as they were. The second checks the first-recharge
 * offer row while its countdown runs.
 */
package com.quatalio.mars.module.billing.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.billing.channel.PayChannelsFragment;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.live.EkkoLiveActivity;
import com.quatalio.mars.module.live.ui.CallFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.countdown.CountDownManager;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmClient;

/** The recharge dialog a call opens when the gems don't pay a minute: buying in it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRechargeTest {
    /**
     * Created in setUp for each test and stopped in tearDown.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The first-recharge row shows only while its countdown runs: one left by another test is stopped.
        CountDownManager.getInstance().stopCountDown();
        app = new AppDriver();
        // Granted after the driver exists, through the shadow of the running application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Calls Alina, who asks 60 gems a minute (a new account has fewer): the call's recharge dialog opens. */
    private LiveRechargeDialogFragment callAlina(EkkoMainActivity home) {
        EkkoLiveActivity live = (EkkoLiveActivity) app.deepLink(home, "ekko://make_call?callerId=200001");
        CallFragment call = (CallFragment) AppDriver.shown(live, CallFragment.class);
        // A one-element array lets the lambda store the found fragment, since a lambda cannot
        // assign a local variable.
        LiveRechargeDialogFragment[] dialog = new LiveRechargeDialogFragment[1];
        AppDriver.waitFor(() -> (dialog[0] = (LiveRechargeDialogFragment) call.getChildFragmentManager()
                .findFragmentByTag(LiveRechargeDialogFragment.TAG)) != null);
        return dialog[0];
    }

    @Test
    public void aSkuPickedInTheCallsRechargeDialogEndsUnpaidAndTheDialogStaysWithTheBalanceAsItWas() throws Exception {
        EkkoMainActivity home = app.signIn("google-live-recharge-1");
        int before = CoinStoreTest.account(app.server).get("gemsBalance").getAsInt();
        LiveRechargeDialogFragment dialog = callAlina(home);
        Activity live = dialog.requireActivity();
        // Every SKU row is drawn in the dialog, over the call screen.
        RecyclerView skus = dialog.requireView().findViewById(R.id.recycle_view);
        // Each poll runs 20 ms of main-looper time, until both the adapter count and the child
        // count are 2.
        AppDriver.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return skus.getAdapter() != null && skus.getAdapter().getItemCount() == 2 && skus.getChildCount() == 2;
        }, () -> "the dialog shows " + skus.getChildCount() + " rows");
        AppDriver.snap(dialog.requireDialog(), live, "live-recharge");
        AppDriver.assertDrawn(skus.getChildAt(1).findViewById(R.id.price));
        assertEquals("100", ((TextView) skus.getChildAt(0).findViewById(R.id.tv_coins)).getText().toString());
        AppDriver.tap(skus.getChildAt(0));
        PayChannelsFragment sheet = (PayChannelsFragment) dialog.getChildFragmentManager().findFragmentByTag("PayChannelsFragment");
        assertNotNull("the channel sheet opens", sheet);
        // shownList lays the sheet's list out itself and checks no drawing, unlike shownChannels.
        RecyclerView channels = CoinStoreTest.shownList(sheet.requireView(), R.id.recycle_view, 3);
        assertEquals("Google Play", ((TextView) channels.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Google Play answers unpaid: the sheet closes, the dialog stays for another pick, nothing is credited.
        AppDriver.tap(channels.getChildAt(0));
        AppDriver.waitFor(() -> dialog.getChildFragmentManager().findFragmentByTag("PayChannelsFragment") == null);
        assertTrue(dialog.isAdded());
        assertEquals(before, CoinStoreTest.account(app.server).get("gemsBalance").getAsInt());
        // No call invitation was sent and no channel joined while the dialog stood in the way.
        assertNull(RtmClient.sentLocalInvitation());
        assertNull(RtcEngine.joinedChannel());
    }

    @Test
    public void whileTheFirstRechargeCountdownRunsTheDialogOffersItsSkuFirstWithTheTimeLeft() throws Exception {
        EkkoMainActivity home = CoinStoreTest.signInWhileTheFirstRechargeCountsDown(app, "google-live-first-1");
        LiveRechargeDialogFragment dialog = callAlina(home);
        Activity live = dialog.requireActivity();
        RecyclerView skus = dialog.requireView().findViewById(R.id.recycle_view);
        // Steps of 400 ms until three rows exist and the first row's time text is non-empty.
        AppDriver.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            return skus.getChildCount() == 3 && ((TextView) skus.getChildAt(0).findViewById(R.id.tv_time)).length() > 0;
        }, () -> "the dialog shows " + skus.getChildCount() + " rows");
        View first = skus.getChildAt(0);
        assertEquals("300", ((TextView) first.findViewById(R.id.tv_coins)).getText().toString());
        for (int id : new int[] {R.id.tv_coins, R.id.tv_time, R.id.tv_price}) AppDriver.assertDrawn(first.findViewById(id));
        // The last of the three rows is drawn too, not only the offer.
        AppDriver.assertDrawn(skus.getChildAt(2));
        // The row is one offer: no copy of the dialog's Close picture or SKU list stands in it.
        assertNull(first.findViewById(R.id.ivClose));
        assertNull(first.findViewById(R.id.recycle_view));
        AppDriver.snap(dialog.requireDialog(), live, "live-recharge-first");
        AppDriver.tap(first);
        // Checked right after the tap, in the dialog's own child fragment manager.
        assertNotNull("the offer opens the channel sheet", dialog.getChildFragmentManager().findFragmentByTag("PayChannelsFragment"));
    }
}
