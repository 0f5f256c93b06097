/*
 * Handles the coin store billing dialog shown over a live fragment. After a purchase result or on
 * dismiss, a live status of 0 makes it call the fragment's onError(0, null, true); dismiss may
 * also open the countdown screen.
 */
package com.quatalio.mars.module.live.ui

import com.quatalio.mars.module.billing.ui.BillingDialogListener
import app.countdown.CountDownManager
import app.countdown.ViewStateManager
import com.quatalio.mars.app.sdks.LiveManager
import com.quatalio.mars.module.billing.coin.CoinStoreFragment

class BaseLiveFragmentBillingListener(
    private val coinStoreFragment: CoinStoreFragment,
    private val fragment: BaseLiveFragment
) : BillingDialogListener {

    override fun onPurchaseResult(isUserAction: Boolean) {
        if (LiveManager.instance.liveStatusLiveData.value == 0) {
            fragment.onError(0, null, true)
        }
    }

    override fun onDismiss() {
        if (LiveManager.instance.liveStatusLiveData.value == 0) {
            fragment.onError(0, null, true)
        }
        val activity = coinStoreFragment.activity
        // The countdown opens only while the view state manager reports shown and the store
        // fragment still has an activity.
        if (ViewStateManager.getInstance().isShown() && activity != null) {
            CountDownManager.getInstance().openCountDownActivity(activity, fragment.trackNode.getTrackParams())
        }
    }

}
