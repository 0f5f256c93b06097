package com.quatalio.mars.module.faceu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.gson.JsonElement;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.module.faceu.view.FaceLayout;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.live.EkkoLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;


/** FaceU (tab 0): a like on an anchor's card reaches the server and, once the anchor is ready, leads to the FaceU call. */
@RunWith(RobolectricTestRunner.class)
public class FaceLikeTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private View screen;


    /** Waits for the heart's animation to load and start, then runs it to its end. */
    private void endHeart(LottieAnimationView heart) {
        FaceTest.runUntil(screen, () -> heart.getVisibility() == View.VISIBLE && heart.getDrawable() instanceof LottieDrawable, "the heart plays");
        ((LottieDrawable) heart.getDrawable()).endAnimation();
    }

    /** A view the card shows from its code is drawn once the card is laid out again. */
    private void seeDrawn(View view) {
        FaceTest.runUntil(screen, () -> view.getHeight() > 0, view + " is laid out");
        AppDriver.assertDrawn(view);
    }

    @Test
    public void aLikeReachesTheServerAndLeadsToTheFaceUCall() {
        EkkoMainActivity home = app.signIn("google-faceu-like");
        // Anchors who like the user back (the data file's isLikeUser) wait for the user's like.
        for (JsonElement e : app.server.store().getAsJsonArray("anchors")) e.getAsJsonObject().addProperty("isLikeUser", true);
        FaceTest.account(app).addProperty("freeOncamBalance", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceFragment face = (FaceFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        face.faceViewModel.requestLimitApi();
        AppDriver.waitFor(() -> face.faceViewModel.getLimitTimes() == 0);

        // Frames come at the display's pace as the clock runs, not at once: FaceU's animations never end.
        ShadowChoreographer.setPaused(true);
        screen = face.requireView();
        AppDriver.tap(screen.findViewById(R.id.tv_ok));
        FaceLayout cards = screen.findViewById(R.id.fl);
        FaceTest.runUntil(screen, () -> cards.getChildCount() > 0, "the server's anchors come up as cards");
        FaceTest.runUntil(screen, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the VIP offer shows");
        Dialog vip = ShadowDialog.getLatestDialog();
        FaceTest.runUntil(screen, () -> vip.getWindow().getDecorView().getWidth() > 0, "the VIP offer is laid out");
        AppDriver.tap(vip.findViewById(R.id.iv_close));
        FaceTest.runUntil(screen, () -> !vip.isShowing(), "Close closes the VIP offer");

        View card = cards.getTopView();
        FaceTest.runUntil(screen, () -> card.getAlpha() == 1 && screen.findViewById(R.id.cover).getVisibility() == View.GONE, "the card is up");
        AppDriver.tap(card.findViewById(R.id.iv_heart_temp));
        seeDrawn(card.findViewById(R.id.iv_guide_shadow));
        // The heart plays only in a window the device shows; here its animation is run to its end.
        endHeart(card.findViewById(R.id.right_heart));
        FaceTest.runUntil(screen, () -> FaceTest.account(app).has("likes") && FaceTest.account(app).getAsJsonArray("likes").size() > 0,
                "the like reaches the server");
        // The anchor, who likes the user back, gets ready within seconds: her heart plays, then the call.
        endHeart(card.findViewById(R.id.left_heart));
        seeDrawn(card.findViewById(R.id.iv_heart));
        Intent[] call = new Intent[1];
        FaceTest.runUntil(screen, () -> call[0] != null || (call[0] = AppDriver.nextStarted(home)) != null, "the FaceU call starts");
        assertEquals(EkkoLiveActivity.class.getName(), call[0].getComponent().getClassName());
        assertEquals(3, call[0].getIntExtra("call_type", -1));
        seeDrawn(card.findViewById(R.id.iv_title));
        seeDrawn(card.findViewById(R.id.tv_title));
    }
}
