/*
 * Adapts V2TIMCallback to two optional lambdas: success calls the first, and failure passes code
 * and description to the second.
 */
package com.live.message

import com.tencent.imsdk.v2.V2TIMCallback

internal class DeleteConversationCallback(
    private val onSuccess: (() -> Unit)?,
    private val onError: ((Int, String?) -> Unit)?
) : V2TIMCallback {

    override fun onSuccess() {
        onSuccess?.invoke()
    }

    override fun onError(code: Int, desc: String?) {
        onError?.invoke(code, desc)
    }
}
