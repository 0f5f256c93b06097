/*
 * Takes the profile list returned by the IM SDK, fills the first entry with the name, avatar and
 * signature given at construction, and saves it through setSelfInfo with a SelfInfoCallback.
 */
package com.live.message

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class UpdateUserInfoCallback(
    private val userName: String,
    private val userAvatar: String,
    private val selfSignature: String?
) : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    override fun onSuccess(infoList: List<V2TIMUserFullInfo>?) {
        // A null or empty list ends the callback without any update.
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        // Name and avatar must both be non-empty, but a null signature is still written.
        if (userName.isNotEmpty() && userAvatar.isNotEmpty()) {
            infoList[0].faceUrl = userAvatar
            infoList[0].nickname = userName
            infoList[0].selfSignature = selfSignature
            V2TIMManager.getInstance().setSelfInfo(infoList[0], SelfInfoCallback())
        }
    }

    override fun onError(code: Int, desc: String?) {

    }
}
