/*
 * Runs the app from its launcher activity under Robolectric, with a new AppDriver for each test:
 * one test checks that a user with no account ends on the sign-in screen, and the other signs in
 * with Google and walks the five home tabs. setUp builds the driver, which starts the local
 * server. tearDown calls stop, so that open screens, the signed-in user and the server do not
 * carry over into the next test. The tab test draws the home screen to a PNG, which needs native
 * graphics.
 */
package com.quatalio.mars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quatalio.mars.app.EkkoApplication;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.discover.DiscoverFragment;
import com.quatalio.mars.module.faceu.FaceFragment;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.home.HomeFragment;
import com.quatalio.mars.module.message.MessagesFragment;
import com.quatalio.mars.module.user.MineFragment;
import com.quatalio.mars.module.user.account.EkkoLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, sign-in, the home tabs and the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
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
    public void aNewUserIsSentFromTheSplashToSignIn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EkkoApplication);
        // start follows the splash to the activity it starts. That activity only arrives after the
        // splash's work reaches the main thread, which waitForStarted allows up to ten seconds.
        Activity next = app.start();
        assertEquals(EkkoLoginActivity.class, next.getClass());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void googleSignInOpensHomeWhoseTabsShowEachPageAndMineShowsTheAccount() {
        EkkoMainActivity home = app.signIn("google-home-1");
        assertTrue(UserCenter.Companion.isLoggedIn());
        ViewGroup bar = home.findViewById(R.id.home_bar);
        assertEquals(5, bar.getChildCount());
        try { AppDriver.snap(home, "home"); } catch (java.io.IOException e) { throw new AssertionError(e); }
        Class<?>[] pages = {FaceFragment.class, HomeFragment.class, DiscoverFragment.class, MessagesFragment.class, MineFragment.class};
        // Walks from the last tab down to the first. At each step it checks the pager index and
        // the fragment that ViewPager2's adapter tags "f" plus its position, and checks that this
        // page is resumed.
        for (int i = pages.length - 1; i >= 0; i--) {
            AppDriver.tap(bar.getChildAt(i));
            // Each tab shows its picture; a badge shows only with a count.
            AppDriver.assertDrawn(bar.getChildAt(i).findViewById(R.id.ivIcon));
            // Only tab 3, the Messages page, may show its count badge.
            assertTrue(!bar.getChildAt(i).findViewById(R.id.tv_num).isShown() || i == 3);
            androidx.viewpager2.widget.ViewPager2 pager = home.findViewById(R.id.pager);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = home.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertNotNull("page " + i, page);
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.isResumed());
        }
        // Goes back to Mine. The account name arrives after later main-thread work, so the check
        // below waits for it instead of reading it once.
        bar.getChildAt(4).performClick();
        AppDriver.idle();
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("f4");
        String name = UserCenter.getCurrentLoginUser().getUserName();
        TextView shownName = mine.requireView().findViewById(R.id.user_name);
        AppDriver.waitFor(() -> name.contentEquals(shownName.getText()), () -> "Mine shows '" + shownName.getText() + "', not " + name);
        assertEquals("My coins: 50", ((TextView) mine.requireView().findViewById(R.id.tv_coins)).getText().toString());
    }
}
