package com.quatalio.mars.module.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quatalio.mars.data.model.anchor.AnchorDetail;
import com.quatalio.mars.data.model.user.LoginUser;
import com.quatalio.mars.module.detail.view.FollowingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.http.RetrofitFactory;
import app.network.AnchorApi;
import app.network.IAccountApi;
import server.ApiServer;

/** The profile's follow button: a tap follows the anchor, the next unfollows, and the server keeps each. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnchorFollowTest {

    @Test
    public void followAndUnfollowFromTheProfileAreKeptByTheServer() throws Exception {
        ApiServer server = ApiServer.startLocal(Paths.get("stubs/server/data.json"));
        try {
            LoginUser user = RetrofitFactory.getRetrofit().create(IAccountApi.class)
                    .login(null, null, null, null, null, null, "device-follow", null, "udid").blockingFirst().getData();
            RetrofitFactory.setToken(user.getToken());
            AnchorApi api = RetrofitFactory.getRetrofit().create(AnchorApi.class);
            AnchorDetail detail = api.getAnchorDetail("200002").execute().body().getData();
            assertFalse(detail.isFollowed());

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FollowingView button = new FollowingView(activity);
            activity.setContentView(button);
            button.refreshState(detail.isFollowed(), new AnchorFollowCallback(detail));

            button.performClick();
            waitFor(detail::isFollowed);
            assertTrue(detail.isFollowed());
            assertTrue(api.getAnchorDetail("200002").execute().body().getData().isFollowed());

            button.performClick();
            waitFor(() -> !detail.isFollowed());
            assertFalse(detail.isFollowed());
            assertFalse(api.getAnchorDetail("200002").execute().body().getData().isFollowed());
        } finally {
            RetrofitFactory.setToken(null);
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
