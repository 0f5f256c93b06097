/*
 * Reacts to the coin store's purchase result and dismissal for a host fragment, branching on
 * whether the host is a FaceLiveFragment or a MockLiveFragment. For a FaceLiveFragment, both
 * callbacks call onError(0, null, true) when the LiveManager status value is 0. For a
 * MockLiveFragment that is completed, both send a CallWithOtherAccept message and report the
 * call-join-canceled string through onError. Dismissal may also open the countdown activity.
 */
package com.quatalio.mars.module.live.ui

import androidx.fragment.app.Fragment
import app.countdown.CountDownManager
import app.countdown.ViewStateManager
import app.util.ResourceUtils
import com.quatalio.mars.R
import com.quatalio.mars.app.sdks.LiveManager
import com.quatalio.mars.module.billing.coin.CoinStoreFragment
import com.live.message.holder.MessageStatus
import com.quatalio.mars.module.billing.ui.BillingDialogListener

/**
 * Listens to the coin store opened from a FaceU call (FaceLiveFragment) or a mock call (MockLiveFragment).
 */
class CoinStoreListener(
    private val coinStoreFragment: CoinStoreFragment,
    private val fragment: Fragment
) : BillingDialogListener {
    override fun onPurchaseResult(success: Boolean) {
        when (fragment) {
            is FaceLiveFragment -> if (LiveManager.getInstance().liveStatusLiveData.value == 0) {
                fragment.onError(0, null, true)
            }
            is MockLiveFragment -> if (fragment.completed) {
                fragment.sendCallMessage(MessageStatus.CallWithOtherAccept)
                fragment.onError(ResourceUtils.getString2(R.string.callJoinCanceled), true)
            }
        }
    }

    override fun onDismiss() {
        if (fragment is FaceLiveFragment && LiveManager.getInstance().liveStatusLiveData.value == 0) {
            fragment.onError(0, null, true)
        }
        // Runs only when ViewStateManager reports shown and the store fragment still has an
        // activity; if the activity is null, this step is skipped.
        if (ViewStateManager.getInstance().isShown()) {
            coinStoreFragment.activity?.let {
                // Tracking params come from the host fragment; for any other host type, null is
                // passed.
                val params = when (fragment) {
                    is FaceLiveFragment -> fragment.trackNode.trackParams
                    is MockLiveFragment -> fragment.trackNode.trackParams
                    else -> null
                }
                CountDownManager.getInstance().openCountDownActivity(it, params)
            }
        }
        if (fragment is MockLiveFragment && fragment.completed) {
            fragment.sendCallMessage(MessageStatus.CallWithOtherAccept)
            fragment.onError(ResourceUtils.getString2(R.string.callJoinCanceled), true)
        }
    }
}
