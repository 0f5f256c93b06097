package com.quatalio.mars.module.live.ui

import app.countdown.CountDownManager
import app.countdown.ViewStateManager
import app.util.ResourceUtils
import com.quatalio.mars.R
import com.quatalio.mars.module.billing.coin.CoinStoreFragment
import com.live.message.holder.MessageStatus
import callback.BillingDialogListener

class CoinStoreListener(private val storeFragment: CoinStoreFragment,
                        private val liveFragment: MockLiveFragment) : BillingDialogListener {
    override fun onCancel(cancel: Boolean) {
        // Cancel and confirm end the call the same way, but only once the live fragment is
        // completed.
        if (liveFragment.completed) {
            liveFragment.sendCallMessage(MessageStatus.CallWithOtherAccept)
            liveFragment.onError(ResourceUtils.getString2(R.string.callJoinCanceled), true)
        }
    }

    override fun onConfirm() {
        // The countdown is re-attached only while its view is shown and the store still has an
        // activity.
        if (ViewStateManager.instance.isShown) {
            val activity = storeFragment.activity
            if (activity != null) {
                CountDownManager.instance.attach(activity, liveFragment.trackNode.trackParams)
            }
        }
        if (liveFragment.completed) {
            liveFragment.sendCallMessage(MessageStatus.CallWithOtherAccept)
            liveFragment.onError(ResourceUtils.getString2(R.string.callJoinCanceled), true)
        }
    }
}
