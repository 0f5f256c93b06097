package com.quatalio.mars.module.live.ui

import app.countdown.CountDownManager
import app.countdown.ViewStateManager
import com.quatalio.mars.app.sdks.LiveManager
import com.quatalio.mars.module.billing.coin.CoinStoreFragment
import callback.BillingDialogListener

class CoinStoreListener(
    private val coinStoreFragment: CoinStoreFragment,
    private val fragment: FaceLiveFragment
) : BillingDialogListener {
    override fun onDialogDismissed(cancelled: Boolean) {
        // Live status 0 reports onError with true, on both dismissal and confirm.
        if (LiveManager.getInstance().liveStatusLiveData.value == 0) {
            fragment.onError(0, null, true)
        }
    }

    override fun onDialogConfirmed() {
        if (LiveManager.getInstance().liveStatusLiveData.value == 0) {
            fragment.onError(0, null, true)
        }
        // The countdown starts only when the view state is shown and the store still has an
        // activity.
        if (ViewStateManager.getInstance().isShown) {
            coinStoreFragment.activity?.let {
                CountDownManager.getInstance().startCountDown(it, fragment.trackNode.trackParams)
            }
        }
    }
}
