package com.quatalio.mars.module.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser (ekko://browser): the page with the user's token, its title, and the page's bridge back into the app. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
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
    public void aBrowserLinkLoadsThePageWithTheTokenAndThePagesLinksOpenTheApp() {
        EkkoMainActivity home = app.signIn("google-browser-1");
        String page = app.server.baseUrl() + "event?token=xxxx";
        // Uri.encode keeps the page URL's own ? and = inside the deep link's single url parameter.
        Activity browser = app.deepLink(home, "ekko://browser?title=Offers&url=" + Uri.encode(page));
        assertEquals(EkkoContainerActivity.class, browser.getClass());
        assertNotNull(AppDriver.withText(browser.getWindow().getDecorView(), "Offers"));
        assertTrue("no confirm icon where no code listens to it", !browser.findViewById(R.id.iv_confirm).isShown());
        WebView web = browser.findViewById(R.id.wv_content);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The token query of the URL actually loaded must equal the signed-in user's token.
        assertEquals(UserCenter.getCurrentLoginUser().getToken(), Uri.parse(loaded).getQueryParameter("token"));

        BrowseFragment bridge = (BrowseFragment) shadowOf(web).getJavascriptInterface("callback");
        bridge.onClickDeepLink("ekko://view_anchor_detail?id=200001");
        Intent detail = AppDriver.waitForStarted(browser);
        // A profile link from the page must start a screen with host_type 5 and the anchor id in
        // uid.
        assertEquals(5, detail.getIntExtra("host_type", -1));
        assertEquals("200001", detail.getStringExtra("uid"));

        // onBack with "close" must finish the browser activity.
        bridge.onBack("close");
        AppDriver.idle();
        assertTrue(browser.isFinishing());
    }
}
