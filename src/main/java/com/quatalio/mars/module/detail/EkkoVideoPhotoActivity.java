/*
 * A full-screen activity that shows an anchor's videos or photo album by handing its intent extras
 * to a VideoPhotoFragment. Callers start it through either launch overload. Each overload sets
 * "index" and "anchorInfo", plus exactly one of "anchorVideoInfo" or "album". When it finishes,
 * this activity fades out while the activity beneath appears without animation.
 */
package com.quatalio.mars.module.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.quatalio.mars.R;
import com.quatalio.mars.base.BaseActivity;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.data.model.anchor.AnchorVideoInfo;
import com.quatalio.mars.module.user.VideoPhotoFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EkkoVideoPhotoActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    public void setStatusBarColor() {
    }

    @Override
    public Fragment createFragment() {
        // The extras bundle is passed on unchanged, so the keys written in Companion form the
        // contract with VideoPhotoFragment.newInstance. A key renamed here must also be renamed
        // where the fragment reads it.
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges and system bars, so
        // the media gets an edge-to-edge area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        return VideoPhotoFragment.Companion.newInstance(extras);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so it applies to this closing transition.
        // The returning activity appears without animation while this one fades out.
        overridePendingTransition(0, R.anim.mars_alpha_out);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Video variant: the position is stored under "index" and the album extra is left unset.
         * Each non-null check throws before the intent is built.
         */
        public final void startWithVideo(Context context, int position,
                                         AnchorVideoInfo anchorVideoInfo, AnchorInfo anchorInfo) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(anchorVideoInfo, "anchorVideoInfo");
            Intrinsics.checkNotNullParameter(anchorInfo, "anchorInfo");
            Intent intent = new Intent(context, EkkoVideoPhotoActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("anchorVideoInfo", anchorVideoInfo);
            intent.putExtra("anchorInfo", anchorInfo);
            context.startActivity(intent);
        }

        /**
         * Album variant: it uses the same extras as startWithVideo, except that the string list
         * travels under "album" instead of "anchorVideoInfo".
         */
        public final void startWithAlbum(Context context, int position, ArrayList<String> album, AnchorInfo anchorInfo) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(album, "album");
            Intrinsics.checkNotNullParameter(anchorInfo, "anchorInfo");
            Intent intent = new Intent(context, EkkoVideoPhotoActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("album", album);
            intent.putExtra("anchorInfo", anchorInfo);
            context.startActivity(intent);
        }

        /**
         * This marker-taking constructor only forwards to the no-argument one. The static
         * Companion field is created through it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static entry point that delegates to Companion.startWithVideo. A null argument throws before
     * any intent is sent.
     */
    public static final void launch(
            Context context,
            int position,
            AnchorVideoInfo anchorVideoInfo,
            AnchorInfo anchorInfo
    ) {
        Companion.startWithVideo(context, position, anchorVideoInfo, anchorInfo);
    }

    /**
     * Album overload. Java picks it over the video overload by the static type of the third
     * argument: ArrayList<String> versus AnchorVideoInfo.
     */
    public static final void launch(
            Context context,
            int position,
            ArrayList<String> album,
            AnchorInfo anchorInfo
    ) {
        Companion.startWithAlbum(context, position, album, anchorInfo);
    }
}
