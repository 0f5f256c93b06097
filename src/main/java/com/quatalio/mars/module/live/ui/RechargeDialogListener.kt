/*
 * Handles the live recharge dialog for a FaceLiveFragment. A purchase result calls onError(0,
 * null, false) only when the LiveManager status value is 0. A dismissal always calls onError and
 * then may open the countdown activity.
 */
package com.quatalio.mars.module.live.ui

import app.countdown.CountDownManager
import app.countdown.ViewStateManager
import com.quatalio.mars.app.sdks.LiveManager
import com.quatalio.mars.module.billing.coin.LiveRechargeDialogFragment
import com.quatalio.mars.module.billing.ui.BillingDialogListener

class RechargeDialogListener(
    private val rechargeDialog: LiveRechargeDialogFragment,
    private val fragment: FaceLiveFragment
) : BillingDialogListener {
    override fun onPurchaseResult(cancelled: Boolean) {
        if (LiveManager.getInstance().liveStatusLiveData.value == 0) {
            fragment.onError(0, null, false)
        }
    }

    override fun onDismiss() {
        fragment.onError(0, null, false)
        if (ViewStateManager.getInstance().isShown()) {
            // Opens only when ViewStateManager reports shown and the dialog still has an activity.
            rechargeDialog.activity?.let {
                CountDownManager.getInstance().openCountDownActivity(it, fragment.trackNode.trackParams)
            }
        }
    }
}
