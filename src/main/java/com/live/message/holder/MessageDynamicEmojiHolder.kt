package com.live.message.holder

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.live.lib_im_message.R
import com.live.message.model.DynamicEmojiMsg
import com.live.message.model.MessageInfo

/**
 * 动态表情消息内容 (type 136): plays the Lottie file "dynamic_emoji/<fileName>" from the assets.
 */
class MessageDynamicEmojiHolder(itemview: View) : MessageContentHolder(itemview) {
    var lottieEmoji: LottieAnimationView? = null
        private set

    override fun getVariableLayout(): Int = R.layout.item_message_dynamic_emoji

    override fun initVariableViews() {
        lottieEmoji = itemView.findViewById(R.id.lottieEmoji)
        // A missing or broken file leaves the view empty instead of throwing.
        lottieEmoji?.setFailureListener { }
    }

    override fun layoutVariableViews(msg: MessageInfo, position: Int) {
        getFlMsgContent().background = null
        val emoji = msg.customMessage as? DynamicEmojiMsg ?: run {
            lottieEmoji?.cancelAnimation()
            lottieEmoji?.setImageDrawable(null)
            return
        }
        lottieEmoji?.setAnimation("dynamic_emoji/${emoji.fileName}")
        lottieEmoji?.playAnimation()
    }
}
