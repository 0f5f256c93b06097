/*
 * Routes an incoming Intent to a screen, dialog, call or purchase flow hosted by the main
 * activity, chosen by the Intent's action string. handleDeepLink matches the action, reads the
 * string extras that branch needs, and calls the matching activity launcher, fragment or singleton
 * manager, passing the shared lazily built TrackParams where a launch takes tracking data. Most
 * branches act at once, but three finish later: the chat branch waits on a delayed main-thread
 * runnable, the direct recharge branch waits for purchase LiveData, and the customer service
 * branch waits for an init callback.
 */
package com.quatalio.mars.deeplink

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.module.billing.PurchaseViewModel
import com.quatalio.mars.module.billing.bi.SkuItem
import com.quatalio.mars.module.billing.coin.CoinStoreFragment
import com.quatalio.mars.module.billing.vip.EkkoVipSubActivity
import com.quatalio.mars.module.chat.EkkoChatActivity
import com.quatalio.mars.module.detail.DetailFragment
import com.quatalio.mars.module.discover.BrowseFragment
import com.quatalio.mars.module.home.EkkoContainerActivity
import com.quatalio.mars.module.home.EkkoMainActivity
import com.quatalio.mars.module.live.EkkoLiveActivity
import com.quatalio.mars.module.search.SearchFragment
import com.quatalio.mars.module.user.account.EkkoLoginActivity
import com.quatalio.mars.module.user.account.LoginFragment
import com.quatalio.tracker.core.TrackParams
import com.live.message.IMKit
import app.util.AppUtils
import app.util.ViewUtils
import app.callback.ResponseCallback
import app.integration.GarriMexManager
import app.countdown.CountDownManager
import app.countdown.UpgradeManager
import app.ui.dialog.WelcomeGiftDialog
import kotlin.system.exitProcess

/**
 * Every branch launches from homeActivity; purchaseViewModel is read only by the direct recharge
 * branch, which skips its purchase steps when it is null.
 */
class AppDeepLinkRouter(
    val homeActivity: EkkoMainActivity,
    val purchaseViewModel: PurchaseViewModel? = null
) {
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread, where the chat
     * activity can be started.
     */
    var handler  :  Handler = Handler(Looper.getMainLooper())
    /**
     * Built on the first getTrackParams call and then reused, so every branch that passes tracking
     * data hands over the same instance tagged with cur_page.
     */
    private val trackParamsLazy = lazy {
        TrackParams().apply {
            set("cur_page", "AppDeepLinkRouter")
        }
    }

    fun getTrackParams(): TrackParams {
        return trackParamsLazy.value
    }

    /**
     * Returns false for a null intent, a null action, an unmatched action or the recharge action,
     * and true otherwise, even when a branch's work is deferred or ends up doing nothing.
     */
    fun handleDeepLink(intent: Intent?): Boolean {
        val action = intent?.action ?: return false
        when (action) {
            "ekko.deep_link.action.view_messages" -> {
                homeActivity.selectMessageTab()
            }
            "ekko.deep_link.action.search" -> {
                // A missing key extra gives null, which is passed to the search fragment
                // unchanged.
                val key = intent.getStringExtra("key")
                EkkoContainerActivity.start(
                    homeActivity,
                    EkkoContainerActivity.SEARCH_TYPE,
                    SearchFragment.Companion.newFragment(key),
                    getTrackParams()
                )
            }
            "ekko.deep_link.action.message_chat" -> {
                // Give the IM connection more time when it is not logged in yet
                handler.postDelayed(
                    object :java.lang.Runnable{
                        // IMKit.isLogged is checked again when the runnable fires; if IM is still
                        // not logged in after the wait, no chat is opened and nothing reports it.
                        override fun run() {
                            if (IMKit.isLogged()) {
                                // Extras are read from the captured intent only when the runnable
                                // runs, not when the action is handled.
                                val targetId = intent.getStringExtra("targetId")
                                val title = intent.getStringExtra("title")
                                val greet = intent.getStringExtra("greet")
                                val chatUri = EkkoChatActivity.buildUri(targetId, title, greet)
                                EkkoChatActivity.launch(homeActivity, chatUri)
                            }
                        }
                    },if(IMKit.isLogged()) 50 else 2000)
            }
            "ekko.deep_link.action.make_call" -> {
                val userId = intent.getStringExtra("callerId")
                EkkoLiveActivity.makeCall(homeActivity, userId, getTrackParams())
            }
            "ekko.deep_link.action.auto_call" -> {
                val userId = intent.getStringExtra("callerId")
                EkkoLiveActivity.autoCall(homeActivity, userId)
            }
            "ekko.deep_link.action.receive_call" -> {
                val userId = intent.getStringExtra("callerId")
                EkkoLiveActivity.answerCall(homeActivity, userId)
            }
            "ekko.deep_link.action.receive_mock" -> {
                val userId = intent.getStringExtra("callerId")
                val token = intent.getStringExtra("url")
                val mute = intent.getStringExtra("mute")
                // The mute flag is true only when the extra is exactly "1"; for example "true",
                // "0" or a missing extra all give false.
                EkkoLiveActivity.mockCall(homeActivity, userId, token, mute == "1", getTrackParams())
            }
            "ekko.deep_link.action.view_discover" -> {
                intent.getStringExtra("page")
                homeActivity.selectDiscoverTab()
            }
            "ekko.deep_link.action.view_anchor_detail" -> {
                val anchorId = intent.getStringExtra("id")
                EkkoContainerActivity.start(
                    homeActivity,
                    EkkoContainerActivity.ANCHOR_DETAIL_TYPE,
                    DetailFragment.newFragment(anchorId),
                    getTrackParams()
                )
            }
            "ekko.deep_link.action.recharge" -> {
                val productId = intent.getStringExtra("productId")
                // The store is shown with an empty first argument and the tracking params, yet
                // this branch still returns false to the caller.
                CoinStoreFragment.newInstance("", getTrackParams(), productId).show(homeActivity.supportFragmentManager)
                return false
            }
            "ekko.deep_link.action.direct_recharge" -> {
                // Progress is shown before the purchase model is set up and is hidden only inside
                // the observer once billing is ready.
                homeActivity.showProgress(false)
                val productId = intent.getStringExtra("productId")
                purchaseViewModel?.let {
                    it.setUp(homeActivity, homeActivity.supportFragmentManager, "AppDeepLinkRouter")
                    it.fetchSkuItem(false)
                    // The observer can fire several times; while the billing helper is absent or
                    // not ready it ignores the emitted list and keeps observing.
                    it.itemsLiveData.observe(homeActivity, object : Observer<List<SkuItem>?> {
                        override fun onChanged(items: List<SkuItem>?) {
                            val helperReady = it.billingPresent?.getBillingHelper()?.isBillingReady
                            if (true == helperReady) {
                                homeActivity.hideProgress()
                                // removeObservers clears every observer that homeActivity owns on
                                // this LiveData, not only this one, so later emissions are no
                                // longer handled here.
                                it.itemsLiveData.removeObservers(homeActivity)
                                if (items != null) {
                                    // Picks the first item whose productId equals the extra; with
                                    // items having ids a and b and an extra of b, item b is
                                    // clicked, while an unmatched or missing productId clicks
                                    // nothing.
                                    val skuItem = items.filter {
                                        it.productId == productId
                                    }.getOrNull(0)
                                    if (null != skuItem) {
                                        // Here it refers to the PurchaseViewModel from the outer
                                        // let, because the filter lambda's it is scoped to the
                                        // filter call only.
                                        it.onSkuItemClick(homeActivity, skuItem, getTrackParams())
                                    }
                                }
                            }
                        }

                    })
                }
            }
            "ekko.deep_link.action.first_recharge" -> {
                // A running countdown sends the user to the countdown activity; otherwise the coin
                // store opens with null tracking params.
                if(CountDownManager.getInstance().isTicking()){
                    CountDownManager.getInstance().openCountDownActivity(homeActivity, getTrackParams())
                }else {
                    CoinStoreFragment.newInstance("", null).show(homeActivity.supportFragmentManager)
                }
            }
            "ekko.deep_link.action.reward" -> {
                // The count must parse as a Long; a missing or non-numeric value such as "abc"
                // shows no dialog, but the method still returns true.
                intent.getStringExtra("count")?.toLongOrNull()?.let { num ->
                    WelcomeGiftDialog.Companion2.showForCoins(num, homeActivity, null)
                }
            }
            "ekko.deep_link.action.open_third_part" -> {
                val thirdPartUri = intent.getStringExtra("uri")
                ViewUtils.openThirdPartyUri(homeActivity, thirdPartUri)
            }
            "ekko.deep_link.action.close_app" -> {
                // Ends the process at once with status 0, so the return below is never reached for
                // this action.
                exitProcess(0)
            }
            "ekko.deep_link.action.login" -> {
                EkkoLoginActivity.launch(homeActivity, null, LoginFragment.createArgument("AppDeepLinkRouter"))
            }
            "ekko.deep_link.action.logout" -> {
                // The user is logged out before the login screen is launched.
                UserCenter.getInstance().logout()
                EkkoLoginActivity.launch(homeActivity, null, LoginFragment.createArgument("AppDeepLinkRouter"))
            }
            "ekko.deep_link.action.subscription" -> {
                EkkoVipSubActivity.start(homeActivity, null, getTrackParams())
            }
            "ekko.deep_link.action.check_update" -> {
                UpgradeManager.instance.checkUpdate(homeActivity)
            }
            "ekko.deep_link.action.open_app" -> {

            }
            "ekko.deep_link.action.customer_service" -> {
                homeActivity.showProgress(false)
                // The progress indicator is hidden only in onResponse, so it stays visible until
                // the init callback fires.
                GarriMexManager.getInstance().initGarriMex(
                    homeActivity,
                    UserCenter.getUserId(),
                    UserCenter.getInstance().getUser()!!.userName,
                    object : ResponseCallback<Any> {
                        override fun onResponse(response: Any) {
                            homeActivity.hideProgress()
                            GarriMexManager.getInstance().reportUserInfo()
                        }
                    }
                )
            }

            "ekko.deep_link.action.browser" -> {
                val url = intent.getStringExtra("url")
                val title = intent.getStringExtra("title")
                EkkoContainerActivity.start(
                    homeActivity,
                    EkkoContainerActivity.BROWSE_TYPE,
                    BrowseFragment.newFragment(url, title),
                    getTrackParams()
                )
            }

            "ekko.deep_link.action.share" -> {
                val title = intent.getStringExtra("title")
                val content = intent.getStringExtra("content")
                AppUtils.shareText(homeActivity, title, content, null)
            }
            else -> return false
        }
        // Reached by every matched branch that does not return early, including open_app, which
        // does nothing.
        return true
    }
}
