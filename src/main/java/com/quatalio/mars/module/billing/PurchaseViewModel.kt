/*
 * Serves as the base for purchase screens and acts as the BillingView of a BillingPresenter,
 * exposing purchase outcomes, SKU lists and a paying flag as LiveData. setUp must run first: until
 * then billingPresent is null, so fetching items does nothing and a click opens the learn-more
 * page. Web payment outcomes arrive through a receiver registered at construction and unregistered
 * in onCleared. Store purchases report through onPurchaseVerifyResult, and both paths clear the
 * selected item.
 */
package com.quatalio.mars.module.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.countdown.CountDownManager
import app.util.ViewUtils

import billing.present.BillingPresenter
import billing.present.BillingView
import billing.present.PaymentResultRouter
import com.quatalio.mars.module.billing.result.PurchaseResult
import result.Result

import com.android.billingclient.api.Purchase
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.model.billing.iab.IABVerifyResponse
import com.quatalio.mars.module.billing.bi.BillingHelper
import com.quatalio.mars.module.billing.bi.SkuItem
import com.quatalio.mars.module.billing.bi.iab.model.SkuType
import com.quatalio.tracker.core.TrackParams

import tracker.ext.TrackExtensionsKt

abstract class PurchaseViewModel() : ViewModel(), BillingView {

    /**
     * Holds the activity given to setUp until onCleared; the annotation only silences the lint
     * warning about keeping a Context in a field.
     */
    @SuppressLint("StaticFieldLeak")
    var mActivity: Activity? = null

    var mCurrentSkuItem: SkuItem? = null
    var billingPresent: BillingPresenter? = null

    val resultLiveData = MutableLiveData<PurchaseResult>()
    val itemsLiveData = MutableLiveData<MutableList<SkuItem>>()
    val payingStateLiveData = MutableLiveData<Boolean>()

    /**
     * Matches intents against the channel type set in setUp; a successful web payment also stops
     * the running countdown. The selected item is cleared on every broadcast, matched or not.
     */
    private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val channelType = billingPresent?.getThirdPartyPayment()?.channelType
            if (PaymentResultRouter.isPaymentResult(intent, channelType)) {
                val result = if (PaymentResultRouter.isSuccess(intent)) {
                    CountDownManager.getInstance().stopCountDown()
                    PurchaseResult(true, "WebPay")
                } else {
                    PurchaseResult(false, "WebPay")
                }
                resultLiveData.value = result
            }
            mCurrentSkuItem = null
        }
    }

    init {
        PaymentResultRouter.register(broadcastReceiver)
    }

    fun fetchSkuItem(paying: Boolean) {
        // Skips both the refresh and the flag update when the activity is gone.
        if (ViewUtils.isActivityAlive(mActivity)) {
            billingPresent?.refreshSkuItems()
            payingStateLiveData.value = paying
        }
    }

    /**
     * Drops the activity, releases the presenter, then unregisters the receiver so no later
     * broadcast reaches a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        mActivity = null
        billingPresent?.destroy()
        PaymentResultRouter.unregister(broadcastReceiver)
    }

    abstract override fun onSkuItemsLoaded(skuItems: Map<Int, List<SkuItem>>?)

    override fun onPurchaseVerifyStart(googlePlay: Boolean) {
    }

    override fun onPurchaseVerifyEnd(googlePlay: Boolean) {
    }

    /**
     * Posts an outcome only when googlePlay is false, treating a null response as failure; when it
     * is true nothing is posted here.
     */
    override fun onPurchaseVerifyResult(
        result: IABVerifyResponse?,
        googlePlay: Boolean,
        skuType: SkuType,
        purchase: Purchase,
    ) {
        if (!googlePlay) {
            val purchaseResult =
                if (result != null && result.isSuccess) {
                    PurchaseResult(true, "googleplay")
                } else {
                    PurchaseResult(false, "googleplay")
                }
            resultLiveData.value = purchaseResult
        }
        mCurrentSkuItem = null
    }

    override fun onBillingSetupFinished(billingResult: Result<*>) {
    }

    /**
     * Overrides must call super, even though this body is empty.
     */
    @CallSuper
    override fun onPurchaseResult(billingResult: Result<Map<String, Purchase>>) {
    }

    override fun onConsumeResult(billingResult: Result<String>) {
    }

    fun onSkuItemClick(activity: FragmentActivity?, skuItem: SkuItem?, params: TrackParams? = null) {
        if (ViewUtils.isActivityAlive(activity) && skuItem != null) {
            if (params != null) {
                // Writes into the caller's params map, so the product id stays in it after the
                // call.
                params["product_id"] = skuItem.productId
                TrackExtensionsKt.trackActivityEvent(activity, "click_product", params)
            }
            mCurrentSkuItem = skuItem
            // A null presenter gives a null state, which lands in the else branch and opens the
            // learn-more page.
            when (billingPresent?.getBillingHelper()?.serviceState) {
                BillingHelper.ServiceState.CONNECTING -> {
                    // While connecting, only the paying flag is raised and the item stays
                    // selected.
                    payingStateLiveData.value = true
                }

                BillingHelper.ServiceState.CONNECTED -> {
                    // Once connected, the app config decides between the third-party flow and the
                    // store flow.
                    if (UserCenter.getInstance().getConfig().isThirdPartyPayment) {
                        billingPresent?.launchPurchase(activity!!, skuItem)
                    } else {
                        billingPresent?.startPurchase(activity, skuItem)
                    }
                }

                BillingHelper.ServiceState.DISCONNECTED -> {
                    payingStateLiveData.value = true
                    // Raises the paying flag and asks the presenter to reload items so the
                    // connection can recover.
                    billingPresent?.refreshSkuItems()
                }

                else -> {
                    showLearnMore(skuItem)
                }
            }
        }
    }

    override fun showLearnMore(skuItem: SkuItem?) {
        // Uses the activity from setUp, not the one passed to the click, and ignores skuItem.
        ViewUtils.openLearnMore(mActivity)
    }

    fun setUp(
        activity: Activity,
        fragmentManager: FragmentManager?,
        channelType: String?,
    ) {
        mActivity = activity
        // The presenter gets this model as its view. The third-party payment gets the fragment
        // manager and the channel type that the receiver later matches intents against.
        billingPresent = BillingPresenter(activity, this).apply {
            this.getThirdPartyPayment().setFragmentManager(fragmentManager)
            this.getThirdPartyPayment().setChannelType(channelType)
        }
    }
}
