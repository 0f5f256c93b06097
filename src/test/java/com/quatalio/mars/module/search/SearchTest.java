package com.quatalio.mars.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.detail.DetailFragment;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Search (ekko://search): the link's key, typed text, the server's matches, and a tap into the profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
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
    public void aSearchLinkListsMatchesTypedTextSearchesAgainAndATapOpensTheProfile() throws Exception {
        EkkoMainActivity home = app.signIn("google-search-1");
        Activity search = app.deepLink(home, "ekko://search?key=Sofia");
        assertEquals(EkkoContainerActivity.class, search.getClass());
        View root = search.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.withText(root, "Sofia") != null, () -> "the link's key finds Sofia");
        assertNull(AppDriver.withText(root, "Alina"));

        EditText input = search.findViewById(R.id.search_input);
        input.setText("a");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the refresh starts after its spinner's delay: the clock runs until the answer shows
        for (int i = 0; i < 100 && AppDriver.withText(root, "Alina") == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            AppDriver.waitFor(() -> true);
        }
        AppDriver.waitFor(() -> AppDriver.withText(root, "Alina") != null, () -> "typed text finds Alina");
        // each match is a row of its own, all on one screen
        for (String name : new String[] {"Alina", "Sofia", "Layla"}) AppDriver.assertDrawn(AppDriver.withText(root, name));
        // the age badge stands beside the name, the avatar's placeholder and the online dot show
        View name = AppDriver.withText(root, "Alina"), row = name;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View age = row.findViewById(R.id.tv_age);
        AppDriver.assertDrawn(age);
        int[] nameAt = new int[2], ageAt = new int[2];
        name.getLocationInWindow(nameAt);
        age.getLocationInWindow(ageAt);
        assertTrue("the badge is beside the name", ageAt[0] >= nameAt[0] + name.getWidth() && age.getWidth() < row.getWidth() / 2
                && ageAt[1] < nameAt[1] + name.getHeight() && nameAt[1] < ageAt[1] + age.getHeight());
        AppDriver.assertDrawn(row.findViewById(R.id.iv_friend_logo));
        AppDriver.assertDrawn(row.findViewById(R.id.online_status));
        AppDriver.snap(search, "search_results");

        AppDriver.tap(AppDriver.withText(root, "Alina"));
        Intent detail = AppDriver.waitForStarted(search);
        assertEquals(5, detail.getIntExtra("host_type", -1));
        Activity profile = app.launch(detail);
        DetailFragment shown = (DetailFragment) AppDriver.shown((EkkoContainerActivity) profile, DetailFragment.class);
        assertEquals("200001", shown.requireArguments().getString("uid"));

        // a word that matches no one shows the empty list's picture and words
        input.setText("zzz");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = shownText(root, search.getString(R.string.no_data));
        AppDriver.assertWorded(empty);
        AppDriver.assertDrawn(((View) empty.getParent()).findViewById(R.id.image));
        AppDriver.snap(search, "search_empty");
        // a search that can't reach the server shows the failure, and a tap on it retries
        app.server.stop();
        Activity failed = app.deepLink(home, "ekko://search?key=Layla");
        View reload = (View) shownText(failed.getWindow().getDecorView(), failed.getString(R.string.network_error)).getParent();
        AppDriver.assertDrawn(reload.findViewById(R.id.reload_image));
        AppDriver.snap(failed, "search_failed");
        AppDriver.tap(reload);
        assertFalse("the tap retries", reload.isShown());
    }

    /** Runs the clock (the refresh starts after its spinner's delay) until the text shows. */
    private static View shownText(View root, String text) {
        AppDriver.waitFor(() -> { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    return AppDriver.withText(root, text) != null && AppDriver.withText(root, text).isShown(); }, () -> "no " + text);
        AppDriver.assertDrawn(AppDriver.withText(root, text));
        return AppDriver.withText(root, text);
    }
}
