/*
 * Follow callback bound to one anchor. It reports that anchor's id and always answers true to
 * isTopped. On a follow change it posts a FollowEvent, then updates the anchor's isFollowed flag.
 */
package com.quatalio.mars.module.live.ui

import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.module.detail.view.FollowingView
import event.EventBusUtils
import events.FollowEvent

class FollowStateCallback(private val info: AnchorInfo) : FollowingView.FollowCallback {
    override fun getAnchorId(): String = info.userId

    override fun isTopped(): Boolean = true

    override fun onFollowChanged(followed: Boolean) {
        EventBusUtils.post(FollowEvent(info.userId, followed))
        info.isFollowed = followed
    }

}
