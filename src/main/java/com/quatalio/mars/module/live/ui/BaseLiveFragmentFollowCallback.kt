package com.quatalio.mars.module.live.ui

import event.EventBusUtils
import app.event.FollowEvent
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.module.detail.view.FollowingView

class BaseLiveFragmentFollowCallback(
        private val info: AnchorInfo
) : FollowingView.FollowCallback {
    override fun getUserId() = info.userId

    override fun onFollowChanged(followed: Boolean) {
        // Broadcast the change, then record it on the shared AnchorInfo.
        EventBusUtils.post(FollowEvent(info.userId, followed))
        info.followed = followed
    }

    /**
     * Always reports true.
     */
    override fun isTopped(): Boolean = true
}
