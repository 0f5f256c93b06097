/*
 * Signs in, opens the edit-profile screen from Mine, and changes the nickname, gender, birthday
 * and avatar. After each change it waits for the server's account record to hold the new value.
 * The nickname goes through a separate text editor activity started for a result, and editNickname
 * runs that editor, checks its layout, confirms and passes its result back. The avatar path chains
 * a chooser, a gallery result, the crop screen's output file and an upload, then fetches the
 * resulting URL over HTTP. A second test types nicknames containing digits and checks that the
 * stored name stays as it was.
 */
package com.quatalio.mars.module.user.info;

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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.constellation.ConstellationTest;
import com.quatalio.mars.module.home.EkkoMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Edit profile (host 1) with the text editor (host 2): nickname, gender, birthday and avatar, saved on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileEditTest {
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
     * Finds the current user's record in the server store and throws AssertionError instead of
     * returning null.
     */
    private JsonObject account() {
        for (var e : app.server.store().getAsJsonArray("accounts")) {
            if (UserCenter.getUserId().equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no account");
    }

    /**
     * Returns null when the account lacks the property, so a wait can tell an unset value from a
     * set one.
     */
    private String field(String name) {
        JsonObject a = account();
        return a.has(name) ? a.get(name).getAsString() : null;
    }

    /** From the start, Mine's edit icon opens the edit screen, which shows the profile from the server. */
    /** Opens the editor from Mine by tapping the avatar or Edit (opener) through the window. */
    private Activity openEditor(String googleId, int opener) throws Exception {
        EkkoMainActivity home = app.signIn(googleId);
        Fragment mine = AppDriver.openTab(home, 4);
        String user = UserCenter.getCurrentLoginUser().getUserName();
        // Waits until Mine shows the signed-in user's name, so the profile has loaded before the
        // opener is tapped.
        AppDriver.waitFor(() -> mine.requireView().findViewById(R.id.user_name) != null
                && user.contentEquals(((TextView) mine.requireView().findViewById(R.id.user_name)).getText()));
        AppDriver.tap(mine.requireView().findViewById(opener));
        // Mine's tap only starts the edit activity; the test launches it from the started intent.
        Activity edit = app.launch(AppDriver.nextStarted(home));
        String name = UserCenter.getCurrentLoginUser().getUserName();
        // The edit screen is ready once its nickname field shows the user's current name.
        AppDriver.waitFor(() -> edit.findViewById(R.id.et_nick_name) != null
                && name.contentEquals(((TextView) edit.findViewById(R.id.et_nick_name)).getText()));
        AppDriver.snap(edit, "profile-edit");
        return edit;
    }

    /** Taps the nickname, types in the text editor it opens and taps its Confirm, else its back arrow; returns whether Confirm confirmed. */
    private boolean editNickname(Activity edit, String text) throws Exception {
        AppDriver.tap(edit.findViewById(R.id.et_nick_name));
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        // The same start is also popped from the plain started-activity queue, keeping that queue
        // in step.
        shadowOf(edit).getNextStartedActivity();
        Activity editor = app.launch(request.intent);
        EditText input = editor.findViewById(R.id.et_text);
        input.setText(text);
        View bar = ((View) input.getParent()).findViewById(R.id.tool_bar);
        View limit = editor.findViewById(R.id.tv_limit);
        AppDriver.assertDrawn(limit);
        // The counter's top must be at or below the title bar's bottom edge.
        assertTrue("the character counter sits under the title bar", limit.getTop() >= bar.getBottom());
        assertFalse("the editor confirms through its word, not the bar's icon", bar.findViewById(R.id.iv_confirm).isShown());
        // The snapshot name records whether Confirm was enabled, so the empty-name case captures
        // the off state.
        AppDriver.snap(editor, "text-editor-" + (bar.findViewById(R.id.tv_confirm).isEnabled() ? "on" : "off"));
        AppDriver.tap(bar.findViewById(R.id.tv_confirm));
        // A Confirm that accepts finishes the editor. If the editor is still running, the back
        // arrow closes it instead, so empty text gives false.
        boolean confirmed = editor.isFinishing();
        if (!confirmed) AppDriver.tap(bar.findViewById(R.id.iv_back));
        // The editor's result, from Confirm or from back, is handed to the edit screen as the
        // system would.
        shadowOf(edit).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppDriver.idle();
        return confirmed;
    }

    /**
     * Searches depth first for the first TextView whose text equals text exactly, and returns null
     * if none does.
     */
    private static View withText(View root, String text) {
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
    public void nicknameGenderBirthdayAndAvatarAreSavedOnTheServer() throws Exception {
        // Opens the editor through the avatar; the other test opens it through iv_edit.
        Activity edit = openEditor("google-profile-1", R.id.user_head);
        AppDriver.assertDrawn(withText(edit.findViewById(R.id.base_rl_root), edit.getString(R.string.setting_title_edit_profile)));

        assertFalse("an empty name can't be confirmed", editNickname(edit, ""));
        assertTrue(editNickname(edit, "Nova"));
        AppDriver.waitFor(() -> "Nova".equals(field("userName")));
        assertEquals("Nova", ((TextView) edit.findViewById(R.id.et_nick_name)).getText().toString());

        AppDriver.tap(edit.findViewById(R.id.et_about));
        ShadowActivity.IntentForResult about = shadowOf(edit).getNextStartedActivityForResult();
        // The about field opens the same text editor with host_type 2, and cancelling it changes
        // nothing.
        assertEquals(2, about.intent.getIntExtra("host_type", 0));
        shadowOf(edit).receiveResult(about.intent, Activity.RESULT_CANCELED, null);
        AppDriver.assertDrawn(edit.findViewById(R.id.iv_gender_male));
        // The server stores female as gender 2, after which the male button is disabled.
        AppDriver.tap(edit.findViewById(R.id.iv_gender_female));
        AppDriver.waitFor(() -> "2".equals(field("gender")));
        AppDriver.waitFor(() -> !edit.findViewById(R.id.iv_gender_male).isEnabled());

        // The picker's date, confirmed untouched, must be saved as 1995-06-01.
        AppDriver.tap(edit.findViewById(R.id.et_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        ConstellationTest.assertPickerReads(picker);
        withText(picker.getWindow().getDecorView(), edit.getString(R.string.app_confirm)).performClick();
        AppDriver.waitFor(() -> "1995-06-01".equals(field("birthday")), () -> "birthday " + field("birthday"));

        // Avatar: gallery, the crop screen's output, then the upload through object storage to the server.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("gallery.app", "gallery.app.Pick"));
        // The gallery activity and this ACTION_PICK filter on content URIs make a pick intent
        // resolvable in the test's package manager.
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataScheme("content");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("gallery.app", "gallery.app.Pick"), pick);
        while (shadowOf(edit).getNextStartedActivityForResult() != null) ;
        // The drain loop above clears earlier start records, so the next one read after this tap
        // belongs to the avatar flow.
        AppDriver.tap(edit.findViewById(R.id.ll_avatar));
        Fragment editor = AppDriver.shown((FragmentActivity) edit, UserInfoEditFragment.class);
        DialogFragment sheet = (DialogFragment) editor.getChildFragmentManager().findFragmentByTag("BottomSelectDialog");
        // the band above the choices holds only its words, which read on it
        TextView band = sheet.requireView().findViewById(R.id.tv_select_item);
        AppDriver.assertDrawn(band);
        assertEquals(edit.getString(R.string.select_pic_remind), band.getText().toString());
        assertNull("no title bar in the sheet", AppDriver.find(sheet.requireView(), com.quatalio.mars.views.Toolbar.class));
        // The band's background is a bitmap; its top-left pixel is taken as the colour behind the
        // words.
        int bandColor = ((BitmapDrawable) ((View) band.getParent()).getBackground()).getBitmap().getPixel(0, 0);
        assertTrue("the band's words read", ColorUtils.calculateContrast(band.getCurrentTextColor(), bandColor) >= 4.5);
        AppDriver.snap(sheet.requireDialog(), edit, "avatar-sheet");
        AppDriver.assertRowsRead(sheet.requireView());
        AppDriver.tap(withText(sheet.requireView(), edit.getString(R.string.text_select_an_image_from_gallery)));
        AppDriver.idle();
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        // The gallery pick is started through a chooser.
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        // A 40 by 40 red PNG written to the cache directory is returned as the picked image.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppDriver.idle();
        // The picked image goes next to the uCrop screen, started for a result.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(com.yalantis.ucrop.UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Uri cropped = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // The test copies the picked file to the output URI the app gave uCrop, so that file
        // exists when that URI comes back as the crop result.
        java.nio.file.Files.copy(picked.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
        // The server's avatar value must contain avatar/ and the client user's avatar URL must
        // contain /oss/. Fetching that URL must give status 200 and a non-empty body.
        AppDriver.waitFor(() -> field("avatar") != null && field("avatar").contains("avatar/"), () -> "avatar " + field("avatar"));
        AppDriver.waitFor(() -> UserCenter.getCurrentLoginUser().getAvatar().contains("/oss/"));
        String shown = UserCenter.getCurrentLoginUser().getAvatar();
        HttpURLConnection served = (HttpURLConnection) new URL(shown).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(served.getInputStream().readAllBytes().length > 0);
    }

    @Test
    public void aNicknameWithARunOfDigitsIsNotSaved() throws Exception {
        Activity edit = openEditor("google-profile-2", R.id.iv_edit);
        String before = field("userName");
        // Five digits in a row keep Confirm from finishing the editor. Four digits and superscript
        // digits pass the editor, yet both the stored name and the field must still hold the old
        // name.
        assertFalse("five digits keep confirm off", editNickname(edit, "Amy12345"));
        assertTrue("four digits pass the editor", editNickname(edit, "Amy1234"));
        assertTrue(editNickname(edit, "Amy\u00b9\u00b2\u00b3\u2074"));
        AppDriver.idle();
        assertEquals(before, field("userName"));
        assertEquals(before, ((TextView) edit.findViewById(R.id.et_nick_name)).getText().toString());
    }
}
