package gift

import com.quatalio.mars.data.model.chat.VPBProp

/** A gift chosen to be sent (from a gift request message or the gift panel). */
interface OnClickSendGiftListener {
    fun onClickSendGift(prop: VPBProp)
}
