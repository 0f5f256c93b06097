/*
 * Drives the signed-in app from Mine through Settings and the screens it opens, against a fake
 * server whose JSON store the tests read and edit directly. Each test signs in with its own Google
 * id through openSettings, then finds rows by their visible text with row and withText. It clicks
 * them and checks the recorded started intent, mostly by its host_type extra. Server-side effects
 * such as a removed account, an emptied blocked list or a stored complaint are read back from the
 * store, and waitFor covers replies that arrive later.
 */
package com.quatalio.mars.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.user.account.EkkoLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/** Settings (host 6), the blocked list (7), about (8), contact (9) and complaints (12). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    /**
     * A new driver is made before each test and stopped after it; the tests reach the fake server
     * and its store through app.server.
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

    /**
     * Scans the store's accounts array linearly by userId and returns null rather than throwing
     * when none matches, which is how the delete test proves an account is gone.
     */
    private JsonObject account(String userId) {
        for (var e : app.server.store().getAsJsonArray("accounts")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** From the start, Mine's settings row opens Settings. */
    private Activity openSettings(String googleId) {
        EkkoMainActivity home = app.signIn(googleId);
        // Tab index 4 is Mine, the tab that holds the settings row.
        Fragment mine = AppDriver.openTab(home, 4);
        String user = UserCenter.getCurrentLoginUser().getUserName();
        // Waits until Mine shows the signed-in user's name, so the row is clicked only after Mine
        // has loaded.
        AppDriver.waitFor(() -> mine.requireView().findViewById(R.id.user_name) != null
                && user.contentEquals(((TextView) mine.requireView().findViewById(R.id.user_name)).getText()));
        mine.requireView().findViewById(R.id.ll_setting).performClick();
        AppDriver.idle();
        // Under Robolectric the click only records the started intent; the Settings activity
        // exists only once app.launch creates it from that intent.
        Intent next = AppDriver.nextStarted(home);
        assertEquals(6, next.getIntExtra("host_type", 0));
        return app.launch(next);
    }

    /** The clickable row that shows the text. */
    static View row(View root, String text) {
        // A one-element array lets the lambda hand back what it found, because a lambda may only
        // read effectively final locals.
        View[] found = new View[1];
        AppDriver.waitFor(() -> (found[0] = withText(root, text)) != null, () -> "no row " + text);
        // The matched text view is usually not clickable itself, so the loop climbs to its nearest
        // clickable ancestor, the row that holds the click listener.
        View v = found[0];
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    /**
     * Searches depth-first in child order, so the first TextView whose text equals the string
     * exactly wins; hidden views are searched too, which is why callers check isShown where
     * visibility matters.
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

    private static View content(Activity a) {
        // Searching from the content frame rather than the decor view keeps the window's own decor
        // out of text lookups.
        return a.findViewById(android.R.id.content);
    }

    @Test
    public void settingsRowsOpenPaymentHistoryTheBlockedListTheStoreAndAboutUs() throws Exception {
        Activity settings = openSettings("google-settings-1");
        AppDriver.snap(settings, "settings");
        for (int title : new int[] {R.string.restore_purchases, R.string.payment_history_title, R.string.blocked_list, R.string.faq, R.string.rate_us, R.string.about_us}) {
            View item = row(content(settings), settings.getString(title));
            // Samples the row background's top-left pixel, so each row's background must be a
            // BitmapDrawable or the cast throws; the title colour must then reach 3:1 contrast
            // against it, e.g. black on white gives 21:1.
            int background = ((BitmapDrawable) item.getBackground()).getBitmap().getPixel(0, 0);
            int text = ((TextView) item.findViewById(R.id.title)).getCurrentTextColor();
            assertTrue(settings.getString(title) + " reads on its row", ColorUtils.calculateContrast(text, background) >= 3);
        }
        // Pairs of row title and expected host_type: payment history 4, blocked list 7, about us
        // 8. The loop checks only the started intents and launches none of them.
        int[][] rows = {{R.string.payment_history_title, 4}, {R.string.blocked_list, 7}, {R.string.about_us, 8}};
        for (int[] r : rows) {
            assertTrue(row(content(settings), settings.getString(r[0])).performClick());
            AppDriver.idle();
            Intent next = AppDriver.nextStarted(settings);
            assertEquals(EkkoContainerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(r[1], next.getIntExtra("host_type", 0));
        }
        // Registers an activity on the shadow package manager that accepts VIEW intents with the
        // market scheme, so the rate-us link resolves to an activity.
        ComponentName store = new ComponentName("store.app", "store.app.Details");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, details);
        row(content(settings), settings.getString(R.string.rate_us)).performClick();
        // The rate-us link opens the store's details page for the app's own package id.
        assertEquals("market://details?id=com.quatalio.mars", AppDriver.nextStarted(settings).getDataString());
        // Restore purchases starts no activity: after the looper idles, nextStarted returns null.
        row(content(settings), settings.getString(R.string.restore_purchases)).performClick();
        AppDriver.idle();
        assertNull(AppDriver.nextStarted(settings));
    }

    @Test
    public void logOutClearsTheAccountAndShowsSignIn() {
        Activity settings = openSettings("google-logout-1");
        AppDriver.click(settings, R.id.log_out);
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppDriver.assertDrawn(AppDriver.withText(confirm.getWindow().getDecorView(), "Log out of this account?"));
        // After yes, sign-in must start with FLAG_ACTIVITY_CLEAR_TASK, which empties the task so
        // back cannot return to the signed-in screens.
        AppDriver.tap(confirm.findViewById(R.id.yes));
        assertFalse(UserCenter.Companion.isLoggedIn());
        Intent next = AppDriver.nextStarted(settings);
        assertEquals(EkkoLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void deleteAccountConfirmedByTypingDeleteRemovesItOnTheServerAndShowsSignIn() throws Exception {
        Activity settings = openSettings("google-delete-1");
        // Read while still signed in, so the account can be looked up in the store after the app
        // signs out.
        String userId = UserCenter.getUserId();
        AppDriver.tap(settings.findViewById(R.id.delete_account));
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView body = confirm.findViewById(R.id.body);
        AppDriver.assertDrawn(body);
        assertTrue("the body tells to type delete", body.getText().toString().contains("\"delete\""));
        AppDriver.snap(confirm, settings, "delete-account");
        ((EditText) confirm.findViewById(R.id.et_inpt)).setText("remove");
        // With "remove" typed, yes must leave the account in the store.
        AppDriver.tap(confirm.findViewById(R.id.yes));
        assertNotNull("only the word delete confirms", account(userId));
        ((EditText) confirm.findViewById(R.id.et_inpt)).setText(" Delete ");
        // The padded, capitalised " Delete " is accepted; waitForStarted is needed because sign-in
        // starts only after the server's removal answers.
        AppDriver.tap(confirm.findViewById(R.id.yes));
        Intent next = AppDriver.waitForStarted(settings);
        assertEquals(EkkoLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(account(userId));
        assertFalse(UserCenter.Companion.isLoggedIn());
    }

    @Test
    public void theBlockedListShowsBlockedAnchorsAndUnblocks() {
        Activity settings = openSettings("google-blocked-1");
        // The first anchor is blocked by writing its id straight into the account's blocked array
        // after sign-in and before the list opens, so the list's request sees it.
        JsonObject anchor = app.server.store().getAsJsonArray("anchors").get(0).getAsJsonObject();
        String anchorId = anchor.get("userId").getAsString();
        JsonArray blocked = new JsonArray();
        blocked.add(anchorId);
        account(UserCenter.getUserId()).add("blocked", blocked);

        row(content(settings), settings.getString(R.string.blocked_list)).performClick();
        AppDriver.idle();
        Activity list = app.launch(AppDriver.nextStarted(settings));
        // row climbs from the name to its clickable ancestor, and the tap there must open that
        // anchor's profile, host 5.
        View name = row(content(list), anchor.get("userName").getAsString());
        name.performClick();
        AppDriver.idle();
        Intent detail = AppDriver.nextStarted(list);
        assertNotNull("a tap opens the profile", detail);
        assertEquals(5, detail.getIntExtra("host_type", 0));
        // Climbs from the name's parent until an ancestor holds the unblock button, which is the
        // list item for that anchor.
        View item = (View) withText(content(list), anchor.get("userName").getAsString()).getParent();
        while (item.findViewById(R.id.tv_unlock) == null) item = (View) item.getParent();
        assertTrue(item.findViewById(R.id.tv_unlock).performClick());
        // First the store's blocked array must empty; then each poll advances the main looper 500
        // ms until the name is gone or hidden.
        AppDriver.waitFor(() -> account(UserCenter.getUserId()).getAsJsonArray("blocked").size() == 0);
        AppDriver.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            View shown = withText(content(list), anchor.get("userName").getAsString());
            return shown == null || !shown.isShown();
        }, () -> "the unblocked user stays listed");
    }

    @Test
    public void aboutUsOpensContactUsAndAComplaintReachesTheServer() throws Exception {
        Activity settings = openSettings("google-about-1");
        AppDriver.tap(row(content(settings), settings.getString(R.string.about_us)));
        Activity about = app.launch(AppDriver.nextStarted(settings));
        // A non-empty version text marks the about screen as filled in before its title is checked
        // and snapped.
        AppDriver.waitFor(() -> ((TextView) about.findViewById(R.id.app_version)).getText().length() > 0);
        TextView title = about.findViewById(R.id.tv_title);
        assertEquals(about.getString(R.string.about_us), title.getText().toString());
        AppDriver.assertDrawn(title);
        AppDriver.snap(about, "about-us");
        // Neither the Confirm text nor the confirm icon may be visible on About us, and the icon
        // stays hidden on Contact us too.
        View confirm = withText(content(about), about.getString(R.string.app_confirm));
        assertTrue("no Confirm where the code shows none", confirm == null || !confirm.isShown());
        assertFalse("no confirm icon where no code listens to it", about.findViewById(R.id.iv_confirm).isShown());
        AppDriver.tap(row(content(about), about.getString(R.string.contact_us)));
        Intent contact = AppDriver.nextStarted(about);
        assertEquals(9, contact.getIntExtra("host_type", 0));
        Activity contactUs = app.launch(contact);
        AppDriver.assertDrawn(withText(content(contactUs), contactUs.getString(R.string.contact_us_email)));
        assertFalse(contactUs.findViewById(R.id.iv_confirm).isShown());

        // Complaints, host 12, is launched straight from an intent rather than through a row.
        Intent complaints = new Intent(RuntimeEnvironment.getApplication(), EkkoContainerActivity.class).putExtra("host_type", 12);
        Activity form = app.launch(complaints);
        ((RadioButton) form.findViewById(R.id.rb_option3)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_input)).setText("  Rude words  ");
        // The form must finish at once on submit; the server then stores reason "3" for the third
        // option and the content with its padding trimmed.
        AppDriver.click(form, R.id.tv_submit);
        assertTrue(form.isFinishing());
        AppDriver.waitFor(() -> app.server.store().has("complaints") && app.server.store().getAsJsonArray("complaints").size() > 0);
        JsonObject c = app.server.store().getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals("3", c.get("reason").getAsString());
        assertEquals("Rude words", c.get("content").getAsString());
    }
}
