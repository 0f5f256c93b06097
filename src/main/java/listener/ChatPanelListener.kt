package listener

import android.view.View
import gift.OnClickSendGiftListener

/** The chat's input panels: clicks in them, and a gift to send. */
interface ChatPanelListener : View.OnClickListener, OnClickSendGiftListener {
    override fun onClick(v: View?) {}
}
