package com.quatalio.mars.module.faceu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.faceu.view.FaceLayout;
import com.quatalio.mars.module.home.EkkoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import vip.VipDialog;

/** FaceU (tab 0): the searching cover, the server's anchor cards, and the free counter running out into the VIP dialog. */
@RunWith(RobolectricTestRunner.class)
public class FaceTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    static JsonObject account(AppDriver app) {
        String uid = UserCenter.getCurrentLoginUser().getUserId();
        for (JsonElement e : app.server.store().getAsJsonArray("accounts")) {
            if (uid.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + uid);
    }

    private View screen;

    /** Lets the app's clock run (animations, delayed posts, drawn frames) while the server answers. */
    public static void runUntil(View screen, BooleanSupplier condition, String failure) {
        Canvas frame = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            screen.draw(frame);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(failure, condition.getAsBoolean());
    }

    @Test
    public void withNoFreeViewsLeftTheServersCardsOfferTheVipDialog() {
        EkkoMainActivity home = app.signIn("google-faceu-1");
        account(app).addProperty("freeOncamBalance", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceFragment face = (FaceFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        face.faceViewModel.requestLimitApi();
        AppDriver.waitFor(() -> face.faceViewModel.getLimitTimes() == 0);

        screen = face.requireView();
        assertTrue(screen.findViewById(R.id.tv_ok).performClick());
        FaceLayout cards = face.requireView().findViewById(R.id.fl);
        runUntil(screen, () -> cards.getChildCount() > 0, "the server's anchors come up as cards");
        runUntil(screen, () -> ShadowDialog.getLatestDialog() instanceof VipDialog && ShadowDialog.getLatestDialog().isShowing(),
                "no free views left: the VIP dialog shows");
    }
}
