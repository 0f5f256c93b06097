/*
 * Drives the one-to-one chat screen end to end under Robolectric. Each test signs in with its own
 * id, has the IM service deliver messages, and opens the chat with anchor 200001 from the
 * conversation list or through a deep link. It then acts through taps, typed text and held
 * presses, and polls the server store, the IM history and the view tree for the outcome. setUp and
 * tearDown both reset the IM state around an AppDriver. The static helpers find, findType, texts
 * and shownLottie walk view trees depth first, layout measures a root at a fixed size, and
 * lastMessage reads the newest message back from the IM service; several of these helpers are
 * public for other tests.
 */
package com.quatalio.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatalio.im.conversation.ConversationsTest;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.billing.coin.CoinStoreFragment;
import com.quatalio.mars.module.billing.vip.BecomeVipPop;
import com.quatalio.mars.module.chat.EkkoChatActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.deeplink.EkkoDeepLinkActivity;
import com.quatalio.mars.dialog.BlockConfirmDialog;
import com.quatalio.mars.dialog.ReportDialog;
import com.quatalio.mars.module.live.EkkoLiveActivity;
import com.quatalio.mars.module.live.ui.CallFragment;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.database.DbHelper;

/** One-to-one chat, opened from the conversation list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // IM state is reset here and again in tearDown, so a test neither starts with nor leaves
        // behind another test's conversations.
        ConversationsTest.resetIm();
    }

    @After
    public void tearDown() throws Exception {
        ConversationsTest.resetIm();
        app.stop();
    }

    /**
     * Looks up the signed-in user's entry in the server store's "accounts" array by userId; every
     * balance the tests assert is read from here. If no entry matches it throws an AssertionError
     * rather than returning null.
     */
    private JsonObject account() {
        String id = UserCenter.getCurrentLoginUser().getUserId();
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            if (id.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + id);
    }

    /**
     * Depth-first search in child order that returns the first view whose text equals the given
     * text exactly and that is shown; hidden views with the same text are skipped. Returns null
     * when nothing matches.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Measures with exact 1080×1920 pixel specs whatever the window size. Conditions call it
     * before find so views added since the last frame are measured and laid out.
     */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** From the start: two anchors write, the user opens the conversation with 200001. */
    private Activity openChat(String googleId) {
        EkkoMainActivity home = app.signIn(googleId);
        RecyclerView list = ConversationsTest.openConversations(home);
        // Two senders write, 200002 first, so the list holds a row the chat should leave alone
        // besides the one that is opened.
        ConversationsTest.receive("200002", "hola");
        ConversationsTest.receive("200001", "hello");
        // The row appears only after the message is processed, so the click waits for it.
        AppDriver.waitFor(() -> ConversationsTest.row(list, "200001") != null);
        assertTrue(ConversationsTest.row(list, "200001").performClick());
        // The chat activity is built from the intent that home started when the row was clicked.
        Activity chat = ConversationsTest.launchChat(AppDriver.waitForStarted(home));
        assertEquals(EkkoChatActivity.class, chat.getClass());
        return chat;
    }

    /** Taps the input bar's button; its panel slides up. */
    private static void openPanel(Activity chat, int button) {
        AppDriver.tap(chat.findViewById(button));
        // Advances the main looper's clock by 400 ms so the slide-up animation can run out before
        // the panel is searched or tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Opens the gift panel from the input bar and taps the gift shown by its price (a gift in a closed panel can't be tapped). */
    private static void clickGift(Activity chat, String name, String snap) throws Exception {
        // Taken before the panel opens so the wait below can search inside it while it fills.
        View panel = chat.findViewById(R.id.gifts_view);
        openPanel(chat, R.id.gift_select);
        View[] found = new View[1];
        // The assignment inside the condition keeps the matching view; on timeout the message
        // lists every text in the panel.
        AppDriver.waitFor(() -> (found[0] = find(panel, name)) != null,
                () -> "the gift panel lists the server's gifts: " + texts(panel));
        if (snap != null) AppDriver.snap(chat, snap);
        View gift = found[0];
        while (!gift.hasOnClickListeners()) gift = (View) gift.getParent();
        AppDriver.tap(gift);
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.etContent)).setText(text);
        AppDriver.tap(chat.findViewById(R.id.ivSend));
    }

    @Test
    public void chatShowsTheAnchorsMessageSendsTextAGiftAndAPictureAndAsksForVipWhenFreeMessagesAreUsedUp() throws Exception {
        Activity chat = openChat("google-chat-1");
        View root = chat.getWindow().getDecorView();
        AppDriver.waitFor(() -> find(root, "hello") != null, () -> "the anchor's message shows: " + texts(root));

        // a text: shown in the chat, one free message used on the server
        send(chat, "hi Alina");
        AppDriver.waitFor(() -> find(root, "hi Alina") != null, () -> "the sent text shows: " + texts(root));
        // The first text lowers the server's free-message count to 2. The picture later lowers it
        // to 1 and "three" to 0, so "four" is refused.
        AppDriver.waitFor(() -> account().get("freeMsgsBalance").getAsInt() == 2);

        // a gift from the panel: the server charges its price
        clickGift(chat, "10", null); // the Rose: the panel shows each gift by its price
        // The Rose costs 10, so the balance goes from 50 to 40; the other gift test shows an
        // untouched account still at 50.
        AppDriver.waitFor(() -> account().get("gemsBalance").getAsInt() == 40);

        // free messages used up, not VIP: the next text asks to become VIP and is not sent
        // a picture from the device's gallery app: sent to the anchor, one more free message used
        ResolveInfo galleryApp = new ResolveInfo();
        galleryApp.activityInfo = new ActivityInfo();
        galleryApp.activityInfo.packageName = "com.example.gallery";
        galleryApp.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryApp);
        AppDriver.tap(chat.findViewById(R.id.pic_select));
        DialogFragment picker = (DialogFragment) ((FragmentActivity) chat).getSupportFragmentManager().findFragmentByTag("BottomSelectDialog");
        assertNotNull("the picture sheet opens", picker);
        // The option's label is climbed to its clickable ancestor, the same way clickGift finds a
        // gift cell.
        View gallery = find(picker.requireDialog().getWindow().getDecorView(), chat.getString(2131886704));
        while (!gallery.hasOnClickListeners()) gallery = (View) gallery.getParent();
        AppDriver.tap(gallery);
        ShadowActivity.IntentForResult pick;
        do pick = shadowOf(chat).getNextStartedActivityForResult(); // the host records every start, the chat's own first
        while (pick != null && !Intent.ACTION_CHOOSER.equals(pick.intent.getAction()));
        // The loop above ends either at the chooser intent or at null once no started activities
        // remain, which this assertion catches.
        assertNotNull("the gallery is asked for a picture", pick);
        // An 8×8 PNG written to the cache dir gives the chat a real file to send as the picked
        // picture.
        File picture = new File(chat.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the gallery answers the chat's request 101 with the picture
        assertEquals(101, pick.requestCode);
        ((EkkoChatActivity) chat).onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Lets the chat process the result and start the upload before the balances are polled.
        AppDriver.idle();
        AppDriver.waitFor(() -> account().get("freeMsgsBalance").getAsInt() == 1);
        // Five items: the anchor card, hello, the sent text, the gift and the picture.
        AppDriver.waitFor(() -> ((RecyclerView) chat.findViewById(R.id.messageLayoutUI)).getAdapter().getItemCount() == 5,
                () -> "the anchor card, hello, the text, the gift and the picture show");
        send(chat, "three");
        AppDriver.waitFor(() -> account().get("freeMsgsBalance").getAsInt() == 0);
        // The wait for the server's count is not enough on its own; the test also waits until the
        // app's AccountManager reads 0, so the next send meets the used-up balance.
        AppDriver.waitFor(() -> com.quatalio.mars.app.user.AccountManager.Companion.getInstance().getFreeMsgsBalance() == 0);
        send(chat, "four");
        // The refused send shows a dialog that holds a BecomeVipPop, and "four" never reaches the
        // chat.
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findType(shown, BecomeVipPop.class));
        assertEquals(null, find(root, "four"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // (not for the picture step: a picture decoded natively needs java.io opened)
    public void aGiftBeyondTheBalanceOpensTheCoinStoreAndChargesNothing() throws Exception {
        // The Crown costs 500 against a balance of 50. Tapping it opens the coin store and leaves
        // the balance at 50, and the panel's Recharge button opens the store as well.
        Activity chat = openChat("google-chat-2");
        AppDriver.waitFor(() -> find(chat.getWindow().getDecorView(), "hello") != null);
        AppDriver.snap(chat, "chat");
        AppDriver.assertWorded(chat.findViewById(R.id.gift_select));
        // the free-messages strip: VIP opens the offer, Close hides the strip
        AppDriver.assertWorded(chat.findViewById(R.id.btn_vip));
        AppDriver.assertWorded(chat.findViewById(R.id.iv_close));
        AppDriver.tap(chat.findViewById(R.id.btn_vip));
        assertNotNull("the VIP offer opens", findType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), BecomeVipPop.class));
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.tap(chat.findViewById(R.id.iv_close));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Close hides the strip; after 400 ms on the clock it is GONE, not merely invisible.
        assertEquals(View.GONE, chat.findViewById(R.id.consume_free_message_remain_item).getVisibility());
        clickGift(chat, "500", "chat-gifts"); // the Crown
        CoinStoreFragment store = (CoinStoreFragment) AppDriver.shown((FragmentActivity) chat, CoinStoreFragment.class);
        assertNotNull(store);
        assertEquals(50, account().get("gemsBalance").getAsInt());
        // the panel's Recharge opens the store too
        store.dismiss();
        // Lets the store's dismissal finish before Recharge is tapped, so the later lookup finds a
        // newly shown store.
        AppDriver.idle();
        AppDriver.tap(chat.findViewById(R.id.gifts_view).findViewById(R.id.btn_recharge));
        assertNotNull(AppDriver.shown((FragmentActivity) chat, CoinStoreFragment.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAnchorsGiftRequestShowsInTheChatAndItsSendButtonSendsTheGift() throws Exception {
        Activity chat = openChat("google-chat-ask");
        // A custom message with businessID request_gift that names gift 1, the Rose, and gives
        // 200001 as the one asking.
        String ask = "{\"businessID\":\"request_gift\",\"content\":{\"giftID\":\"1\",\"iconUrl\":\"media/gift_rose.png\",\"giftName\":\"Rose\",\"requesterID\":\"200001\"}}";
        assertTrue(V2TIMManager.receiveMessage("200001", V2TIMManager.getMessageManager()
                .createCustomMessage(ask.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        View root = chat.getWindow().getDecorView();
        View[] request = new View[1];
        AppDriver.waitFor(() -> (request[0] = find(root, chat.getString(R.string.request_gift_tip))) != null, () -> "the request shows");
        AppDriver.snap(chat, "chat-gift-request");
        // The tip's parent is tapped. The gift is then charged like the Rose from the panel (50 to
        // 40) and sent back to 200001 as a custom message whose data names Rose.
        AppDriver.tap((View) request[0].getParent());
        AppDriver.waitFor(() -> account().get("gemsBalance").getAsInt() == 40, () -> "balance " + account().get("gemsBalance"));
        assertTrue(new String(lastMessage("200001").getCustomElem().getData()).contains("Rose"));
    }

    /** A view of the given type under root that shows its animation (Lottie has parsed it), or null. */
    private static LottieAnimationView shownLottie(View v) {
        // Depth first, it matches only an animation view whose composition is set, so waiting on
        // it also waits for Lottie to finish parsing.
        if (v instanceof LottieAnimationView && ((LottieAnimationView) v).getComposition() != null) return (LottieAnimationView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                LottieAnimationView f = shownLottie(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEmojiPickedInThePanelIsSentAndShowsInTheChat() throws Exception {
        Activity chat = openChat("google-chat-emoji");
        View root = chat.getWindow().getDecorView();
        openPanel(chat, R.id.face_btn);
        View panel = chat.findViewById(R.id.dynamic_emoji_view);
        LottieAnimationView[] emoji = new LottieAnimationView[1];
        AppDriver.waitFor(() -> (emoji[0] = shownLottie(panel)) != null, () -> "the panel shows smile.json");
        AppDriver.snap(chat, "chat-emoji");
        AppDriver.tap((View) emoji[0].getParent());
        // An emoji counts as a message: the free count drops to 2, just as the first text does in
        // the first test.
        AppDriver.waitFor(() -> account().get("freeMsgsBalance").getAsInt() == 2);
        RecyclerView messages = chat.findViewById(R.id.messageLayoutUI);
        AppDriver.waitFor(() -> shownLottie(messages) != null, () -> "the sent emoji plays in the chat");
        // The sent custom message carries the animation's file name, smile.json.
        assertTrue(new String(lastMessage("200001").getCustomElem().getData()).contains("smile.json"));
    }

    @Test
    public void aConversationLinkWithAGreetingOpensTheChatAndSendsIt() {
        EkkoMainActivity home = app.signIn("google-chat-greet");
        // The deep link is opened only after the IM sign-in reports logged in.
        AppDriver.waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        // The link names peer 200002, a title and a URL-encoded greeting that decodes to "Hi
        // Sofia".
        Activity link = app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ekko://conversation?targetId=200002&title=Sofia&greet=Hi%20Sofia"))
                .setClass(RuntimeEnvironment.getApplication(), EkkoDeepLinkActivity.class));
        // The intent the link activity started is handed to home's onNewIntent by reflection; home
        // then starts the chat.
        ReflectionHelpers.callInstanceMethod(home, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, AppDriver.nextStarted(link)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // home opens the chat once the IM sign-in is in
        Activity chat = ConversationsTest.launchChat(AppDriver.waitForStarted(home));
        View root = chat.getWindow().getDecorView();
        // Lays the root out on every poll so the newly added greeting row gets measured before
        // find looks for it.
        AppDriver.waitFor(() -> { layout(root); return find(root, "Hi Sofia") != null; }, () -> "the greeting shows: " + texts(root));
        assertEquals("Hi Sofia", lastMessage("200002").getTextElem().getText());
        // The greeting was sent by the user, not just shown: the newest message with 200002 is the
        // user's own.
        assertTrue(lastMessage("200002").isSelf());
    }

    @Test
    public void theCallButtonOpensTheCallScreenForTheAnchor() {
        Activity chat = openChat("google-chat-call");
        View root = chat.getWindow().getDecorView();
        // The anchor's card shows the name Alina once the profile has loaded.
        AppDriver.waitFor(() -> find(root, "Alina") != null, () -> "the anchor's card shows: " + texts(root));
        AppDriver.tap(chat.findViewById(R.id.call_select));
        Intent call;
        // Skips every started intent until one targets EkkoLiveActivity; other starts come before
        // it.
        do call = AppDriver.waitForStarted(chat);
        while (!EkkoLiveActivity.class.getName().equals(call.getComponent().getClassName()));
        // The call intent carries the live type "CallFragment" and the anchor as user_info;
        // launching it shows a CallFragment.
        assertEquals("CallFragment", call.getStringExtra("live_type"));
        assertEquals("200001", ((AnchorInfo) call.getSerializableExtra("user_info")).getUserId());
        EkkoLiveActivity live = (EkkoLiveActivity) app.launch(call);
        assertNotNull(AppDriver.shown(live, CallFragment.class));
    }

    /** Opens the chat menu's item (the title bar's more button). */
    private static void menu(Activity chat, int item) throws Exception {
        chat.getWindow().getDecorView().requestLayout(); // (the test laid the screen out by hand; the window lays it out again)
        AppDriver.idle();
        // The more button opens a bottom sheet tagged BottomSelectDialog. Its dialog is snapped
        // and its rows are checked for readable text, then the row whose text equals the item's
        // string is tapped.
        AppDriver.tap(chat.findViewById(R.id.iv_more));
        android.app.Dialog sheet = ((DialogFragment) ((FragmentActivity) chat).getSupportFragmentManager()
                .findFragmentByTag("BottomSelectDialog")).requireDialog();
        AppDriver.snap(sheet, chat, "chat-menu");
        AppDriver.assertRowsRead(sheet.getWindow().getDecorView());
        AppDriver.tap(AppDriver.withText(sheet.getWindow().getDecorView(), chat.getString(item)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blockingFromTheChatMenuReachesTheServerAndTheLocalListAndReportingReachesTheServer() throws Exception {
        Activity chat = openChat("google-chat-block");
        View root = chat.getWindow().getDecorView();
        AppDriver.waitFor(() -> { layout(root); return find(root, "Alina") != null; }, () -> "the anchor's card shows: " + texts(root));
        menu(chat, R.string.block);
        FragmentActivity host = (FragmentActivity) chat;
        // tv_block is the confirm dialog's button that carries out the block.
        host.getSupportFragmentManager().findFragmentByTag(BlockConfirmDialog.TAG).requireView().findViewById(R.id.tv_block).performClick();
        // Matching the quoted "200001" inside the server's blocked array avoids a false match on a
        // longer id that merely contains it.
        AppDriver.waitFor(() -> account().has("blocked") && account().getAsJsonArray("blocked").toString().contains("\"200001\""));
        AppDriver.waitFor(() -> blockedHere("200001"));
        // Blocking also closes the chat.
        AppDriver.waitFor(chat::isFinishing, () -> "the chat closes");

        // the report, from a new chat with the same anchor
        Activity again = ConversationsTest.launchChat(new Intent(chat.getIntent()));
        // The report is made from a second chat launched with a copy of the first chat's intent,
        // so it concerns the same anchor.
        menu(again, R.string.report);
        View report = ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag(ReportDialog.TAG).requireView();
        ((EditText) report.findViewById(R.id.et)).setText("Rude");
        // view_report submits the text typed into the field.
        report.findViewById(R.id.view_report).performClick();
        AppDriver.waitFor(() -> app.server.store().has("complaints"));
        // The first complaint stores the typed text as content, and its reason mentions the
        // anchor's id.
        JsonObject complaint = app.server.store().getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals("Rude", complaint.get("content").getAsString());
        assertTrue(complaint.get("reason").getAsString().contains("200001"));
    }

    /** Whether the local block list (Room, read off the main thread) holds the user. */
    private static boolean blockedHere(String uid) {
        // supplyAsync runs the DAO query on a pool thread and get() blocks until it finishes; any
        // failure becomes an AssertionError.
        try {
            return CompletableFuture.supplyAsync(() -> DbHelper.Companion.getInstance().getUserDatabase()
                    .createBlockUserDao().getAll().stream().anyMatch(b -> uid.equals(b.getUserId()))).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theOpenChatMarksTheAnchorsMessagesReadAndOnlyTheirs() throws Exception {
        EkkoMainActivity home = app.signIn("google-chat-read");
        RecyclerView list = ConversationsTest.openConversations(home);
        ConversationsTest.receive("200002", "hola");
        ConversationsTest.receive("200001", "hello");
        AppDriver.waitFor(() -> ConversationsTest.row(list, "200001") != null);
        assertTrue(ConversationsTest.row(list, "200001").performClick());
        Activity chat = ConversationsTest.launchChat(AppDriver.waitForStarted(home));
        // a message that comes while the chat is open is read at once
        ConversationsTest.receive("200001", "still there?");
        View root = chat.getWindow().getDecorView();
        AppDriver.waitFor(() -> { layout(root); return find(root, "still there?") != null; });
        // the message's own write to the list lands before the user leaves
        AppDriver.waitFor(() -> "still there?".equals(ConversationsTest.text(ConversationsTest.row(list, "200001"), R.id.last_message)));
        ConversationsTest.resetChats(); // the user leaves the chat
        AppDriver.waitFor(() -> ConversationsTest.row(list, "200001").findViewById(R.id.un_read_count).getVisibility() == View.GONE,
                () -> "200001 unread: " + ConversationsTest.text(ConversationsTest.row(list, "200001"), R.id.un_read_count));
        // 200002's unread count stays at 1 because only the open chat's messages are marked read.
        assertEquals("1", ConversationsTest.text(ConversationsTest.row(list, "200002"), R.id.un_read_count));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVoiceMessageHeldInThePanelOrOnHoldToTalkIsRecordedAndSentAndATapIsTooShort() throws Exception {
        Activity chat = openChat("google-chat-voice");
        // Recording needs the audio permission to be granted before the button is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View root = chat.getWindow().getDecorView();
        openPanel(chat, R.id.audio_select);
        View hold = find(root, chat.getString(com.quatalio.im.R.string.press_and_speak));
        AppDriver.assertDrawn(hold);
        // a tap is too short: it says so and sends nothing
        AppDriver.tap(hold);
        // A tap shows the too-short notice, and the newest message is still the anchor's "hello",
        // so nothing was sent.
        assertNotNull(texts(root), find(root, chat.getString(R.string.record_too_short)));
        assertEquals("hello", lastMessage("200001").getTextElem().getText());
        AppDriver.hold(hold, 1200); // the recorder counts the time held by the clock
        // A 1200 ms hold sends a voice message of duration 1, shown as 1'', and the free count
        // drops from 3 to 2.
        AppDriver.waitFor(() -> account().get("freeMsgsBalance").getAsInt() == 2);
        AppDriver.waitFor(() -> find(root, "1''") != null, () -> "the voice message shows: " + texts(root));
        assertEquals(1, lastMessage("200001").getSoundElem().getDuration());

        // the bar's toggle puts HOLD TO TALK where the field was: held, it sends a voice message too
        AppDriver.tap(chat.findViewById(R.id.ivInputType));
        // Toggling the input type hides the text field; btnRecordMsg takes its place.
        assertEquals(View.GONE, chat.findViewById(R.id.etContent).getVisibility());
        AppDriver.snap(chat, "chat-record");
        // A 2200 ms hold records duration 2, and the free count drops to 1.
        AppDriver.hold(chat.findViewById(R.id.btnRecordMsg), 2200);
        AppDriver.waitFor(() -> account().get("freeMsgsBalance").getAsInt() == 1);
        AppDriver.waitFor(() -> find(root, "2''") != null, () -> "the held message shows: " + texts(root));
        assertEquals(2, lastMessage("200001").getSoundElem().getDuration());
        // Toggling again brings the text field back, and it must be drawn.
        AppDriver.tap(chat.findViewById(R.id.ivInputType));
        AppDriver.assertDrawn(chat.findViewById(R.id.etContent));
    }

    /** The newest message of the conversation with the peer, as the IM service keeps it. */
    public static V2TIMMessage lastMessage(String peer) {
        // Asks the IM service for just the newest message with the peer. The callback fills the
        // list only when idle() runs queued work, and anything other than exactly one message
        // fails.
        List<V2TIMMessage> got = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 1, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                got.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
                // A failed history read throws from inside the callback, so it surfaces during
                // idle().
                throw new AssertionError(desc);
            }
        });
        AppDriver.idle();
        assertEquals(1, got.size());
        return got.get(0);
    }

    public static String texts(View v) {
        // Depth-first dump of every TextView's text, each followed by "|", with "(hidden)" added
        // when the view isn't shown. The failure messages use it to show what the screen held.
        if (v instanceof TextView) return ((TextView) v).getText() + (v.isShown() ? "" : "(hidden)") + "|";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    public static View findType(View v, Class<?> type) {
        // isInstance also matches subclasses; the first match in depth-first order wins, or null
        // if none.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findType(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
