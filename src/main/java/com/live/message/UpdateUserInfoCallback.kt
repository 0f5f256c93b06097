package com.live.message

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class UpdateUserInfoCallback(
    private val userName: String,
    private val userAvatar: String,
    private val selfSignature: String?
) : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    override fun onSuccess(p0: List<V2TIMUserFullInfo>?) {
        // A null or empty result leaves the profile unchanged.
        if (p0 == null || p0.isEmpty()) {
            return;
        }
        if (userName.isNotEmpty() && userAvatar.isNotEmpty()) {
            // Only the first entry is edited and written back; its other fields keep the fetched
            // values.
            p0[0].faceUrl = userAvatar
            p0[0].nickname = userName
            p0[0].selfSignature = selfSignature
            V2TIMManager.getInstance().setSelfInfo(p0[0], SelfInfoCallback())
        }
    }

    override fun onError(p0: Int, p1: String?) {

    }
}
