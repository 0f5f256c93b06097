package com.quatalio.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** One-to-one chat, opened from the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        ConversationsTest.resetIm();
    }

    @After
    public void tearDown() throws Exception {
        ConversationsTest.resetIm();
        app.stop();
    }

    private JsonObject account() {
        String id = UserCenter.getCurrentLoginUser().getUserId();
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            if (id.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + id);
    }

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

    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** From the start: two anchors write, the user opens the conversation with 200001. */
    private Activity openChat(String googleId) {
        EkkoMainActivity home = app.signIn(googleId);
        RecyclerView list = ConversationsTest.openConversations(home);
        ConversationsTest.receive("200002", "hola");
        ConversationsTest.receive("200001", "hello");
        AppDriver.waitFor(() -> ConversationsTest.row(list, "200001") != null);
        assertTrue(ConversationsTest.row(list, "200001").performClick());
        Activity chat = ConversationsTest.launchChat(AppDriver.waitForStarted(home));
        assertEquals(EkkoChatActivity.class, chat.getClass());
        return chat;
    }

    private static void clickGift(Activity chat, String name) {
        AppDriver.click(chat, R.id.gift_select);
        View[] found = new View[1];
        AppDriver.waitFor(() -> {
            layout(chat.getWindow().getDecorView());
            return (found[0] = find(chat.findViewById(R.id.gifts_view), name)) != null;
        }, () -> "the gift panel lists the server's gifts: " + texts(chat.findViewById(R.id.gifts_view)));
        View gift = found[0];
        while (!gift.hasOnClickListeners()) gift = (View) gift.getParent();
        assertTrue(gift.performClick());
        AppDriver.idle();
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.etContent)).setText(text);
        AppDriver.click(chat, R.id.ivSend);
    }

    @Test
    public void chatShowsTheAnchorsMessageSendsTextAGiftAndAPictureAndAsksForVipWhenFreeMessagesAreUsedUp() throws Exception {
        Activity chat = openChat("google-chat-1");
        View root = chat.getWindow().getDecorView();
        AppDriver.waitFor(() -> { layout(root); return find(root, "hello") != null; }, () -> "the anchor's message shows: " + texts(root));

        // a text: shown in the chat, one free message used on the server
        send(chat, "hi Alina");
        AppDriver.waitFor(() -> { layout(root); return find(root, "hi Alina") != null; }, () -> "the sent text shows: " + texts(root));
        AppDriver.waitFor(() -> account().get("freeMsgsBalance").getAsInt() == 2);

        // a gift from the panel: the server charges its price
        clickGift(chat, "10"); // the Rose: the panel shows each gift by its price
        AppDriver.waitFor(() -> account().get("gemsBalance").getAsInt() == 40);

        // free messages used up, not VIP: the next text asks to become VIP and is not sent
        // a picture from the device's gallery app: sent to the anchor, one more free message used
        ResolveInfo galleryApp = new ResolveInfo();
        galleryApp.activityInfo = new ActivityInfo();
        galleryApp.activityInfo.packageName = "com.example.gallery";
        galleryApp.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryApp);
        AppDriver.click(chat, R.id.pic_select);
        View sheet = ((DialogFragment) ((FragmentActivity) chat).getSupportFragmentManager()
                .findFragmentByTag("BottomSelectDialog")).requireDialog().getWindow().getDecorView();
        layout(sheet);
        View gallery = find(sheet, chat.getString(2131886704));
        while (!gallery.hasOnClickListeners()) gallery = (View) gallery.getParent();
        assertTrue(gallery.performClick());
        AppDriver.idle();
        ShadowActivity.IntentForResult pick;
        do pick = shadowOf(chat).getNextStartedActivityForResult(); // the host records every start, the chat's own first
        while (pick != null && !Intent.ACTION_CHOOSER.equals(pick.intent.getAction()));
        assertNotNull("the gallery is asked for a picture", pick);
        File picture = new File(chat.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the gallery answers the chat's request 101 with the picture
        assertEquals(101, pick.requestCode);
        ((EkkoChatActivity) chat).onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppDriver.idle();
        AppDriver.waitFor(() -> account().get("freeMsgsBalance").getAsInt() == 1);
        AppDriver.waitFor(() -> { layout(root); return ((RecyclerView) chat.findViewById(R.id.messageLayoutUI)).getAdapter().getItemCount() == 5; },
                () -> "the anchor card, hello, the text, the gift and the picture show");
        send(chat, "three");
        AppDriver.waitFor(() -> account().get("freeMsgsBalance").getAsInt() == 0);
        AppDriver.waitFor(() -> com.quatalio.mars.app.user.AccountManager.Companion.getInstance().getFreeMsgsBalance() == 0);
        send(chat, "four");
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findType(shown, BecomeVipPop.class));
        layout(root);
        assertEquals(null, find(root, "four"));
    }

    @Test
    public void aGiftBeyondTheBalanceOpensTheCoinStoreAndChargesNothing() {
        Activity chat = openChat("google-chat-2");
        clickGift(chat, "500"); // the Crown
        assertNotNull(AppDriver.shown((FragmentActivity) chat, CoinStoreFragment.class));
        assertEquals(50, account().get("gemsBalance").getAsInt());
    }

    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + (v.isShown() ? "" : "(hidden)") + "|";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    public static View findType(View v, Class<?> type) {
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
