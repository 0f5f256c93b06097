package com.quatalio.mars.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.dialog.BlockConfirmDialog;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.dialog.ReportDialog;
import com.quatalio.mars.module.user.VideoPhotoFragment;
import com.quatalio.mars.views.BannerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The anchor profile (ekko://view_anchor_detail) and its photo and video viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AnchorDetailTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private Activity openProfile(String googleId, String anchorId, String name) {
        EkkoMainActivity home = app.signIn(googleId);
        Activity profile = app.deepLink(home, "ekko://view_anchor_detail?id=" + anchorId);
        assertEquals(EkkoContainerActivity.class, profile.getClass());
        TextView shownName = profile.findViewById(R.id.tv_name);
        // The name comes from the server after the screen opens, so this wait shows the profile
        // has loaded.
        AppDriver.waitFor(() -> name.contentEquals(shownName.getText()), () -> "the profile shows " + name);
        return profile;
    }

    private boolean listed(String list, String anchorId) {
        String uid = UserCenter.getCurrentLoginUser().getUserId();
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (uid.equals(a.get("userId").getAsString())) {
                // Matches the id as a quoted string in the serialized array: a missing list gives
                // false, and an id stored as a number would not match.
                return a.has(list) && a.getAsJsonArray(list).toString().contains("\"" + anchorId + "\"");
            }
        }
        throw new AssertionError("no account " + uid);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theProfileFollowsAndUnfollowsAndItsMenuBlocksTheAnchorOnTheServer() {
        Activity profile = openProfile("google-detail-1", "200002", "Sofia");
        for (int id : new int[] {R.id.banner, R.id.tv_name, R.id.tv_id, R.id.tv_age, R.id.ll_anchor_online, R.id.tv_anchor_price, R.id.view_message, R.id.view_video_chat}) {
            AppDriver.assertDrawn(profile.findViewById(id));
        }
        try { AppDriver.snap(profile, "profile"); } catch (java.io.IOException e) { throw new AssertionError(e); }
        TextView follow = profile.findViewById(R.id.tv_follow);
        // The anchor starts unfollowed for this account, so the first tap follows.
        assertEquals("Follow", follow.getText().toString());
        AppDriver.tap(follow);
        // Each flip of the button is checked twice, first on the server's list and then on the
        // button's label.
        AppDriver.waitFor(() -> listed("following", "200002"), () -> "the server keeps the follow");
        AppDriver.waitFor(() -> "Following".contentEquals(follow.getText()), () -> "the button reads " + follow.getText());
        // Idles one second of app time so that the second tap comes after the click lock and is
        // not ignored.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);  // past the button's click lock
        AppDriver.click(profile, R.id.tv_follow);
        AppDriver.waitFor(() -> !listed("following", "200002"), () -> "the server drops the follow");
        AppDriver.waitFor(() -> "Follow".contentEquals(follow.getText()), () -> "the button reads " + follow.getText());

        AppDriver.tap(profile.findViewById(R.id.view_more));
        // The menu is a DialogFragment in DetailFragment's child manager under the tag
        // BottomSelectDialog, so it is looked up there, not in the activity's manager.
        DetailFragment detail = (DetailFragment) AppDriver.shown((FragmentActivity) profile, DetailFragment.class);
        DialogFragment menu = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("BottomSelectDialog");
        try { AppDriver.snap(menu.requireDialog(), profile, "profile-menu"); } catch (java.io.IOException e) { throw new AssertionError(e); }
        AppDriver.assertRowsRead(menu.requireView());
        // The row is picked by its string resource, so the text matches whatever the app's
        // resources resolve to.
        AppDriver.clickText(menu.requireView(), profile.getString(R.string.block_and_report));
        DialogFragment confirm = null;
        // Keeps the last BlockConfirmDialog among the child fragments; the assertNotNull below
        // fails if the menu tap added none.
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof BlockConfirmDialog) confirm = (DialogFragment) f;
        }
        assertNotNull("block asks to confirm", confirm);
        try { AppDriver.snap(confirm.requireDialog(), profile, "profile-block"); } catch (java.io.IOException e) { throw new AssertionError(e); }
        // The confirmation stands on its own background in its transparent window, and Block is tapped there.
        assertNotNull(confirm.requireView().getBackground());
        AppDriver.assertDrawn(confirm.requireView().findViewById(R.id.tv_id));
        AppDriver.tap(confirm.requireView().findViewById(R.id.tv_block));
        // Tapping Block must put 200002 into the account's blocked list on the server.
        AppDriver.waitFor(() -> listed("blocked", "200002"), () -> "the server keeps the block");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingTheProfilesVideoOpensTheFullScreenViewer() throws Exception {
        Activity profile = openProfile("google-detail-2", "200001", "Alina");
        ViewPager pager = ((BannerLayout) profile.findViewById(R.id.banner)).getPager();
        // The banner's pager has no child views until the anchor's media has loaded.
        AppDriver.waitFor(() -> pager.getChildCount() > 0, () -> "the banner shows the anchor's media");
        // The adapter must hold at least two items, which gives the one-page viewer below
        // something to differ from.
        assertTrue(pager.getAdapter().getCount() >= 2);
        // Taps the pager's first child view, which need not be adapter position 0.
        assertTrue(pager.getChildAt(0).performClick());
        Intent open = AppDriver.waitForStarted(profile);
        assertEquals(EkkoVideoPhotoActivity.class.getName(), open.getComponent().getClassName());
        Activity viewer = app.launch(open);
        VideoPhotoFragment pages = (VideoPhotoFragment) AppDriver.shown((FragmentActivity) viewer, VideoPhotoFragment.class);
        ViewPager shown = pages.requireView().findViewById(R.id.vp);
        // The viewer holds a single page, although the banner had two or more.
        assertEquals(1, shown.getAdapter().getCount());
        AppDriver.snap(viewer, "video-viewer");
        AppDriver.assertWorded(viewer.findViewById(R.id.iv_report));
        AppDriver.tap(viewer.findViewById(R.id.iv_report));
        // The report dialog is added to the viewer fragment's child manager, so it is searched for
        // there.
        assertTrue("Report opens the report dialog", pages.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ReportDialog));
        AppDriver.assertWorded(viewer.findViewById(R.id.ivClose));
        AppDriver.tap(viewer.findViewById(R.id.ivClose));
        assertTrue(viewer.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProfileFromACountryBeyondTheFirstFewShowsItsCountryAndStaysOpen() throws Exception {
        EkkoMainActivity home = app.signIn("google-detail-3");
        Activity search = app.deepLink(home, "ekko://search?key=200004");
        View root = search.getWindow().getDecorView();
        // Searching by the id 200004 must list the anchor named Lucero.
        AppDriver.waitFor(() -> AppDriver.withText(root, "Lucero") != null, () -> "search finds the anchor from Peru");
        AppDriver.tap(AppDriver.withText(root, "Lucero"));
        Activity profile = app.launch(AppDriver.waitForStarted(search));
        TextView country = profile.findViewById(R.id.tv_country);
        // the country lookup shows its pin a second after the profile opens, then zooms for two
        AppDriver.waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return "Peru".contentEquals(country.getText());
        }, () -> "the profile names the country: " + country.getText());
        // One second to the pin plus two of zoom gives the three seconds idled here, after which
        // the profile must not be finishing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(profile.isFinishing());
        // Dragging the pull-zoom view up by 600 px brings the country row and the map into view.
        AppDriver.drag(profile.findViewById(R.id.pull_zoom_view), -600);  // up to the country and its map
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.assertDrawn(country);
        AppDriver.assertDrawn(profile.findViewById(R.id.map_view_wrapper));
        AppDriver.snap(profile, "profile-peru");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProfileWhoseCountryIsUnknownStaysOpen() throws Exception {
        EkkoMainActivity home = app.signIn("google-detail-4");
        // a country code with no entry in the app's list: no pin, and the profile stays open
        for (JsonElement e : app.server.store().getAsJsonArray("anchors")) {
            if ("200003".equals(e.getAsJsonObject().get("userId").getAsString())) e.getAsJsonObject().addProperty("countryCode", "QQ");
        }
        Activity profile = app.deepLink(home, "ekko://view_anchor_detail?id=200003");
        TextView shownName = profile.findViewById(R.id.tv_name);
        AppDriver.waitFor(() -> "Layla".contentEquals(shownName.getText()), () -> "the profile shows Layla");
        // The same three seconds as the Peru test, after which the profile must still be open.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(profile.isFinishing());
    }
}
