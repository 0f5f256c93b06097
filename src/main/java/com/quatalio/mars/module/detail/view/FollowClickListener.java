/*
 * Click handler that FollowingView installs to toggle following of an anchor. It reads the view's
 * current followed flag, starts the matching requests, and blocks further clicks for delayMillis.
 */
package com.quatalio.mars.module.detail.view;

import android.view.View;

import annotation.KeepAnnotation;

@KeepAnnotation
public final class FollowClickListener implements View.OnClickListener {

    public final View view;
    public final long delayMillis;
    public final FollowingView followingView;
    public final FollowingView.FollowCallback callback;

    public final void onClick(View it) {
        // Clicks are blocked at once because followed flips only when a request succeeds. A second
        // click before then would repeat the same request.
        view.setClickable(false);
        if (followingView.followed) {
            // For a topped anchor, an un-top request and then an unfollow request are sent back to
            // back, without either waiting for the other.
            if (callback.isTopped()) {
                followingView.unTopAnchor(callback);
            }
            followingView.unFollowAnchor(callback);
        } else {
            followingView.followAnchor(callback);
        }

        // Re-enable clicks after the delay to avoid repeated requests
        view.postDelayed(new Runnable() {
            public final void run() {
                view.setClickable(true);
            }
        }, delayMillis);
    }

    public FollowClickListener(View clickedView, long delay, FollowingView target, FollowingView.FollowCallback followCallback) {
        view = clickedView;
        delayMillis = delay;
        followingView = target;
        callback = followCallback;
    }
}
