package com.quatalio.mars.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.download.manager.DownloadManager;
import app.download.manager.GiftPrefabCache;
import com.google.gson.JsonObject;
import com.live.message.model.GiftMsg;
import com.live.message.model.MessageCustom;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.app.sdks.LiveManager;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.deeplink.EkkoDeepLinkActivity;
import com.quatalio.mars.module.billing.coin.LiveRechargeDialogFragment;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.live.ui.CallFragment;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.data.model.faceu.UserClickLikeResponse;
import com.quatalio.mars.data.model.match.MatchAnchorItem;
import com.quatalio.mars.module.faceu.FaceFragment;
import com.quatalio.mars.module.live.ui.AutoCallFragment;
import com.quatalio.mars.module.live.ui.FaceLiveFragment;
import app.network.UserRequests;
import com.quatalio.mars.module.live.ui.EndCallFragment;
import com.quatalio.mars.module.live.ui.MockLiveFragment;
import com.quatalio.mars.module.billing.coin.MockLiveRechargeDialogFragment;
import com.quatalio.mars.module.live.ui.RingFragment;
import com.quatalio.mars.dialog.ReminderBlurDialog;
import app.config.ConfigStore;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import app.countdown.PriceHelper;

import io.agora.rtc.RtcEngine;
import com.tencent.imsdk.v2.V2TIMManager;

import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** Video calls from the app's start: the far side is played through the Agora stand-ins' hooks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CallTest {
    /** Alina in data.json: 60 gems a minute. */
    private static final String ANCHOR = "200001";

    /**
     * The driver for one test, made in setUp and stopped last in tearDown.
     */
    private AppDriver app;
    /**
     * Every controller launch builds, in launch order; tearDown destroys those still alive.
     */
    private final java.util.List<ActivityController<? extends Activity>> launched = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // Both permissions are granted before any call screen starts, so no test meets a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // The call engine outlives the test: a call still up is ended on the server.
        LiveManager.getInstance().hangUpInvitations();
        // status() returns -1 while the LiveData holds nothing, so an unset status also keeps this
        // waiting until a real 0 arrives.
        AppDriver.waitFor(() -> status() == 0);
        // The call screens observe the call engine: their views go with the test.
        for (ActivityController<? extends Activity> c : launched) {
            // Only activities not yet destroyed go through pause, stop and destroy, in that order.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // The driver stops after the screens that used it are gone.
        app.stop();
    }

    /**
     * Edits the store's "newAccount" object; tests call it before signIn, and the charges checked
     * later, counted down from 500, show the new account starts from this balance.
     */
    private void newAccountsHave(long gems) {
        app.server.store().getAsJsonObject("newAccount").addProperty("gemsBalance", gems);
    }

    /**
     * Looks up the signed-in account in the store's "accounts" by UserCenter's id, and throws
     * AssertionError when none matches.
     */
    private JsonObject account() {
        String id = UserCenter.getUserId();
        for (var e : app.server.store().getAsJsonArray("accounts")) {
            if (id.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + id);
    }

    /**
     * Loads the activity class named by the intent's component and sets it up through Robolectric,
     * then idles; the intent must be explicit, since a null component throws. A missing class
     * becomes an AssertionError.
     */
    private Activity launch(Intent intent) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            launched.add(c);
            AppDriver.idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens an ekko:// link as the system does: the link activity, then home, then what home starts. */
    private Activity openLink(String uri) {
        // The link activity gets ACTION_VIEW with the parsed URI and an explicit class, as the
        // system would deliver it.
        Activity link = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setClass(RuntimeEnvironment.getApplication(), EkkoDeepLinkActivity.class));
        // The link activity's first started intent is expected to be home.
        Activity home = launch(AppDriver.nextStarted(link));
        // Home's next started activity is the screen the link asks for, such as the call screen.
        return launch(AppDriver.waitForStarted(home));
    }

    /**
     * Unboxing a null Integer would throw, so an unset LiveData maps to -1, which matches none of
     * the statuses the tests wait for.
     */
    private static int status() {
        Integer s = LiveManager.getInstance().getLiveStatusLiveData().getValue();
        return s == null ? -1 : s;
    }

    private static void waitForStatus(int wanted) {
        // The failure message is built only on failure, from the status at that moment.
        AppDriver.waitFor(() -> status() == wanted, () -> "call status " + status() + ", not " + wanted);
    }

    @Test
    public void aCallWithEnoughGemsConnectsIsChargedEachMinuteAndTheSummaryShowsTheServersCharge() throws Exception {
        CallFragment call = connectCall("google-call-1");
        // Two minutes in the call: each synced minute is charged on the server.
        for (int minute = 1; minute <= 2; minute++) {
            // Each round runs 60 s of looper time; the expected balance is 500 − 60 × minute, so
            // 440 after the first and 380 after the second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            long expected = 500 - 60L * minute;
            // The server charges on its own thread, so the balance is polled rather than read
            // once.
            AppDriver.waitFor(() -> account().get("gemsBalance").getAsLong() == expected,
                    () -> "balance " + account().get("gemsBalance"));
        }
        // The user hangs up, thinks again (Cancel keeps the call), then hangs up and quits.
        AppDriver.tap(call.getDataBinding().conversationLayout.ivClose);
        android.app.Dialog dialog = quitDialog();
        AppDriver.snap(dialog, call.requireActivity(), "call-quit");
        // Cancel must close the dialog and leave the call at status 6, the status it reached once
        // the anchor joined.
        AppDriver.tap(dialog.findViewById(com.quatalio.mars.R.id.btn_cancel));
        assertTrue(!dialog.isShowing());
        assertEquals(6, status());
        quitByTaps(call);
        // The summary screen is whatever the call activity started when it quit.
        Activity end = launch(AppDriver.waitForStarted(call.requireActivity()));
        EndCallFragment summary = (EndCallFragment) AppDriver.shown((EkkoLiveActivity) end, EndCallFragment.class);
        assertNotNull(summary);
        android.widget.TextView cost = summary.requireView().findViewById(com.quatalio.mars.R.id.tv_call_cost);
        // 120 is two minutes at 60 gems.
        AppDriver.waitFor(() -> "120".contentEquals(cost.getText()), () -> "call cost " + cost.getText());
        // 380 is 500 less the 120 charged.
        assertEquals("380", ((android.widget.TextView) summary.requireView().findViewById(com.quatalio.mars.R.id.tv_balance)).getText().toString());
        // After quitting, no RTC channel is joined.
        assertNull(RtcEngine.joinedChannel());
        // Each number stands beside the word that says what it is.
        for (int label : new int[] {com.quatalio.mars.R.string.end_call_duration, com.quatalio.mars.R.string.end_call_call_cost,
                com.quatalio.mars.R.string.end_call_gift_cost, com.quatalio.mars.R.string.end_call_balance}) {
            // Each label is found by its text, so a missing or renamed string fails here.
            AppDriver.assertDrawn(AppDriver.withText(summary.requireView(), end.getString(label)));
        }
        for (int id : new int[] {com.quatalio.mars.R.id.tv_duration, com.quatalio.mars.R.id.tv_call_cost, com.quatalio.mars.R.id.tv_gift_cost, com.quatalio.mars.R.id.tv_balance}) {
            AppDriver.assertDrawn(summary.requireView().findViewById(id));
        }
        AppDriver.snap(end, "call-summary");
        AppDriver.tap(summary.requireView().findViewById(com.quatalio.mars.R.id.btn_confirm));
        assertTrue(end.isFinishing());
    }

    @Test
    public void aCallWithTooFewGemsOpensTheRechargeDialogAndRingsNobody() {
        app.signIn("google-call-2");
        Activity live = openLink("ekko://make_call?callerId=" + ANCHOR);
        CallFragment call = (CallFragment) AppDriver.shown((EkkoLiveActivity) live, CallFragment.class);
        assertNotNull(call);
        // Waits for the recharge dialog among the call's child fragments; on failure the message
        // shows the status, the anchor's unit price, the local gem balance, the child fragments
        // and whether the activity is finishing.
        AppDriver.waitFor(() -> call.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveRechargeDialogFragment),
                () -> "status " + status() + " price " + PriceHelper.getInstance().getUnitPrice(ANCHOR).getPrice() + " gems "
                        + com.quatalio.mars.app.user.AccountManager.getInstance().getGemsBalance() + " " + call.getChildFragmentManager().getFragments() + live.isFinishing());
        // No invitation sent, no channel joined and status back at 0: the call never started.
        assertNull(RtmClient.sentLocalInvitation());
        assertNull(RtcEngine.joinedChannel());
        assertEquals(0, status());
    }

    /** The anchor invites the app over RTM: the ring screen opens for the caller. */
    private RingFragment ringFromAnchor(Activity home) {
        AppDriver.waitFor(() -> RtmClient.loggedInUserId() != null); // the app logs in to RTM after sign-in
        // nanoTime makes each channel id unique; the payload's callType is 0.
        RemoteInvitation invitation = RtmClient.sendRemoteInvitation(ANCHOR, "ring-" + System.nanoTime(), "{\"callType\":0}");
        // Kept in the field so the test can read the answer recorded for this invitation.
        ringing = invitation;
        // The ring screen is the activity home starts when the invitation arrives.
        Activity live = launch(AppDriver.waitForStarted(home));
        RingFragment ring = (RingFragment) AppDriver.shown((EkkoLiveActivity) live, RingFragment.class);
        assertNotNull(ring);
        assertEquals(View.VISIBLE, ring.getDataBinding().connectingLayout.getRoot().getVisibility());
        assertEquals("Alina is calling you", ring.getDataBinding().connectingLayout.tvAwaiting.getText().toString());
        try { AppDriver.snap(live, "call-ring"); } catch (java.io.IOException e) { throw new AssertionError(e); }
        return ring;
    }

    /**
     * The invitation last sent by ringFromAnchor; null until a test rings.
     */
    private RemoteInvitation ringing;

    @Test
    public void anIncomingCallRingsAndAnsweredConnectsOnTheServer() {
        // 500 gems cover the anchor's price, unlike the unfunded account of the next test.
        newAccountsHave(500);
        RingFragment ring = ringFromAnchor(app.signIn("google-call-3"));
        // performClick returns true only if a click listener ran.
        assertTrue(ring.getDataBinding().connectingLayout.llAnswer.performClick());
        AppDriver.waitFor(() -> "accepted".equals(RtmClient.remoteInvitationAnswer(ringing)));
        // The app must join the channel named in the invitation itself.
        assertEquals(ringing.getChannelId(), RtcEngine.joinedChannel());
        // The anchor's RTC uid is the numeric form of ANCHOR.
        RtcEngine.userJoined(Integer.parseInt(ANCHOR));
        // Status 6 follows only once the anchor has joined the channel.
        waitForStatus(6);
        assertEquals(View.VISIBLE, ring.getDataBinding().conversationLayout.getRoot().getVisibility());
        // A text search of the whole liveCalls array, enough to show the server recorded a call
        // for this channel.
        assertTrue(app.server.store().getAsJsonArray("liveCalls").toString().contains(ringing.getChannelId()));
    }

    @Test
    public void answeringWithTooFewGemsOpensTheRechargeDialogAndLeavesTheInvitationUnanswered() {
        // No gems are set before sign-in, so answering cannot be paid for.
        RingFragment ring = ringFromAnchor(app.signIn("google-call-11"));
        assertTrue(ring.getDataBinding().connectingLayout.llAnswer.performClick());
        AppDriver.idle();
        assertTrue(ring.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveRechargeDialogFragment));
        // A null answer means the app neither accepted nor refused the invitation.
        assertNull(RtmClient.remoteInvitationAnswer(ringing));
        assertNull(RtcEngine.joinedChannel());
    }

    @Test
    public void anIncomingCallHungUpIsRefusedAndTheScreenCloses() {
        RingFragment ring = ringFromAnchor(app.signIn("google-call-4"));
        assertTrue(ring.getDataBinding().connectingLayout.llHangup.performClick());
        AppDriver.waitFor(() -> "refused".equals(RtmClient.remoteInvitationAnswer(ringing)));
        // Refusing finishes the ring screen and leaves no call in progress.
        assertTrue(ring.requireActivity().isFinishing());
        assertEquals(0, status());
    }

    @Test
    public void anAutoCallRingsWithTheAnchorAndHangsUpByItselfUnlessAnswered() {
        // A TestScheduler replaces the computation scheduler, so the test moves the hang-up clock
        // by hand.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            app.signIn("google-call-5");
            // The hang-up timer is subscribed on the io scheduler: at once, so it starts on the clock's 0 however busy the machine.
            RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
            Activity live = openLink("ekko://auto_call?callerId=" + ANCHOR);
            AutoCallFragment auto = (AutoCallFragment) AppDriver.shown((EkkoLiveActivity) live, AutoCallFragment.class);
            assertNotNull(auto);
            // Status 3 is the one the outgoing ring holds before any answer.
            assertEquals(3, status());
            assertEquals("Alina", auto.getDataBinding().connectingLayout.tvName.getText().toString());
            // 17 s in, the call screen must still be up.
            clock.advanceTimeBy(17, TimeUnit.SECONDS);
            AppDriver.idle();
            assertTrue(!live.isFinishing());
            // 8 s more, 25 in all, and the screen must finish by itself; the timer therefore fires
            // after 17 s and by 25 s.
            clock.advanceTimeBy(8, TimeUnit.SECONDS);
            AppDriver.waitFor(live::isFinishing);
            assertEquals(0, status());
        } finally {
            // Resetting in finally puts both schedulers back even when an assert fails, so later
            // tests do not run on this clock.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aMockCallShowsTheAnchorThenTheCountdownTipWhichOpensTheRecharge() throws Exception {
        app.signIn("google-call-6");
        // Layla has no recorded video among the fake calls: the call shows her without one.
        Activity live = openLink("ekko://receive_mock?callerId=200003&url=media/none.mp4&mute=1");
        MockLiveFragment mock = (MockLiveFragment) AppDriver.shown((EkkoLiveActivity) live, MockLiveFragment.class);
        assertNotNull(mock);
        // It answers by itself once the anchor's video is ready.
        AppDriver.waitFor(() -> {
            // Each poll moves 200 ms of looper time, so the mock call's own timers can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return mock.getCompleted();
        });
        assertEquals("Layla", mock.getDataBinding().conversationLayout.videoName.getText().toString());
        AppDriver.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return mock.getDataBinding().tips.getVisibility() == View.VISIBLE;
        });
        // The call counts its time (each second, on a timer of its own): the recharge shows it.
        AppDriver.waitFor(() -> mock.getDataBinding().conversationLayout.tvCurrentTime.length() > 0);
        AppDriver.tap(mock.getDataBinding().tips);
        // Tapping the tip adds the recharge dialog to the mock call's child fragments under its
        // TAG.
        var recharge = (MockLiveRechargeDialogFragment) mock.getChildFragmentManager().findFragmentByTag(MockLiveRechargeDialogFragment.TAG);
        assertNotNull(recharge);
        // The packages the billing service lists, each with its gems and price; a tap selects one.
        androidx.recyclerview.widget.RecyclerView rows = recharge.requireView().findViewById(com.quatalio.mars.R.id.rv_items);
        // At least two rows are needed, since the second is tapped below.
        AppDriver.waitFor(() -> rows.getChildCount() > 1, () -> "the recharge lists its packages");
        AppDriver.idle();
        View second = rows.getChildAt(1);
        AppDriver.assertDrawn(second.findViewById(com.quatalio.mars.R.id.coins_num));
        AppDriver.assertDrawn(second.findViewById(com.quatalio.mars.R.id.coin_price));
        for (int id : new int[] {com.quatalio.mars.R.id.tv_name, com.quatalio.mars.R.id.tv_count, com.quatalio.mars.R.id.btn_confirm}) {
            AppDriver.assertDrawn(recharge.requireView().findViewById(id));
        }
        AppDriver.snap(recharge.requireDialog(), live, "mock-recharge");
        AppDriver.tap(second);
        // Selection is single: the tapped row is selected and the first one no longer is.
        assertTrue(rows.getChildAt(1).isSelected() && !rows.getChildAt(0).isSelected());
        AppDriver.tap(recharge.requireView().findViewById(com.quatalio.mars.R.id.tv_close));
        assertNull(mock.getChildFragmentManager().findFragmentByTag(MockLiveRechargeDialogFragment.TAG));
    }

    /** From the start, calls Alina with 500 gems through ekko://make_call; she answers and joins. */
    private CallFragment connectCall(String googleId) {
        // Uses 500 gems and does nothing while the anchor is being rung.
        return connectCall(googleId, 500, () -> { });
    }

    /**
     * Sets the new account's gems, signs in, opens the make_call link and waits for the invitation
     * and status 3; ringing runs there, before the anchor accepts, so a test can change settings
     * for the in-call part. Accepting comes before userJoined, the order in which the call reaches
     * status 6.
     */
    private CallFragment connectCall(String googleId, long gems, Runnable ringing) {
        newAccountsHave(gems);
        app.signIn(googleId);
        Activity live = openLink("ekko://make_call?callerId=" + ANCHOR);
        CallFragment call = (CallFragment) AppDriver.shown((EkkoLiveActivity) live, CallFragment.class);
        assertNotNull(call);
        // The app joins its channel and rings the anchor.
        AppDriver.waitFor(() -> RtmClient.sentLocalInvitation() != null);
        // The invitation must go to the anchor named in the link.
        assertEquals(ANCHOR, RtmClient.sentLocalInvitation().getCalleeId());
        waitForStatus(3);
        assertEquals(View.VISIBLE, call.getDataBinding().connectingLayout.getRoot().getVisibility());
        try { AppDriver.snap(live, "call-connecting"); } catch (java.io.IOException e) { throw new AssertionError(e); }
        ringing.run();
        // The anchor answers and joins: the server starts billing and the in-call screen shows.
        RtmClient.acceptLocalInvitation("");
        RtcEngine.userJoined(Integer.parseInt(ANCHOR));
        // Small looper steps let the acceptance and the join be handled before status 6 is
        // checked.
        runUntil(() -> status() == 6, () -> "call status " + status());
        assertEquals(View.VISIBLE, call.getDataBinding().conversationLayout.getRoot().getVisibility());
        return call;
    }

    @Test
    public void inACallTheAnchorsMessagesAndTheUsersOwnShowInTheCallChat() throws Exception {
        CallFragment call = connectCall("google-call-7");
        var conversation = call.getDataBinding().conversationLayout;
        androidx.recyclerview.widget.RecyclerView chat = conversation.rvChat;
        // Messages are delivered only after the IM login has completed.
        AppDriver.waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        // receiveMessage reports whether the message was delivered to the app.
        assertTrue(V2TIMManager.receiveMessage(ANCHOR, V2TIMManager.getMessageManager().createTextMessage("Hi there")));
        // (Each test's application adds its IM listener to the IM stand-in, which outlives it: a
        // message may show once per application.)
        AppDriver.waitFor(() -> chat.getAdapter().getItemCount() >= 1);
        // The count is captured rather than assumed to be one, for the reason given above.
        int shown = chat.getAdapter().getItemCount();
        AppDriver.snap(call.requireActivity(), "call");
        AppDriver.assertDrawn(chat.getChildAt(0));
        AppDriver.tap(conversation.ivMessage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the input slides up
        View input = conversation.inputView;
        EditText field = input.findViewById(com.quatalio.mars.R.id.et_input);
        AppDriver.tap(field);
        field.setText("Hello");
        AppDriver.snap(call.requireActivity(), "call-input");
        AppDriver.tap(input.findViewById(com.quatalio.mars.R.id.ib_send));
        // Sending adds exactly one chat row.
        assertEquals(shown + 1, chat.getAdapter().getItemCount());
    }

    /**
     * The server's moderation verdict over RTM: pass changes nothing; any other verdict for the
     * joined channel blurs the video and the reminder says why; its box stores the choice at once,
     * Remove unblurs the video, and the call goes on.
     */
    @Test
    public void aModerationVerdictOtherThanPassBlursTheVideoAndTheReminderSaysWhy() throws Exception {
        CallFragment call = connectCall("google-call-8");
        var conversation = call.getDataBinding().conversationLayout;
        String channel = RtcEngine.joinedChannel();
        // A pass verdict for the joined channel.
        RtmClient.sendPeerMessage("moderation", "{\"key\":\"appraiseYellow\",\"channelName\":\"" + channel + "\",\"result\":\"pass\"}");
        // Half a second of real time with nothing to poll for, since the pass must change nothing.
        long settled = System.currentTimeMillis() + 500;
        AppDriver.waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(call.getChildFragmentManager().findFragmentByTag(ReminderBlurDialog.TAG));
        // The same channel, with a verdict other than pass.
        RtmClient.sendPeerMessage("moderation", "{\"key\":\"appraiseYellow\",\"channelName\":\"" + channel + "\",\"result\":\"porn\"}");
        AppDriver.waitFor(() -> call.getChildFragmentManager().findFragmentByTag(ReminderBlurDialog.TAG) != null, () -> "the reminder shows");
        AppDriver.idle();
        // The blur switch is checked by the time the reminder shows.
        assertTrue(conversation.blurSwitched.isChecked());
        var reminder = (androidx.fragment.app.DialogFragment) call.getChildFragmentManager().findFragmentByTag(ReminderBlurDialog.TAG);
        View words = reminder.requireView();
        AppDriver.assertDrawn(AppDriver.withText(words, call.getString(com.quatalio.mars.R.string.blur_reminder_content)));
        AppDriver.snap(reminder.requireDialog(), call.requireActivity(), "call-blur-reminder");
        CheckBox check = words.findViewById(com.quatalio.mars.R.id.check);
        assertEquals(call.getString(com.quatalio.mars.R.string.blur_reminder_check), check.getText().toString());
        // A tap stores the choice at once, before the reminder closes.
        AppDriver.tap(check);
        assertTrue(ConfigStore.getOrCreateInstance().getBoolean("blur_switcher"));
        AppDriver.tap(check); // (the store outlives the test)
        assertTrue(!ConfigStore.getOrCreateInstance().getBoolean("blur_switcher"));
        AppDriver.tap(words.findViewById(com.quatalio.mars.R.id.remove));
        assertTrue(!conversation.blurSwitched.isChecked());
        assertNull(call.getChildFragmentManager().findFragmentByTag(ReminderBlurDialog.TAG));
        // The call stays at status 6 throughout.
        assertEquals(6, status());
    }

    @Test
    public void aLikedFaceUAnchorIsCalledAtOnceAndTheCallConnects() {
        newAccountsHave(500);
        EkkoMainActivity home = app.signIn("google-call-9");
        FaceFragment face = (FaceFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        assertNotNull(face);
        // The like animation of a matched anchor who was online ends the FaceU card.
        AnchorInfo[] anchor = new AnchorInfo[1];
        // Fetches the anchor's info from the server; the callback fills the array later.
        UserRequests.fetchAnchorInfo(ANCHOR, info -> anchor[0] = info);
        AppDriver.waitFor(() -> anchor[0] != null);
        MatchAnchorItem item = new MatchAnchorItem();
        item.setAnchorInfo(anchor[0]);
        UserClickLikeResponse liked = new UserClickLikeResponse();
        // State 1 on the like response, passed with a card for the anchor to animateEnd directly.
        liked.setState(1);
        face.animateEnd(item, liked);
        // animateEnd makes home start the FaceU call screen.
        Activity live = launch(AppDriver.waitForStarted(home));
        FaceLiveFragment call = (FaceLiveFragment) AppDriver.shown((EkkoLiveActivity) live, FaceLiveFragment.class);
        assertNotNull(call);
        AppDriver.waitFor(() -> RtmClient.sentLocalInvitation() != null);
        assertEquals(ANCHOR, RtmClient.sentLocalInvitation().getCalleeId());
        RtmClient.acceptLocalInvitation("");
        // After acceptance this call waits at status 4 until the anchor joins, then reaches 6.
        waitForStatus(4);
        RtcEngine.userJoined(Integer.parseInt(ANCHOR));
        waitForStatus(6);
        assertEquals(View.VISIBLE, call.getDataBinding().conversationLayout.getRoot().getVisibility());
        // The server's verdict blurs the video: Keep closes the reminder and the video stays blurred.
        RtmClient.sendPeerMessage("moderation", "{\"key\":\"appraiseYellow\",\"channelName\":\"" + RtcEngine.joinedChannel() + "\",\"result\":\"porn\"}");
        AppDriver.waitFor(() -> call.getChildFragmentManager().findFragmentByTag(ReminderBlurDialog.TAG) != null, () -> "the reminder shows");
        AppDriver.idle();
        var reminder = (androidx.fragment.app.DialogFragment) call.getChildFragmentManager().findFragmentByTag(ReminderBlurDialog.TAG);
        // Keep closes the reminder but leaves the blur switch on.
        AppDriver.tap(reminder.requireView().findViewById(com.quatalio.mars.R.id.keep));
        assertNull(call.getChildFragmentManager().findFragmentByTag(ReminderBlurDialog.TAG));
        assertTrue(call.getDataBinding().conversationLayout.blurSwitched.isChecked());
    }

    @Test
    public void inACallTheGiftPanelShowsTheServersGiftsAPickedGiftIsChargedSentAndPlayedItsRechargeOpensTheStoreAndATapAboveClosesIt() throws Exception {
        CallFragment call = connectCall("google-call-12");
        var conversation = call.getDataBinding().conversationLayout;
        AppDriver.tap(conversation.ivGift);
        View[] rose = new View[1];
        // Waits until the panel shows a "10" among the server's gifts and keeps that view; on
        // failure the message lists every text in the panel.
        runUntil(() -> (rose[0] = com.quatalio.im.chat.ChatTest.find(conversation.giftsView, "10")) != null,
                () -> "the panel lists the server's gifts: " + com.quatalio.im.chat.ChatTest.texts(conversation.giftsView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the panel slides up
        AppDriver.snap(call.requireActivity(), "call-gifts");
        View gift = rose[0];
        while (!gift.hasOnClickListeners()) gift = (View) gift.getParent();
        // orElseThrow fails the test if the props hold no gift titled Rose.
        VPBProp sentRose = DownloadManager.getInstance().getProps().stream().filter(p -> "Rose".equals(p.title)).findFirst().orElseThrow();
        // The Rose's animation starts uncached, so the first send must download it.
        assertTrue(!GiftPrefabCache.isCached(sentRose));
        AppDriver.tap(gift);
        // The account starts at 500, so 490 means one 10-gem gift was charged.
        AppDriver.waitFor(() -> account().get("gemsBalance").getAsLong() == 490, () -> "balance " + account().get("gemsBalance"));
        // The Rose's animation was not cached: it is downloaded; the gift goes to Alina over IM.
        runUntil(() -> GiftPrefabCache.isCached(sentRose), () -> "the Rose's animation is downloaded");
        // The last IM message to the anchor, its custom data decoded from UTF-8 into a
        // MessageCustom.
        MessageCustom sent = MessageCustom.decodeMsg(new String(com.quatalio.im.chat.ChatTest.lastMessage(ANCHOR).getCustomElem().getData(), java.nio.charset.StandardCharsets.UTF_8));
        assertEquals("gift", sent.getBusinessID());
        assertEquals("Rose", sent.getContent(GiftMsg.class).getGiftName());
        // Sent again, the cached animation plays.
        Object shown = conversation.webpAnimView.getController();
        AppDriver.tap(gift);
        // The animation must play from the cached file, given as a file URI.
        String played = Uri.fromFile(new java.io.File(GiftPrefabCache.getSource(sentRose).first)).toString();
        runUntil(() -> conversation.webpAnimView.getController() != shown && String.valueOf(conversation.webpAnimView.getController()).contains(played),
                () -> "the Rose's animation plays");
        // 480 after the second 10-gem send.
        assertEquals(480, account().get("gemsBalance").getAsLong());
        AppDriver.tap(conversation.giftsView.findViewById(com.quatalio.mars.R.id.btn_recharge));
        // The store opens in the call's child fragments under the tag "CoinStore".
        var store = (androidx.fragment.app.DialogFragment) call.getChildFragmentManager().findFragmentByTag("CoinStore");
        assertNotNull(store);
        AppDriver.tap(store.requireView().findViewById(com.quatalio.mars.R.id.iv_close));
        assertNull(call.getChildFragmentManager().findFragmentByTag("CoinStore"));
        // A tap above the panel, on the anchor's name, closes it.
        AppDriver.tap(conversation.videoName);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the panel slides down
        // After 400 ms the panel has slid away and is gone.
        assertEquals(View.GONE, conversation.giftsView.getVisibility());
        AppDriver.snap(call.requireActivity(), "call-gifts-closed");
    }

    @Test
    public void theAnchorsGiftRequestInACallShowsItsCardAndItsSendButtonSendsTheGift() throws Exception {
        CallFragment call = connectCall("google-call-15");
        var conversation = call.getDataBinding().conversationLayout;
        // A custom IM message with businessID request_gift, naming the Rose and the anchor as
        // requester.
        String ask = "{\"businessID\":\"request_gift\",\"content\":{\"giftID\":\"1\",\"iconUrl\":\"media/gift_rose.png\",\"giftName\":\"Rose\",\"requesterID\":\"" + ANCHOR + "\"}}";
        assertTrue(V2TIMManager.receiveMessage(ANCHOR, V2TIMManager.getMessageManager()
                .createCustomMessage(ask.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        AppDriver.waitFor(() -> conversation.askGiftView.getVisibility() == View.VISIBLE, () -> "the request's card shows");
        AppDriver.snap(call.requireActivity(), "call-gift-request");
        AppDriver.tap(conversation.askGiftSendView);
        // One 10-gem Rose was charged: 500 becomes 490.
        AppDriver.waitFor(() -> account().get("gemsBalance").getAsLong() == 490, () -> "balance " + account().get("gemsBalance"));
        MessageCustom sent = MessageCustom.decodeMsg(new String(com.quatalio.im.chat.ChatTest.lastMessage(ANCHOR).getCustomElem().getData(), java.nio.charset.StandardCharsets.UTF_8));
        assertEquals("Rose", sent.getContent(GiftMsg.class).getGiftName());
        // The card hides once the gift is sent.
        runUntil(() -> conversation.askGiftView.getVisibility() == View.GONE, () -> "the card is hidden");
    }

    @Test
    public void inACallAPickedEmojiIsSentAndPlaysTheCameraSwitchesAndAReportEndsTheCall() throws Exception {
        CallFragment call = connectCall("google-call-14");
        var conversation = call.getDataBinding().conversationLayout;
        // The free-message balance before the emoji, to check that exactly one is spent.
        int free = account().get("freeMsgsBalance").getAsInt();
        AppDriver.tap(conversation.ivEmoji);
        // The picker is in the call's parent fragment manager, not its child one.
        var picker = (androidx.fragment.app.DialogFragment) call.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.quatalio.mars.module.live.ui.DynamicEmojiDialogFragment).findFirst().orElseThrow();
        View panel = picker.requireDialog().getWindow().getDecorView();
        com.airbnb.lottie.LottieAnimationView[] emoji = new com.airbnb.lottie.LottieAnimationView[1];
        // Waits for a Lottie view in the picker whose composition has loaded.
        runUntil(() -> (emoji[0] = AppDriver.find(panel, com.airbnb.lottie.LottieAnimationView.class)) != null
                && emoji[0].getComposition() != null, () -> "the picker shows smile.json");
        AppDriver.snap(picker.requireDialog(), call.requireActivity(), "call-emoji");
        // The tap goes to the animation's parent cell.
        AppDriver.tap((View) emoji[0].getParent());
        AppDriver.waitFor(() -> account().get("freeMsgsBalance").getAsInt() == free - 1, () -> "free messages " + account().get("freeMsgsBalance"));
        assertNotNull("the sent emoji plays in the call", conversation.lottie.getComposition());
        // The picker is dismissed before the camera switch, so it no longer covers the call
        // controls.
        picker.dismiss();
        AppDriver.idle();
        // The camera switch turns the camera the call sends.
        boolean front = RtcEngine.frontCamera();
        AppDriver.tap(conversation.ivCameraSwitch);
        // One tap flips whichever camera was in use.
        assertEquals(!front, RtcEngine.frontCamera());
        // A report with its reason reaches the server and ends the call: the summary opens.
        AppDriver.tap(conversation.ivReport);
        // The report dialog is in the call's child fragments under the tag "ReportDialog".
        var reportDialog = (androidx.fragment.app.DialogFragment) call.getChildFragmentManager().findFragmentByTag("ReportDialog");
        View report = reportDialog.requireView();
        for (int id : new int[] {com.quatalio.mars.R.id.tv_id, com.quatalio.mars.R.id.ll1, com.quatalio.mars.R.id.ll6, com.quatalio.mars.R.id.et, com.quatalio.mars.R.id.close}) {
            AppDriver.assertDrawn(report.findViewById(id));
        }
        AppDriver.snap(reportDialog.requireDialog(), call.requireActivity(), "call-report");
        AppDriver.tap(report.findViewById(com.quatalio.mars.R.id.ll3));
        // Picking a reason selects it and clears the first one.
        assertTrue(report.findViewById(com.quatalio.mars.R.id.ll3).isSelected() && !report.findViewById(com.quatalio.mars.R.id.ll1).isSelected());
        AppDriver.tap(report.findViewById(com.quatalio.mars.R.id.view_report));
        // The report has reached the server once the store has a "complaints" entry.
        AppDriver.waitFor(() -> app.server.store().has("complaints"));
        Activity end = launch(AppDriver.waitForStarted(call.requireActivity()));
        assertNotNull(AppDriver.shown((EkkoLiveActivity) end, EndCallFragment.class));
        // The report also leaves the RTC channel.
        assertNull(RtcEngine.joinedChannel());
    }

    /** Taps the call's close icon, then Quit in the dialog it opens. */
    private static void quitByTaps(CallFragment call) {
        // Opens the quit dialog, then taps its Quit button.
        AppDriver.tap(call.getDataBinding().conversationLayout.ivClose);
        AppDriver.tap(quitDialog().findViewById(com.quatalio.mars.R.id.btn_quit));
    }

    private static android.app.Dialog quitDialog() {
        // The first showing dialog that holds a Quit button; none makes the test fail with an
        // AssertionError.
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(com.quatalio.mars.R.id.btn_quit) != null)
                .findFirst().orElseThrow(() -> new AssertionError("the quit dialog shows"));
    }

    /** Lets the app's clock run in small steps while the server answers. */
    private static void runUntil(java.util.function.BooleanSupplier condition, java.util.function.Supplier<String> failure) {
        // Each poll moves 20 ms of looper time before checking; waitFor supplies the overall
        // limit.
        AppDriver.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, failure);
    }

    /**
     * The countdown shows while the balance covers 3 minutes or fewer at the anchor's price (60
     * gems a minute for Alina: a call begun with 500 gems never gets there); at 20 seconds left the
     * remaining-time notice shows the balance and offers the store; the gems running out while the
     * store is open leave the call screen up for the purchase; once the store is closed, Quit
     * closes it and opens the summary.
     */
    @Test
    public void withOneMinuteOfGemsTheCountdownRunsAndTheRemainingTimeNoticeSkipsOrOpensTheStoreWhichKeepsTheScreenUntilQuit() throws Exception {
        // The countdown's pulse restarts each second: in the call, frames are drawn only as the test moves the clock.
        CallFragment call = connectCall("google-call-13", 60, () -> ShadowChoreographer.setPaused(true));
        try {
            var countDown = call.getDataBinding().conversationLayout.countDownView;
            assertEquals(View.VISIBLE, countDown.getVisibility());
            assertTrue(countDown.isCounting());
            // A balance change restarts it at the paid minutes plus the current one: 20 seconds before its end the notice shows.
            android.app.Dialog[] notice = new android.app.Dialog[1];
            // Up to 120 seconds of looper time in 1 s steps, stopping once a showing dialog with a
            // Continue button, the notice, turns up.
            for (int second = 0; second < 120 && notice[0] == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20); // the server's answers come in
                android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (shown != null && shown.isShowing() && shown.findViewById(com.quatalio.mars.R.id.tv_continue) != null) notice[0] = shown;
            }
            assertNotNull("the remaining-time notice shows", notice[0]);
            // The notice shows when the countdown reads 20.
            assertEquals("20", countDown.binding.tvCountDown.getText().toString());
            countDown.pulseAnimator.setCurrentPlayTime(500); // the number between its pulse's grow and fade, as it reads most
            AppDriver.assertWorded(countDown);
            // The notice shows the app's current gem balance.
            assertEquals(String.valueOf(com.quatalio.mars.app.user.AccountManager.getInstance().getGemsBalance()),
                    ((android.widget.TextView) notice[0].findViewById(com.quatalio.mars.R.id.tv_coins_num)).getText().toString());
            // The notice's window is laid out at the next frame, which comes as the clock moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppDriver.snap(notice[0], call.requireActivity(), "call-remaining-time");
            // Skip closes the notice and opens nothing.
            AppDriver.tap(notice[0].findViewById(com.quatalio.mars.R.id.tv_skip));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(!notice[0].isShowing());
            // Skip must not open the store.
            assertNull(call.getChildFragmentManager().findFragmentByTag("CoinStore"));
            // Shown again, as at the countdown's 20-second mark: Continue opens the store.
            call.showRemainTimeDialog();
            android.app.Dialog again = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppDriver.tap(again.findViewById(com.quatalio.mars.R.id.tv_continue));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            var store = (androidx.fragment.app.DialogFragment) call.getChildFragmentManager().findFragmentByTag("CoinStore");
            assertNotNull(store);
            // The balance runs out at the next minute's sync: while the store is open for a purchase, the call screen stays.
            for (int second = 0; second < 120 && status() == 6; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20);
            }
            assertEquals("the ended call is set aside for the purchase", 0, status());
            // The ended call keeps its activity running while the store is open.
            assertTrue(!call.requireActivity().isFinishing());
            assertEquals(View.GONE, countDown.getVisibility());
            // The store closed, the user quits: the screen closes and the summary opens.
            // The countdown has stopped: frames run again, and the one held back lets the taps through.
            ShadowChoreographer.setPaused(false);
            // Lets the held-back frame run before the taps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppDriver.tap(store.requireView().findViewById(com.quatalio.mars.R.id.iv_close));
            // Closing the store first, then quitting, finishes the call screen.
            quitByTaps(call);
            assertTrue(call.requireActivity().isFinishing());
            Activity end = launch(AppDriver.waitForStarted(call.requireActivity()));
            assertNotNull(AppDriver.shown((EkkoLiveActivity) end, EndCallFragment.class));
            assertEquals(0, status());
        } finally {
            // Runs even if an assert failed: hangs up, waits for status 0 and unpauses the
            // Choreographer, so no later test starts with a live call or paused frames.
            LiveManager.getInstance().hangUpInvitations();
            runUntil(() -> status() == 0, () -> "call status " + status());
            ShadowChoreographer.setPaused(false);
        }
    }
}
