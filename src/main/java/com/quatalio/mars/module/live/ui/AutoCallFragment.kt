package com.quatalio.mars.module.live.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quatalio.mars.module.billing.ui.BillingDialogListener
import com.quatalio.mars.app.sdks.LiveManager
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.module.billing.coin.LiveRechargeDialogFragment
import com.live.message.IMKit
import com.live.message.holder.MessageStatus
import app.countdown.CountDownManager
import app.countdown.ViewStateManager
import java.util.concurrent.TimeUnit
import tracker.ext.TrackExtensionsKt.trackFragmentEvent
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.RandomUtil
import app.util.ViewExtensionsKt

class AutoCallFragment : BaseLiveFragment() {

    companion object {
        const val TAG = "AutoCallFragment"

        fun newInstance(bundle: Bundle): AutoCallFragment {
            return AutoCallFragment().apply {
                arguments = bundle
            }
        }
    }

    private var mAutoHangupDisposable: Disposable? = null

    /**
     * isActive is recorded as auto_status: true for a user hangup, false when the timer fires.
     * Only status 3 sends a rejected message before closing.
     */
    private fun hangupCall(isActive: Boolean) {
        trackNode.set("auto_status", ViewExtensionsKt.yesNo(isActive))
        trackFragmentEvent(this, "auto_hangup", null)

        when (LiveManager.getInstance().liveStatusLiveData.value) {
            0 -> {
                onError(0, null, true)
            }
            3 -> {
                sendCallMessage(MessageStatus.CallWithRejected)
                onError(0, null, true)
                LiveManager.getInstance().hangUpInvitations()
            }
            else -> {
                LiveManager.getInstance().hangUpInvitations()
            }
        }
    }

    private fun sendCallMessage(type: MessageStatus) {
        val userId = getUserInfo()?.userId
        if (userId.isNullOrEmpty()) return
        val time = dataBinding.conversationLayout.tvCurrentTime.text.toString()
        // An empty call timer is sent as "00:00".
        val duration = if (TextUtils.isEmpty(time)) "00:00" else time
        getUserInfo()?.let {
            IMKit.sendVideoCallMessage(it.userId, type, duration)
        }
    }

    private fun showRecharge() {
        val fragment = LiveRechargeDialogFragment.newInstance(getUserInfo()?.userId, trackNode.trackParams)
        fragment.setBillingDialogListener(object : BillingDialogListener {
            override fun onPurchaseResult(isFirstPayment: Boolean) {
                // After payment the page is closed only when the status is 0.
                if (LiveManager.getInstance().liveStatusLiveData.value == 0) onError(0, null, false)
            }

            // Dismissing the dialog always closes the page. The countdown is re-shown only if it
            // was visible and the dialog is still attached to an activity.
            override fun onDismiss() {
                onError(0, null, false)

                val viewStateManager = ViewStateManager.getInstance()
                if (viewStateManager.isShown()) {
                    val activity = fragment.activity
                    if (activity != null) CountDownManager.getInstance().openCountDownActivity(activity, trackNode.trackParams)
                }
            }
        })
        fragment.show(childFragmentManager)
    }

    override fun answer() {
        trackFragmentEvent(this, "auto_answer", null)
        // Cancel the pending auto hangup first, so it cannot fire while the recharge dialog is
        // open or after the call has started.
        mAutoHangupDisposable?.dispose()

        val userInfo = getUserInfo() ?: run {
            onError(0, null, true)
            return
        }

        if (!AccountManager.getInstance().hasEnoughGems(userInfo.videoChatPrice)) {
            showRecharge()
            return
        }

        when (LiveManager.getInstance().liveStatusLiveData.value) {
            0 -> {
                onError(0, null, true)
            }
            else -> {
                val userInfo = getUserInfo()
                // The call starts only while attached to an activity. Then the answer controls are
                // hidden and the close timer is disabled.
                if (userInfo != null && activity != null) {
                    LiveManager.getInstance().startCall(userInfo, callType)
                    dataBinding.connectingLayout.apply {
                        viewShake.visibility = View.GONE
                        llAnswer.visibility = View.GONE
                        space.visibility = View.GONE
                    }
                    closeTimerDisable()
                }
            }
        }
    }

    override fun hangup() {
        hangupCall(true)
    }

    override val currentPage: String
        get() = "CallFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Status 3 is set here so that a timeout before answering takes the branch in hangupCall
        // that sends a rejected call message and closes the page.
        LiveManager.getInstance().liveStatusLiveData.value = 3
        // Hang up automatically after a random delay unless answered first
        mAutoHangupDisposable = Observable.timer(RandomUtil.randomInt(18, 25).toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(bindAutoDispose())
            .subscribe({
                hangupCall(false)
            }, { })
    }
}
