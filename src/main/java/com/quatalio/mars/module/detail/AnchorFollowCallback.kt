/*
 * Supplies a follow view with the anchor's id and top status, and when follow state changes,
 * broadcasts a FollowEvent before updating the cached detail.
 */
package com.quatalio.mars.module.detail

import com.quatalio.mars.data.model.anchor.AnchorDetail
import com.quatalio.mars.module.detail.view.FollowingView
import event.EventBusUtils
import event.FollowEvent

class AnchorFollowCallback(
    private val detail: AnchorDetail
) : FollowingView.FollowCallback {

    override fun getAnchorId(): String {
        return detail.userId
    }

    override fun onFollowChanged(follow: Boolean) {
        EventBusUtils.post(FollowEvent(detail.userId, follow))
        detail.isFollowed = follow
    }

    override fun isTopped(): Boolean {
        return detail.isTop
    }

}
