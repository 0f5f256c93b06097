/*
 * Checks the report and block actions of an anchor profile's menu against the fake server and the
 * local database, plus the share deep link. `openMenuItem` signs in and starts the detail
 * container for the first anchor in the server store. It then waits until the profile shows that
 * anchor's name, opens the more menu's bottom sheet and clicks the item whose text equals the
 * given string resource. `withText` finds views by exact text through a depth-first search,
 * `anchor` and `me` read records from the server store, and `blockedHere` queries the Room block
 * list on a background thread. Each test uses a fresh AppDriver that tearDown stops.
 */
package com.quatalio.mars.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.deeplink.EkkoDeepLinkActivity;
import com.quatalio.mars.module.detail.DetailFragment;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DbHelper;

/** The report and block dialogs of a profile's menu, and the share link. */
@RunWith(RobolectricTestRunner.class)
public class SafetyDialogsTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private JsonObject anchor() {
        // Every test works with the first anchor in the fake server's store.
        return app.server.store().getAsJsonArray("anchors").get(0).getAsJsonObject();
    }

    private JsonObject me() {
        // Finds the server record of the signed-in user by userId; an AssertionError is thrown if
        // no account matches.
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            if (UserCenter.getUserId().equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no account");
    }

    /** Opens the anchor's profile (host 5) as a tap on an anchor does, then the item of its menu. */
    private Fragment openMenuItem(String googleId, int item) {
        EkkoMainActivity home = app.signIn(googleId);
        String uid = anchor().get("userId").getAsString();
        EkkoContainerActivity.startForResult(home, 5, DetailFragment.createBundle(uid, null));
        // The intent started for a result is popped from home and launched by the driver, giving
        // the detail activity to inspect.
        FragmentActivity detail = (FragmentActivity) app.launch(AppDriver.nextStarted(home));
        String name = anchor().get("userName").getAsString();
        Fragment profile = AppDriver.shown(detail, DetailFragment.class);
        // The anchor's name appearing means the profile has loaded, so its menu can be opened.
        AppDriver.waitFor(() -> withText(profile.requireView(), name) != null);
        assertTrue(profile.requireView().findViewById(R.id.view_more).performClick());
        AppDriver.idle();
        DialogFragment sheet = (DialogFragment) profile.getChildFragmentManager().findFragmentByTag("BottomSelectDialog");
        // The menu item is found by its displayed text, so it must equal the string resource
        // exactly.
        withText(sheet.requireView(), detail.getString(item)).performClick();
        AppDriver.idle();
        return profile;
    }

    /**
     * Depth-first and in child order; the first TextView whose text equals `text` is returned, and
     * `contentEquals` compares the characters of any CharSequence, styled or not.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aReportWithItsReasonAndTextReachesTheServerAndBlocksTheAnchorHere() throws Exception {
        Fragment profile = openMenuItem("google-report-1", R.string.menu_report);
        View dialog = profile.getChildFragmentManager().findFragmentByTag("ReportDialog").requireView();
        // The row clicked here is the one the server must record as index 2 at the end of the
        // reason.
        dialog.findViewById(R.id.ll3).performClick();
        EditText text = dialog.findViewById(R.id.et);
        // Typing 250 characters leaves 200, so the field is capped at 200.
        text.setText("x".repeat(250));
        assertEquals(200, text.getText().length());
        text.setText("  Asked for money  ");
        TextView counter = dialog.findViewById(R.id.text_size);
        // The counter counts the untrimmed text: 2 spaces + 15 letters and spaces + 2 spaces = 19.
        assertEquals("19/200", counter.getText().toString());
        AppDriver.idle();
        AppDriver.assertDrawn(counter);
        dialog.findViewById(R.id.view_report).performClick();
        String uid = anchor().get("userId").getAsString();
        AppDriver.waitFor(() -> app.server.store().has("complaints"));
        JsonObject report = app.server.store().getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals("report:" + uid + ":2", report.get("reason").getAsString());
        // The server receives the text trimmed, without the surrounding spaces.
        assertEquals("Asked for money", report.get("content").getAsString());
        // A report also blocks the anchor in the local database, which is filled asynchronously,
        // so the test polls.
        AppDriver.waitFor(() -> blockedHere(uid));
    }

    /** Whether the local block list (Room, read off the main thread as it requires) holds the user. */
    private static boolean blockedHere(String uid) {
        try {
            // `get()` blocks the test thread until the query finishes on the common pool.
            return java.util.concurrent.CompletableFuture.supplyAsync(() -> DbHelper.Companion.getInstance().getUserDatabase()
                    .createBlockUserDao().getAll().stream().anyMatch(b -> uid.equals(b.getUserId()))).get();
        } catch (Exception e) {
            // Any failure of the query, including an interrupt, fails the test with the cause
            // attached.
            throw new AssertionError(e);
        }
    }

    @Test
    public void blockingFromTheProfileKeepsTheAnchorOnTheServersBlockList() {
        Fragment profile = openMenuItem("google-block-1", R.string.block_and_report);
        View dialog = profile.getChildFragmentManager().findFragmentByTag(BlockConfirmDialog.TAG).requireView();
        dialog.findViewById(R.id.tv_block).performClick();
        String uid = anchor().get("userId").getAsString();
        // The quoted uid is searched for in the JSON text, so a uid that is only part of another
        // id does not match.
        AppDriver.waitFor(() -> me().has("blocked") && me().getAsJsonArray("blocked").toString().contains("\"" + uid + "\""));
    }

    @Test
    public void theShareLinkOffersTheTextToTheSystemChooser() {
        app.signIn("google-share-1");
        Uri link = Uri.parse("ekko://share?title=Hi&content=Come%20and%20chat");
        // The router class is set explicitly, so manifest resolution is skipped and only the
        // routing to home is tested here.
        Activity router = app.launch(new Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), EkkoDeepLinkActivity.class));
        Intent toHome = AppDriver.nextStarted(router);
        assertNotNull(toHome);
        // Home is launched fresh with the routed intent rather than receiving it through
        // onNewIntent.
        Activity home = app.launch(toHome);
        Intent chooser = AppDriver.waitForStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent; the link's title and its decoded content become its
        // title and text extras.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come and chat", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Hi", send.getStringExtra(Intent.EXTRA_TITLE));
    }
}
