/*
 * Drives a call screen tied to the anchor returned by getUserInfo. onCreate starts the call with
 * that anchor through LiveManager. onViewCreated then shows the connecting layout unless the live
 * status is already 0, which goes to onError instead. Answering first checks the gem balance
 * against the anchor's video chat price and opens a recharge dialog when it is too low. Hang-ups
 * record tracking data before the base class handles them.
 */
package com.quatalio.mars.module.live.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quatalio.mars.R;
import com.quatalio.mars.app.sdks.LiveManager;
import com.quatalio.mars.app.user.AccountManager;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.data.model.user.User;
import com.quatalio.mars.module.billing.coin.LiveRechargeDialogFragment;

import app.util.ResourceUtils;
import app.util.ViewExtensionsKt;

import app.countdown.CountDownManager;
import app.countdown.ViewStateManager;

import com.quatalio.mars.module.billing.ui.BillingDialogListener;

import tracker.ext.TrackExtensionsKt;

public final class RingFragment extends BaseLiveFragment {

    @Override
    public String getCurrentPage() {
        return TAG;
    }

    public static final String TAG = "RingFragment";
    public static final Factory Companion = new Factory();

    /**
     * The checks run in order: missing anchor info ends with onError, and a low balance opens the
     * recharge dialog without changing the UI. Only when both pass are the shake view, answer row
     * and spacer hidden and super.answer() called.
     */
    @Override
    public void answer() {
        TrackExtensionsKt.trackFragmentEvent$default(this, "ring_answer", null, 2, null);
        AnchorInfo anchorInfo = getUserInfo();
        if (anchorInfo == null) {
            onError(0, null, true);
            return;
        }
        if (!AccountManager.Companion.getInstance().hasEnoughGems(anchorInfo.getVideoChatPrice())) {
            showRecharge();
            return;
        }
        ImageView shake = getDataBinding().connectingLayout.viewShake;
        shake.setVisibility(View.GONE);
        LinearLayout linearLayout = getDataBinding().connectingLayout.llAnswer;
        linearLayout.setVisibility(View.GONE);
        Space space = getDataBinding().connectingLayout.space;
        space.setVisibility(View.GONE);
        super.answer();
    }

    private void showRecharge() {
        // Passes the anchor's user id, or null when there is no anchor info, together with the
        // current tracking params.
        LiveRechargeDialogFragment fragment = LiveRechargeDialogFragment.Companion.newInstance(getUserInfo() != null ? getUserInfo().getUserId() : null, getTrackNode().getTrackParams());
        fragment.setBillingDialogListener(new BillingDialogListener() {
            @Override
            public void onPurchaseResult(boolean success) {
                // After a purchase, only a live status of exactly 0 leads to onError; a null or
                // any other status leaves the call as it is.
                final Integer status = LiveManager.Companion.getInstance().getLiveStatusLiveData().getValue();
                if (status != null && status == 0) {
                    onError(0, null, false);
                }
            }

            @Override
            public void onDismiss() {
                // Dismissal always calls onError first. The countdown activity then opens only if
                // ViewStateManager reports it shown and the dialog still has an activity.
                onError(0, null, false);
                if (ViewStateManager.Companion.getInstance().isShown()) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        CountDownManager.Companion.getInstance().openCountDownActivity(activity, getTrackNode().getTrackParams());
                    }
                }
            }
        });
        fragment.show(getChildFragmentManager());
    }

    @Override
    public void hangup() {
        // auto_status is set on the track node before the ring_hangup event is tracked and before
        // super.hangup() runs.
        getTrackNode().set("auto_status", ViewExtensionsKt.yesNo(true));
        TrackExtensionsKt.trackFragmentEvent$default(this, "ring_hangup", null, 2, null);
        super.hangup();
    }


    public RingFragment() {

    }


    /**
     * Reached through the static Companion field. newInstance stores the bundle as fragment
     * arguments, which Android keeps when it recreates the fragment.
     */
    public static final class Factory {
        public Factory() {
        }

        public final RingFragment newInstance(Bundle bundle) {
            RingFragment fragment = new RingFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnchorInfo anchorInfo = getUserInfo();
        if (anchorInfo != null) {
            // The call starts before any view exists. With no anchor info, no call is started here
            // and the screen still proceeds to onViewCreated.
            LiveManager.Companion.getInstance().startCallWithAnchor(anchorInfo);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Integer status = LiveManager.Companion.getInstance().getLiveStatusLiveData().getValue();
        // A null status counts as not 0, so the connecting layout becomes visible. Only an
        // explicit 0 ends the screen with onError.
        if (status == null || status != 0) {
            View root = getDataBinding().connectingLayout.getRoot();
            root.setVisibility(View.VISIBLE);
        } else {
            onError(0, null, true);
        }
    }

    @Override
    public void showConnectingView() {
        super.showConnectingView();
        final TextView textView = getDataBinding().connectingLayout.tvAwaiting;
        String format = ResourceUtils.getString(R.string.face_calling_you);
        User user = getUserInfo();
        String userName = user != null ? user.getUserName() : null;
        // When getUserInfo returns null, a null user name goes into the format; with a %s
        // placeholder, String.format prints it as null.
        textView.setText(String.format(format, userName));
    }
}
