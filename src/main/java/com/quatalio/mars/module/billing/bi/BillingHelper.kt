/*
 * Wraps a Play Billing client. It builds the client at construction, connects it through
 * startConnection, and passes each asynchronous billing callback to one of five optional listeners
 * as a Result carrying the response code. Connection progress lives in serviceState, which the
 * state listener updates. After a disconnected or error setup result, a delayed reconnect is
 * posted while retryCount stays above zero, and the count is reset on success. Purchases from both
 * updates and queries pass through verifyPurchases, which keeps only those whose signature checks
 * out against encodeKey, keyed by sku. destroy cancels pending retries, ends the connection and
 * clears every listener.
 */
package com.quatalio.mars.module.billing.bi

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.module.billing.bi.iab.model.SkuType
import result.Result
import listener.BillingSetupListener
import listener.ConsumeListener
import listener.PurchaseHistoryListener
import listener.PurchaseListener
import listener.SkuDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import security.PurchaseVerifier
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Defines the billing helper class that wraps the billing client connection and its state.
 *
 * <p>It provides the following functions.
 * <ul>
 * <li> Establish the connection with billing client.
 * <li> Consume the purchase.
 * <li> Query the SkuDetail.
 * <li> Query the purchase history.
 * <li> Launch the purchase flow to buy SKU.
 * </ul>
 */
class BillingHelper(context: Context, encodeKey: String) {

    /**
     * Remaining automatic reconnect attempts: 1 when built from an Activity, 5 otherwise. Each run
     * of reconnectRunnable decrements it, and each successful setup restores the starting value.
     */
    var retryCount: Int

    private var billingClient: BillingClient? = null
    /**
     * Main-looper handler, so startConnection runs on the main thread when a retry is posted.
     */
    val handler: Handler

    val autoReconnect: Boolean
    /**
     * startConnection begins a new connection only from STOP, DISCONNECTED or ERROR, so CONNECTING
     * blocks duplicate starts until setup reports back.
     */
    var serviceState: ServiceState
    /**
     * Set by destroy and checked before a reconnect is scheduled, so no retry is posted after
     * teardown.
     */
    val destroyed: AtomicBoolean

    /**
     * Fixed at construction from the passed context and used only to choose the retryCount
     * starting value.
     */
    val activityContext: Boolean

    /**
     * Key handed to PurchaseVerifier for every purchase signature check.
     */
    private var encodeKey: String

    /**
     * Listeners are invoked with ?., so a result arriving while no listener is set is dropped
     * without notice.
     */
    private var billingSetupListener: BillingSetupListener? = null
    private var consumeListener: ConsumeListener? = null
    private var purchaseListener: PurchaseListener? = null
    private var skuDetailsListener: SkuDetailsListener? = null
    private var purchaseHistoryListener: PurchaseHistoryListener? = null

    fun setBillingSetupListener(listener: BillingSetupListener?) { billingSetupListener = listener }
    fun setConsumeListener(listener: ConsumeListener?) { consumeListener = listener }
    fun setPurchaseListener(listener: PurchaseListener?) { purchaseListener = listener }
    fun setSkuDetailsListener(listener: SkuDetailsListener?) { skuDetailsListener = listener }
    fun setPurchaseHistoryListener(listener: PurchaseHistoryListener?) { purchaseHistoryListener = listener }

    /**
     * Fires when the billing flow reports purchase updates; only signature-verified purchases
     * reach the listener, keyed by sku, next to the raw response code.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        purchaseListener?.onPurchaseResult(
                Result<Map<String, Purchase>>(verifyPurchases(purchases), billingResult.responseCode))
    }

    init {
        this.encodeKey = encodeKey
        this.handler = Handler(Looper.getMainLooper())
        this.autoReconnect = true
        this.serviceState = ServiceState.STOP
        this.destroyed = AtomicBoolean(false)
        activityContext = context is Activity
        retryCount = if (activityContext) 1 else 5

        // Throws IllegalArgumentException when the context has no application context; the client
        // is always built on the application context, not on an Activity.
        val applicationContext = context.applicationContext
                ?: throw IllegalArgumentException("Please provide a valid Context.")

        val billingClientBuilder = BillingClient.newBuilder(applicationContext)
        billingClientBuilder.setListener(purchasesUpdatedListener)
        billingClientBuilder.enablePendingPurchases()
        billingClient = billingClientBuilder.build()
    }

    val isConnected: Boolean
        get() = this.serviceState == ServiceState.CONNECTED

    /**
     * Reflects the library's own connection state, which can differ from serviceState.
     */
    val isBillingReady: Boolean
        get() = billingClient != null && billingClient!!.isReady

    /**
     * 查询购买历史
     *
     * @param skuType Query the history of which sku type.
     */
    fun queryPurchaseHistoryAsync(skuType: String?) {
        // A client that exists but is not ready gets no library call; the history listener is
        // called directly with code -1 and null records, which it turns into an empty map.
        if (billingClient != null && !billingClient!!.isReady) {
            purchaseHistoryResponseListener.onPurchaseHistoryResponse(BillingResult.newBuilder().setResponseCode(-1).build(), null)
        } else {
            billingClient?.queryPurchaseHistoryAsync(skuType!!, purchaseHistoryResponseListener)
        }
    }

    /**
     * 查询商品信息
     *
     * @param skuIdentifierList A list of SKU to query details.
     * @param skuType           The sku type to query.
     */
    fun querySkuDetails(skuIdentifierList: List<String>, skuType: SkuType) {
        querySkuDetailsWithListener(skuIdentifierList, skuType, skuDetailsResponseListener)
    }

    /**
     * 商品购买
     *
     * @param context    the context to invoke purchase.
     * @param skuDetails the sku details object.
     */
    fun purchase(context: Context, skuDetails: SkuDetails) {
        // Throws IllegalArgumentException for a non-Activity context, so the cast in
        // launchBillingFlow below cannot fail.
        checkActivityContext(context, "invalid context to purchase sku.")

        val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(UserCenter.getUserId())
                .build()
        // Only the launch's response code is reported here, with a null map; the bought purchases
        // arrive later through purchasesUpdatedListener, so one purchase can reach the listener
        // twice.
        val responseCode = billingClient?.launchBillingFlow(context as Activity, flowParams)!!.responseCode
        purchaseListener?.onPurchaseResult(Result(null, responseCode))
    }

    /**
     * 订阅商品
     *
     * @param context    the context to invoke subscribe.
     * @param skuDetails the sku details object.
     */
    fun subscribe(context: Context, skuDetails: SkuDetails) {
        checkActivityContext(context, "invalid context to subscribe sku.")

        val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(UserCenter.getUserId())
                .build()
        // Same launch path as purchase; the subscription itself arrives later through
        // purchasesUpdatedListener.
        val responseCode = billingClient?.launchBillingFlow(context as Activity, flowParams)!!.responseCode
        purchaseListener?.onPurchaseResult(Result(null, responseCode))
    }

    /**
     * Destroy the billing helper.
     */
    fun destroy() {
        destroyed.set(true)
        // Drops any queued retry first, so a pending reconnect cannot restart the client after
        // teardown.
        handler.removeCallbacks(reconnectRunnable)
        try {
            if (billingClient != null) {
                // Exceptions from endConnection are printed and swallowed, so the state reset and
                // listener clearing below still run.
                billingClient?.endConnection()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // STOP is one of the states startConnection accepts, so the helper can be connected again.
        this@BillingHelper.serviceState = ServiceState.STOP
        this@BillingHelper.billingSetupListener = null
        this@BillingHelper.consumeListener = null
        this@BillingHelper.purchaseListener = null
        this@BillingHelper.skuDetailsListener = null
        this@BillingHelper.purchaseHistoryListener = null
    }

    /**
     * Check if the context is an instance of activity.
     *
     * @param context The context to check.
     * @param message The message to indicate the invalid param.
     */
    private fun checkActivityContext(context: Context, message: String) {
        if (context !is Activity) {
            throw IllegalArgumentException(message)
        }
    }


    /**
     * Queries the purchases the user owns for the given sku type.
     *
     * @param skuType The purchases query will use the sku type.
     * @return a map of verified purchases with sku as key.
     */
    fun queryPurchases(skuType: String): MutableMap<String, Purchase> {
        // Synchronous query; a null client or null list yields an empty map.
        val purchasesResult = billingClient?.queryPurchases(skuType)
        val purchases = verifyPurchases(purchasesResult?.purchasesList)

        return purchases
    }

    enum class ServiceState {
        STOP, CONNECTING, CONNECTED, DISCONNECTED, UNAVAILABLE, ERROR
    }

    /**
     * Maps sku to details. A null or empty list gives an empty map with the response code, and for
     * a repeated sku the last entry wins.
     */
    private val skuDetailsResponseListener = SkuDetailsResponseListener { billingResult, skuDetailsList ->
        val skuDetailsMap = HashMap<String, SkuDetails>()
        if (!skuDetailsList.isNullOrEmpty()) {
            for (skuDetails in skuDetailsList) {
                skuDetailsMap[skuDetails.sku] = skuDetails
            }
        }
        skuDetailsListener?.onSkuDetailsResult(
                Result<Map<String, SkuDetails>>(skuDetailsMap, billingResult.responseCode))
    }

    /**
     * Keyed by sku, so a later record for the same sku overwrites an earlier one.
     */
    private val purchaseHistoryResponseListener = PurchaseHistoryResponseListener { billingResult, purchaseHistoryRecords ->
        val purchaseHistoryMap = HashMap<String, PurchaseHistoryRecord>()
        if (purchaseHistoryRecords != null && !purchaseHistoryRecords.isEmpty()) {
            for (purchaseHistoryRecord in purchaseHistoryRecords) {
                purchaseHistoryMap[purchaseHistoryRecord.sku] = purchaseHistoryRecord
            }
        }
        purchaseHistoryListener?.onPurchaseHistoryResult(
                Result<Map<String, PurchaseHistoryRecord>>(purchaseHistoryMap, billingResult.responseCode))
    }

    /**
     * Returns a fresh HashMap. Purchases that fail verification are left out without notice; if
     * two valid purchases share a sku, the later one in the list is kept.
     */
    private fun verifyPurchases(purchaseList: List<Purchase>?): MutableMap<String, Purchase> {
        val purchases = HashMap<String, Purchase>()
        if (!purchaseList.isNullOrEmpty()) {
            for (purchase in purchaseList) {
                if (PurchaseVerifier.verify(encodeKey, purchase.originalJson, purchase.signature)) {
                    purchases[purchase.sku] = purchase
                }
            }
        }
        return purchases
    }

    /**
     * Defines the runnable for starting re-initial the connection.
     */
    private val reconnectRunnable = object : Runnable {
        override fun run() {
            // Decrements before connecting, so the attempt is counted even if startConnection
            // finds a state that makes it do nothing.
            retryCount--
            startConnection()
        }

    }

    /**
     * Listens to the billing client connection state.
     */
    private val billingClientStateListener = object : BillingClientStateListener {

        /**
         * Indicates the billing client setup is finished.
         *
         * @param billingResult The result of the billing setup.
         */
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            val result = Result<Any>(billingResult.responseCode)
            billingSetupListener?.onBillingSetupFinished(result)
            // Maps the setup response code to the service state.
            when (result.responseCode) {
                // Raw BillingResponseCode values: 0 is OK, 3 BILLING_UNAVAILABLE, -1
                // SERVICE_DISCONNECTED.
                0 -> {
                    this@BillingHelper.serviceState = ServiceState.CONNECTED
                    this@BillingHelper.retryCount = if (this@BillingHelper.activityContext) 1 else 5
                }
                3 -> this@BillingHelper.serviceState = ServiceState.UNAVAILABLE
                -1 -> this@BillingHelper.serviceState = ServiceState.DISCONNECTED
                else -> this@BillingHelper.serviceState = ServiceState.ERROR
            }
            // Retries only DISCONNECTED or ERROR, never UNAVAILABLE. With a non-Activity context
            // the count starts at 5; each failed setup posts a retry, and runs decrement it
            // 5→4→3→2→1→0. After the fifth failed retry retryCount > 0 is false, so there are five
            // retries in all, or one for an Activity.
            if (this@BillingHelper.autoReconnect && !destroyed.get() && retryCount > 0 &&
                    (this@BillingHelper.serviceState == ServiceState.DISCONNECTED ||
                            this@BillingHelper.serviceState == ServiceState.ERROR)) {
                // Removing first keeps at most one retry queued; the delay is fixed at 3 seconds.
                this@BillingHelper.handler.removeCallbacks(reconnectRunnable)
                this@BillingHelper.handler.postDelayed(reconnectRunnable, TimeUnit.SECONDS.toMillis(3))
            }
        }

        /**
         * Indicates the billing client is disconnected.
         */
        override fun onBillingServiceDisconnected() {
            // Only forwards the event; serviceState is left as it is and no reconnect is scheduled
            // here.
            if (billingSetupListener == null) {
                return
            }
            billingSetupListener?.onBillingServiceDisconnected()
        }
    }

    /**
     * Used to consume an in-app purchase.
     *
     * @param purchase that has information of the sku to consume.
     */
    fun consume(purchase: Purchase?) {
        // Throws IllegalArgumentException for a null purchase instead of reporting through the
        // listener.
        if (purchase == null) {
            throw IllegalArgumentException("purchase is null, cannot consume.")
        }
        val consumeToken = purchase.purchaseToken
        // A client that exists but is not ready reports code -1 with the token and makes no
        // library call.
        if (billingClient != null && !billingClient!!.isReady) {
            consumeListener?.onConsumeResult(Result(consumeToken, -1))
            return
        }
        // An empty token reports code 5 (DEVELOPER_ERROR) without calling the library.
        if (TextUtils.isEmpty(consumeToken)) {
            consumeListener?.onConsumeResult(Result(consumeToken, 5))
            return
        }
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient?.consumeAsync(params, consumeResponseListener)
    }

    /**
     * Starts up the billing client to execute the purchase or query tasks.
     */
    fun startConnection() {
        // Calls made while CONNECTING, CONNECTED or UNAVAILABLE do nothing, so UNAVAILABLE stays
        // until destroy sets STOP.
        if (this@BillingHelper.serviceState == ServiceState.STOP ||
                serviceState == ServiceState.DISCONNECTED ||
                serviceState == ServiceState.ERROR) {
            this@BillingHelper.serviceState = ServiceState.CONNECTING
            billingClient?.startConnection(billingClientStateListener)
        }
    }

    fun querySkuDetailsWithListener(skuList: List<String>, skuType: SkuType,
                                    skuDetailsResponseListener: SkuDetailsResponseListener) {
        try {
            // An empty list makes no query, so the listener is never called.
            if (!skuList.isEmpty()) {
                val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType.key).build()
                billingClient?.querySkuDetailsAsync(params, skuDetailsResponseListener)
            }
        } catch (e: Exception) {
            // Any exception while building params or starting the query is reported as code 6
            // (ERROR) with a null list, which the default listener turns into an empty map.
            skuDetailsResponseListener.onSkuDetailsResponse(
                    BillingResult.newBuilder().setResponseCode(6).build(), null)
        }
    }

    /**
     * Reports the consumed token with the library's response code.
     */
    private val consumeResponseListener = ConsumeResponseListener { billingResult, token ->
        consumeListener?.onConsumeResult(Result(token, billingResult.responseCode))
    }
}
