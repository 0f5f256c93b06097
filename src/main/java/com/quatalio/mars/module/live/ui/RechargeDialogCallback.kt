/*
 * Listener for the recharge dialog shown during a mock call. However the dialog closes, it sends a
 * CallWithOtherAccept message and reports the join-canceled error on the live fragment.
 */
package com.quatalio.mars.module.live.ui

import app.countdown.CountDownManager
import app.countdown.ViewStateManager
import app.util.ResourceUtils
import com.quatalio.mars.R
import com.quatalio.mars.module.billing.coin.MockLiveRechargeDialogFragment
import com.live.message.holder.MessageStatus
import com.quatalio.mars.module.billing.ui.BillingDialogListener

class RechargeDialogCallback(
        private val rechargeFragment: MockLiveRechargeDialogFragment,
        private val liveFragment: MockLiveFragment) : BillingDialogListener {
    /**
     * The cancel flag is never read, so a purchase and a cancel end the call the same way.
     */
    override fun onPurchaseResult(cancel: Boolean) {
        liveFragment.sendCallMessage(MessageStatus.CallWithOtherAccept)
        liveFragment.onError(ResourceUtils.getString2(R.string.callJoinCanceled), true)
    }

    override fun onDismiss() {
        // The countdown activity opens only when the view state manager reports shown and the
        // dialog still has an activity.
        if (ViewStateManager.getInstance().isShown()) {
            val activity = rechargeFragment.activity
            if (activity != null) {
                CountDownManager.getInstance().openCountDownActivity(activity, liveFragment.trackNode.trackParams)
            }
        }
        liveFragment.sendCallMessage(MessageStatus.CallWithOtherAccept)
        liveFragment.onError(ResourceUtils.getString2(R.string.callJoinCanceled), true)
    }
}
