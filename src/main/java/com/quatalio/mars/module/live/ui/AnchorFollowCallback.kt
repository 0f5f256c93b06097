/*
 * Bridges a FollowingView follow toggle to one anchor: each change is posted as a FollowEvent and
 * copied into the shared AnchorInfo, which also supplies the anchor id.
 */
package com.quatalio.mars.module.live.ui

import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.module.detail.view.FollowingView
import event.EventBusUtils
import events.FollowEvent

class AnchorFollowCallback(private val anchorInfo: AnchorInfo) : FollowingView.FollowCallback {

    override fun onFollowChanged(followed: Boolean) {
        EventBusUtils.post(FollowEvent(anchorInfo.userId, followed))
        anchorInfo.isFollowed = followed
    }

    override fun isTopped(): Boolean {
        return true
    }

    override fun getAnchorId(): String {
        return anchorInfo.userId
    }
}
