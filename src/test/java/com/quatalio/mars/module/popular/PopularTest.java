package com.quatalio.mars.module.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.config.ConfigStore;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.databinding.ItemCardBinding;
import com.quatalio.mars.module.chat.EkkoChatActivity;
import com.quatalio.mars.dialog.ReportDialog;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.live.EkkoLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The popular cards (Match tab, page 0): the server's cards, the first-time guide, the view counted, and call or chat by the 60-gem rule. */
@RunWith(RobolectricTestRunner.class)
public class PopularTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // A shown window is visible on a device; Robolectric marks only activities' windows so
        // unless asked, and the guide's animation plays only in a visible window.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : app.server.store().getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + key + " " + value);
    }

    private long freeCards() {
        return find("accounts", "userId", UserCenter.getCurrentLoginUser().getUserId()).get("freeMatchCard").getAsLong();
    }

    /** Lets the app's clock run (the guide's animation, layout passes) while the server answers. */
    private static void runUntil(BooleanSupplier condition, String failure) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(failure, condition.getAsBoolean());
    }

    /** The card the list shows for the anchor of that name. */
    private static ItemCardBinding card(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ItemCardBinding card = DataBindingUtil.getBinding(list.getChildAt(i));
            if (card != null && name.contentEquals(card.tvUserName.getText())) return card;
        }
        return null;
    }

    /** Opens the Match tab on its popular page. */
    private static PopularFragment openPopular(EkkoMainActivity home) {
        for (Fragment f : AppDriver.openTab(home, 1).getChildFragmentManager().getFragments()) {
            if (f instanceof PopularFragment) return (PopularFragment) f;
        }
        throw new AssertionError("no popular page");
    }

    @Test
    public void theServersCardsShowAViewIsCountedTheButtonChatsOrCallsByThe60GemRuleAndACardOpensItsProfileOrReport() {
        // A user with 100 gems; Sofia is busy on the server, Alina online.
        app.server.store().getAsJsonObject("newAccount").addProperty("gemsBalance", 100);
        find("anchors", "userName", "Sofia").addProperty("state", 2);
        EkkoMainActivity home = app.signIn("google-popular-1");
        PopularFragment popular = openPopular(home);
        RecyclerView list = popular.requireView().findViewById(R.id.recycle_view);

        // The looping card list opens on its last card: Sofia's, whose view the server counts.
        runUntil(() -> card(list, "Sofia") != null, "the server's first page of cards shows");
        AppDriver.assertDrawn(card(list, "Sofia").tvUserName);
        runUntil(() -> freeCards() == 4, "the card shown is counted against the free cards");
        // The first-time guide shows over the cards once and closes at its animation's end.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(AppDriver.find(guide.getWindow().getDecorView(), PopularGuidePop.class));
        assertTrue(ConfigStore.getOrCreateInstance().getBoolean("showed_popular_guide"));
        runUntil(() -> !guide.isShowing(), "the guide closes when its animation ends");

        // 60 gems or more: a busy anchor's button opens the chat, an online anchor's calls.
        assertTrue(card(list, "Sofia").ivVideoOrMessage.performClick());
        Intent chat = AppDriver.waitForStarted(home);
        assertEquals(EkkoChatActivity.class.getName(), chat.getComponent().getClassName());
        list.scrollToPosition(1);
        runUntil(() -> card(list, "Alina") != null, "the next card shows");
        assertTrue(card(list, "Alina").ivVideoOrMessage.performClick());
        Intent call = AppDriver.waitForStarted(home);
        assertEquals(EkkoLiveActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Alina", ((com.quatalio.mars.data.model.anchor.AnchorInfo) call.getSerializableExtra("user_info")).getUserName());

        // The card opens the anchor's profile; its flag opens the report form.
        assertTrue(card(list, "Alina").cardView.performClick());
        Intent profile = AppDriver.waitForStarted(home);
        assertEquals(EkkoContainerActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(card(list, "Alina").ivReport.performClick());
        AppDriver.idle();
        assertTrue(popular.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ReportDialog));
    }
}
