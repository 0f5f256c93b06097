/*
 * Connects a following view to one anchor: it supplies the anchor's userId, and on a follow change
 * posts a FollowEvent and stores the new state on the AnchorInfo.
 */
package com.quatalio.mars.module.live.ui

import event.EventBusUtils
import events.FollowEvent
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.module.detail.view.FollowingView

class BaseLiveFragmentFollowCallback(
        private val info: AnchorInfo
) : FollowingView.FollowCallback {
    override fun getAnchorId() = info.userId

    override fun onFollowChanged(followed: Boolean) {
        EventBusUtils.post(FollowEvent(info.userId, followed))
        info.isFollowed = followed
    }

    override fun isTopped(): Boolean = true
}
