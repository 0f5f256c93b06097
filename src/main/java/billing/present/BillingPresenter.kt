/*
 * Runs the in-app purchase flow for one BillingView. It builds the sku catalog from the disk cache
 * or a bundled asset, merges it with the server config and with store details, and publishes
 * sorted per-placement lists to the view. Purchases start through BillingHelper, or through
 * PayManager when third-party payment is on. Returned purchases are verified with the server,
 * recorded as orders in the database, and reported to analytics. The listeners registered in init
 * drive most of the flow: setup finished → query sku details and restore purchases, details
 * received → merge, publish and write the cache, purchase result → verify. The shared state is the
 * purchases map, skuItemsByPlacement, pendingItem and progressDialog, and destroy releases all of
 * it.
 */
package billing.present

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.billing.pay.PayManager
import app.config.ConfigStore
import app.countdown.CountDownManager
import app.database.DbHelper
import app.database.Order
import app.integration.AdjustSdk
import app.integration.FacebookSdk
import app.ui.dialog.ProgressDialog
import app.util.AppUtils
import app.util.ResourceUtils
import app.util.StringUtils
import app.util.ToastUtil
import app.context.AppContext
import io.files.AssetUtils
import cache.KeyValueCache
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.quatalio.mars.R
import com.quatalio.mars.analysis.AnalysisSdk
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.model.billing.iab.IABVerifyResponse
import com.quatalio.mars.data.model.billing.iab.IabSku
import com.quatalio.mars.data.model.user.MainInfoResponse
import com.quatalio.mars.module.billing.bi.BillingHelper
import com.quatalio.mars.module.billing.bi.BillingRestore
import com.quatalio.mars.module.billing.bi.SkuItem
import com.quatalio.mars.module.billing.bi.SkuPlacement
import com.quatalio.mars.module.billing.bi.iab.model.SkuType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import listener.BillingSetupListener
import listener.ConsumeListener
import listener.PurchaseHistoryListener
import listener.PurchaseListener
import listener.SkuDetailsListener
import app.log.Logger2 as Logger
import app.callback.ResponseCallback
import result.Result
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * All BillingHelper listeners are registered in init, so they are in place before refreshSkuItems
 * opens the billing connection.
 */
class BillingPresenter(private val context: Context, private val billingView: BillingView) {
    /**
     * Collects the subscriptions from cache loads and verification calls, so destroy can dispose
     * all of them in one call.
     */
    private val disposables: HashSet<Disposable> = HashSet()
    private var progressDialog: ProgressDialog? = null
    /**
     * Purchases keyed as BillingHelper supplies them. An entry is removed when a consume result
     * carries its token. publishSkuItems reads this map to attach purchases to items and to keep
     * owned but inactive items visible.
     */
    private val purchases: HashMap<String, Purchase> = HashMap()
    /**
     * Outer key is SkuPlacement.value, inner key is productId. Cache loads and
     * mergeIabSkusIntoCache replace the whole map, and sku details results patch single products.
     * The whole map is serialized to the disk cache.
     */
    private val skuItemsByPlacement: HashMap<Int, Map<String, SkuItem>> = HashMap()
    private val billingHelper: BillingHelper = BillingHelper(context, ResourceUtils.getString(R.string.billing_public_key))
    private val thirdPartyPayment: PayManager = PayManager(context, this)
    fun getPurchases(): HashMap<String, Purchase> {
        return purchases
    }

    fun getSkuItemsByPlacement(): HashMap<Int, Map<String, SkuItem>> {
        return skuItemsByPlacement
    }

    /**
     * Only this placement's items are checked for probation in publishSkuItems, so only it can
     * hold back publishing while purchase history is fetched.
     */
    var placement = 0
    /**
     * Lets verification callbacks dismiss the dialog on the main looper, whatever thread they
     * arrive on.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    fun getBillingView(): BillingView {
        return billingView
    }

    fun getMainHandler(): Handler {
        return mainHandler
    }

    fun getProgressDialog(): ProgressDialog? {
        return progressDialog
    }

    fun getThirdPartyPayment(): PayManager {
        return thirdPartyPayment
    }

    /**
     * One instance per purchase sent for verification. The purchases argument is the whole batch,
     * and the view is notified from here only when that batch holds exactly one purchase.
     */
    inner class PurchaseVerifyCallback(
        private val iabSku: IabSku,
        private val purchase: Purchase,
        private val purchases: Collection<Purchase>,
        private val userInitiated: Boolean,
        item: SkuItem?,
    ) : ResponseCallback<IABVerifyResponse> {

        /**
         * On success it updates the account, reloads main info, consumes the purchase if the
         * server type lowercased in US locale equals SkuType.INAPP.key, records a successful order
         * and stops the countdown. Any null or unsuccessful response records a failed order
         * instead.
         */
        override fun onResponse(response: IABVerifyResponse?) {
            if (response != null && response.isSuccess) {
                UserCenter.getInstance().updateAccount(response.userAccount)
                UserCenter.getInstance().loadMainInfo(null)
                if (TextUtils.equals(iabSku.type.lowercase(Locale.US), SkuType.INAPP.key)) {
                    billingHelper.consume(purchase)
                }
                // Orders are recorded against pendingItem, which startPurchase or launchPurchase
                // sets. If no purchase was started in this presenter, it is null and no order is
                // written.
                val item = pendingItem
                if (item != null) {
                    recordOrder(purchase, item, true)
                }
                CountDownManager.getInstance().stopCountDown()
            } else {
                val item = pendingItem
                if (item != null) {
                    recordOrder(purchase, item, false)
                }
            }
            // The server type uppercased in US locale must be a SkuType constant name, or valueOf
            // throws IllegalArgumentException. Batches of several purchases skip these view calls
            // here.
            if (purchases.size == 1) {
                billingView.onPurchaseVerifyResult(
                    response, userInitiated, SkuType.valueOf(
                        iabSku.type.uppercase(Locale.US)
                    ), purchase
                )
                billingView.onPurchaseVerifyEnd(userInitiated)
                mainHandler.post(object : Runnable {
                    override fun run() {
                        hideLoading()
                    }
                })
            }
        }

        /**
         * Finds the order by orderId, or builds and creates one. It then bumps checkCount, sets
         * status to 1 on success and 0 on failure, stamps the time, and persists the order with
         * updateOrder at the end.
         */
        fun recordOrder(purchase: Purchase, item: SkuItem, success: Boolean) {
            val orderId = purchase.orderId
            DbHelper.getInstance().getOrder(orderId, object : ResponseCallback<Order?> {
                override fun onResponse(order: Order?) {
                    var order = order
                    if (order == null) {
                        order = AppUtils.buildGooglePayOrder(purchase, item)
                        DbHelper.getInstance().createOrder(order)
                    }
                    order.checkCount++
                    order.status = if (success) 1 else 0
                    order.lastModifyTimestamp = System.currentTimeMillis()
                    // Analytics fire only for a successful, untracked order, and only when
                    // addIfAbsent returns true for its id. This keeps one orderId from being
                    // reported twice.
                    if (success && !order.tracked) {
                        if (DbHelper.getInstance().addIfAbsent(order.orderId)) {
                            // Price text goes through toFloatOrZero, then widens to Double. For
                            // example "4.99" becomes 4.99f, about 4.989999771; unparsable text
                            // reports 0.0.
                            FacebookSdk.logPurchase2(
                                order.channelName,
                                order.productId,
                                order.productType,
                                StringUtils.toFloatOrZero(order.price).toDouble(),
                                order.currency,
                                UserCenter.getCurrentLoginUser()?.country
                            )
                            AdjustSdk.trackPurchase(
                                StringUtils.toFloatOrZero(
                                    order.price
                                ).toDouble(), order.currency, order.orderId
                            )
                            ConfigStore.getOrCreateInstance().putString(
                                "last_pay_choice_channel",
                                order.channelName
                            )
                            AnalysisSdk.trackPurchaseSuccess(
                                order.orderId,
                                order.channelName,
                                order.productId,
                                order.productType,
                                order.currency
                            )
                            // Marking the order tracked makes later verifications of the same
                            // order skip this block. The flag is saved by the updateOrder call
                            // below.
                            order.tracked = true
                        }
                    }
                    DbHelper.getInstance().updateOrder(order)
                }
            })
        }
    }

    /**
     * Without third-party payment it connects to Play billing and loads cached skus. Otherwise it
     * falls back to the same path when channel setup fails or PayManager reports Google Play. In
     * any other case the channel's skuGroups go straight to the view, bypassing the sku merge.
     */
    fun refreshSkuItems() {
        if (!UserCenter.getInstance().getConfig().isThirdPartyPayment) {
            billingHelper.startConnection()
            loadCachedSkus()
        } else {
            thirdPartyPayment.setListener(object : PayManager.ResultListener {
                override fun onResult(success: Boolean) {
                    if (!success || thirdPartyPayment.isGooglePlay()) {
                        billingHelper.startConnection()
                        loadCachedSkus()
                    } else {
                        val payHandler = thirdPartyPayment.channelHandler
                        billingView.onSkuItemsLoaded(payHandler?.skuGroups)
                    }
                }
            })
            // Runs after setListener, so the channel result always has a listener to land in.
            thirdPartyPayment.attachChannels()
        }
    }

    /**
     * Only dismisses. The dialog instance is kept so startPurchase can show it again.
     */
    fun hideLoading() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Sorts ascending by priority. For example priorities 1 and 3 compare as -2, so the item with
     * priority 1 comes first.
     */
    private class PriorityComparator : Comparator<SkuItem> {
        override fun compare(o1: SkuItem, o2: SkuItem): Int {
            return o1.priority - o2.priority
        }

        companion object {
            val PRIORITY_COMPARATOR = PriorityComparator()
        }
    }

    /**
     * Loads cached sku items; if main info has no iab skus, reloads main info
     */
    fun loadCachedSkus() {
        // The emitted key is ignored by mapper, which reads the cache itself. A non-empty result
        // replaces skuItemsByPlacement and is merged with the server config; an empty one leaves
        // the current items as they are.
        disposables.add(
            AppUtils.subscribeWithError(Observable.just("cache_key_bsi")
                .map(mapper), Consumer { itemsMap: Map<Int, Map<String, SkuItem>> ->
                if (!itemsMap.isEmpty()) {
                    skuItemsByPlacement.clear()
                    skuItemsByPlacement.putAll(itemsMap)
                    mergeIabSkusIntoCache()
                }
            }, ERROR_LOGGER)
        )
        // Runs right after subscribing, not after the cache load completes. When the config holds
        // no iab skus, main info is requested, and a response with skus triggers the merge and a
        // store details query.
        if (iabSkusByPlacement.isEmpty()) {
            UserCenter.getInstance().requestMainInfo(object : ResponseCallback<MainInfoResponse> {
                override fun onResponse(response: MainInfoResponse) {
                    if (!response.iabSkus.isNullOrEmpty()) {
                        mergeIabSkusIntoCache()
                        queryPlacementSkus()
                    }
                }
            })
        }
    }

    fun getBillingHelper(): BillingHelper {
        return billingHelper
    }

    /**
     * pendingItem is set before validation, so even a rejected call replaces it. A missing
     * productId reports Result code 6 to the view. A billing connection that is not ready shows
     * the learn-more view instead.
     */
    fun startPurchase(activity: Activity?, item: SkuItem?) {
        pendingItem = item
        if (item == null || TextUtils.isEmpty(item.productId)) {
            val result: Result<Map<String, Purchase>> = Result<Map<String, Purchase>>(6)
            billingView.onPurchaseResult(result)
            return
        }
        if (!billingHelper.isBillingReady) {
            billingView.showLearnMore(item)
            return
        }
        if (progressDialog == null) {
            // The dialog is created once and only when an activity is given. A call with a null
            // activity leaves it null, and a later call with an activity creates it.
            progressDialog = if (activity != null) ProgressDialog(activity) else null
        }
        progressDialog?.show(false)
        val type: SkuType = item.type
        if (item.skuDetails != null) {
            purchaseSku(item, type)
        } else {
            billingHelper.querySkuDetailsWithListener(
                mutableListOf(item.productId),
                type,
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(
                        billingResult: BillingResult?,
                        skuDetailsList: List<SkuDetails>?
                    ) {
                        if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                            // Only one productId was queried, so the first entry is its details.
                            // Storing them on the item lets the next purchase of it skip the
                            // query.
                            item.skuDetails = (skuDetailsList.get(0))
                            purchaseSku(item, type)
                        } else {
                            ToastUtil.showShortText(
                                activity,
                                ResourceUtils.getString(R.string.skudetailsresponse_not_found)
                            )
                            if (progressDialog != null) {
                                progressDialog!!.dismiss()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Invalid items are ignored here without telling the view, unlike startPurchase, which reports
     * code 6.
     */
    fun launchPurchase(activity: Activity, item: SkuItem?) {
        if (item != null && !TextUtils.isEmpty(item.productId)) {
            if (UserCenter.getInstance().getConfig().isThirdPartyPayment) {
                pendingItem = item
                thirdPartyPayment.pay(activity, item)
            } else {
                startPurchase(activity, item)
            }
        }
    }

    /**
     * Types other than INAPP and SUBS start nothing. The presenter's context is passed, not an
     * activity.
     */
    fun purchaseSku(item: SkuItem, type: SkuType) {
        if (type == SkuType.INAPP) {
            billingHelper.purchase(context, item.skuDetails)
        } else if (type == SkuType.SUBS) {
            billingHelper.subscribe(context, item.skuDetails)
        }
    }

    /**
     * Rebuilt from the current config on every read. Skus whose placement number is missing from
     * SkuPlacement.placementsByValue are dropped. Two skus with the same productId in one
     * placement keep only the later one.
     */
    val iabSkusByPlacement: Map<SkuPlacement, Map<String, IabSku>>
        get() {
            val iabSkuResult = HashMap<SkuPlacement, MutableMap<String, IabSku>>()
            val response = UserCenter.getInstance().getConfig()
            if (response.iabSkus == null || response.iabSkus!!.isEmpty()) {
                return iabSkuResult
            }
            for (s in response.iabSkus) {
                val computePlacement: SkuPlacement? = SkuPlacement.placementsByValue[s.placement]
                if (computePlacement != null) {
                    val resultItem = iabSkuResult[computePlacement] ?: HashMap()
                    resultItem[s.productId] = s
                    iabSkuResult[computePlacement] = resultItem
                }
            }
            return iabSkuResult
        }

    /**
     * Merge iab skus from server and sku items in cache
     */
    private fun mergeIabSkusIntoCache() {
        // The server config decides which products exist in each placement. Each is parsed from
        // its IabSku and merged with the cached item of the same productId. If the config is
        // empty, the cached map is left untouched and just published.
        val iabSkuMap = iabSkusByPlacement
        if (iabSkuMap.isEmpty()) {
            publishSkuItems()
            return
        }
        // The flattened cache lets a product's cached data be reused even when the config moves it
        // to another placement.
        val skuItemsCache = getAllSkuItems()
        val mergedMap: MutableMap<Int, Map<String, SkuItem>> = LinkedHashMap()
        var skuPlacement: SkuPlacement
        var skuItemMap: MutableMap<String, SkuItem>
        var iabSkuList: Collection<IabSku>?
        for (placement in iabSkuMap.keys) {
            skuItemMap = LinkedHashMap()
            iabSkuList = iabSkuMap[placement]?.values
            if (iabSkuList != null) {
                skuPlacement = placement
                for (sku in iabSkuList) {
                    val item = SkuItem.parse(sku).mergeCacheSku(skuItemsCache[sku.productId])
                    skuItemMap[sku.productId] = item
                }
                mergedMap[skuPlacement.value] = skuItemMap
            }
        }
        // Replaces the whole map, so cached products absent from the config disappear.
        skuItemsByPlacement.clear()
        skuItemsByPlacement.putAll(mergedMap)
        publishSkuItems()
    }

    /**
     * Probation check: if the current placement has a probation item that is not purchased while
     * BillingRestore has no history, subs history is queried and nothing is published yet. The
     * history listener calls this method again.
     */
    fun publishSkuItems() {
        var restore = false
        val skuItemMap = skuItemsByPlacement[placement]
        if (skuItemMap != null && !skuItemMap.isEmpty()) {
            for (entry in skuItemMap.entries) {
                val skuItem = entry.value
                if (skuItem.isProbation && purchases[skuItem.productId] == null && BillingRestore.getInstance().purchaseHistory == null) {
                    restore = true
                    // The flag keeps repeated publishes during the wait from starting more history
                    // queries.
                    if (!probationPending.get()) {
                        billingHelper.queryPurchaseHistoryAsync("subs")
                        probationPending.set(true)
                    }
                    break
                }
            }
        }
        // Keeps items that are active or owned, attaches the owned purchase (null clears a stale
        // one), stamps the placement and sorts by priority. For example, an inactive item with a
        // purchase stays listed. Placements left with no items still reach the view as empty
        // lists.
        if (!restore) {
            val skuItemsMap: MutableMap<Int, List<SkuItem>> = HashMap()
            var skuItems: MutableList<SkuItem>
            for (p in skuItemsByPlacement.keys) {
                skuItems = ArrayList()
                val skuItemMapTmp = skuItemsByPlacement[p]
                if (skuItemMapTmp != null) {
                    for (skuItem in skuItemMapTmp.values) {
                        if (skuItem.isActive || purchases[skuItem.productId] != null) {
                            skuItem.purchase = purchases[skuItem.productId]
                            skuItem.skuPlacement = p
                            skuItems.add(skuItem)
                        }
                    }
                }
                if (!skuItems.isEmpty()) {
                    skuItems.sortWith(PriorityComparator.PRIORITY_COMPARATOR)
                }
                skuItemsMap[p] = skuItems
            }
            billingView.onSkuItemsLoaded(skuItemsMap)
        }
    }

    /**
     * Flattens all placements by productId. When one product sits in several placements, the entry
     * from the placement iterated last wins.
     */
    fun getAllSkuItems(): Map<String, SkuItem> {
        val items = HashMap<String, SkuItem>()
        for (map in skuItemsByPlacement.values) {
            items.putAll(map)
        }
        return items
    }

    /**
     * The same flattening applied to the server config, keyed by productId.
     */
    val allIabSkus: Map<String, IabSku>
        get() {
            val items: MutableMap<String, IabSku> = HashMap<String, IabSku>()
            val itemsMap = iabSkusByPlacement
            if (itemsMap.isEmpty()) {
                return items
            }
            for (map in itemsMap.values) {
                items.putAll(map)
            }
            return items
        }

    /**
     * Does nothing until billing is ready. For each SkuType it collects the config product ids
     * whose lowercased type equals that type's key and queries them, even when the list is empty.
     * Results arrive in the SkuDetailsListener set in init.
     */
    private fun queryPlacementSkus() {
        if (billingHelper.isBillingReady) {
            for (skuType in SkuType.values()) {
                val iabSkus = allIabSkus
                val skus: MutableList<String> = ArrayList<String>()
                if (!iabSkus.isEmpty()) {
                    for (iabSku in iabSkus.values) {
                        if (TextUtils.equals(iabSku.type.lowercase(Locale.US), skuType.key)) {
                            skus.add(iabSku.productId)
                        }
                    }
                }
                billingHelper.querySkuDetails(skus, skuType)
            }
        }
    }

    /**
     * In-app purchases are always verified. For VIP accounts, subscriptions are only stored and
     * published locally, with no server verification. Other accounts verify subscriptions too.
     */
    fun restorePurchases(userInitiated: Boolean) {
        val inapps = billingHelper.queryPurchases("inapp")
        verifyPurchases(inapps, userInitiated, false)
        if (AccountManager.getInstance().isVip()) {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
            val subscriptions = billingHelper.queryPurchases("subs")
            addPurchases(subscriptions)
        } else {
            val subscriptions = billingHelper.queryPurchases("subs")
            verifyPurchases(subscriptions, userInitiated, false)
        }
    }

    /**
     * Verify purchase to remote server
     *
     * @param purchasesData purchase result from Google Play
     */
    fun verifyPurchases(purchasesData: Map<String, Purchase>?, userInitiate: Boolean, needToast: Boolean) {
        // Null or empty input returns without touching the view or the dialog. Purchases are
        // stored and published, orders are pre-created, and one server call goes out per purchase
        // whose sku is in the config. Purchases with unknown skus stay stored but unverified.
        if (purchasesData == null || purchasesData.isEmpty()) {
            return
        }
        val iabSkusMap = allIabSkus
        var shouldCallStart = false
        addPurchases(purchasesData)
        createOrders(purchasesData)
        val purchaseList = purchasesData.values
        for (purchase in purchaseList) {
            val iabSku = iabSkusMap[purchase.sku]
            if (iabSku != null) {
                val disposable = AppUtils.verifyPurchase(
                    purchase.sku,
                    purchase.purchaseToken,
                    purchase.packageName,
                    iabSku.type,
                    PurchaseVerifyCallback(
                        iabSku,
                        purchase,
                        purchaseList,
                        userInitiate,
                        getAllSkuItems()[iabSku.productId]
                    )
                )
                disposables.add(disposable)
                shouldCallStart = true
            }
        }
        // onPurchaseVerifyStart fires only when at least one call was sent. End and hideLoading
        // run straight after dispatch, before any response; single-purchase callbacks call End
        // again.
        if (shouldCallStart) {
            billingView.onPurchaseVerifyStart(userInitiate)
        }
        billingView.onPurchaseVerifyEnd(userInitiate)
        hideLoading()
    }

    /**
     * Creates orders only for purchases whose sku matches a known SkuItem. recordOrder later finds
     * them by orderId.
     */
    fun createOrders(purchasesData: Map<String, Purchase>?) {
        if (purchasesData == null || purchasesData.isEmpty()) {
            return
        }
        var skuItem: SkuItem?
        var order: Order
        for (purchase in purchasesData.values) {
            skuItem = getAllSkuItems()[purchase.sku]
            if (skuItem != null) {
                order = AppUtils.buildGooglePayOrder(purchase, skuItem)
                DbHelper.getInstance().createOrder(order)
            }
        }
    }

    /**
     * Map json to sku items
     */
    private object mapper : Function<String, Map<Int, Map<String, SkuItem>>> {
        /**
         * Ignores the emitted string and returns whatever loadSkuItemsCache reads.
         */
        @Throws(Exception::class)
        override fun apply(value: String): Map<Int, Map<String, SkuItem>> {
            return loadSkuItemsCache()
        }
    }

    /**
     * Load errors are printed only; the view is not told.
     */
    private object ERROR_LOGGER : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Read by verification callbacks to record orders, and cleared by destroy.
     */
    var pendingItem: SkuItem? = null
        private set

    /**
     * Set before the first history query and checked so that query starts once.
     */
    private val probationPending: AtomicBoolean = AtomicBoolean(false)
    /**
     * Existing keys are overwritten. Publishing waits until a catalog exists, so purchases that
     * arrive earlier show up at the next publish.
     */
    fun addPurchases(purchases: Map<String, Purchase>) {
        if (!purchases.isEmpty()) {
            this.purchases.putAll(purchases)
            if (!skuItemsByPlacement.isEmpty()) {
                publishSkuItems()
            }
        }
    }

    init {
        billingHelper.setBillingSetupListener(object : BillingSetupListener {
            override fun onBillingServiceDisconnected() {
                Logger.log("BillingPresent", "onBillingServiceDisconnected")
            }

            // A successful setup queries store details and restores purchases as user-initiated.
            // The view gets the result either way.
            override fun onBillingSetupFinished(result: Result<*>) {
                Logger.log("BillingPresent", "onBillingSetupFinished")
                if (result.isSuccess) {
                    queryPlacementSkus()
                    restorePurchases(true)
                }
                billingView.onBillingSetupFinished(result)
            }
        })
        billingHelper.setPurchaseListener(object : PurchaseListener {
            // The view sees the raw result first. Code 0 sends the returned purchases for
            // verification, code 7 restores purchases, and any other code only dismisses the
            // dialog.
            override fun onPurchaseResult(result: Result<Map<String, Purchase>>) {
                billingView.onPurchaseResult(result)
                when (result.responseCode) {
                    0 -> {
                        verifyPurchases(result.data, false, true)
                    }
                    7 -> restorePurchases(false)
                    else -> if (progressDialog != null) {
                        progressDialog!!.dismiss()
                    }
                }
            }
        })
        billingHelper.setConsumeListener(object : ConsumeListener {
            // Removes every stored purchase whose token equals the consumed one. Removing through
            // the iterator avoids ConcurrentModificationException while walking the map.
            override fun onConsumeResult(result: Result<String>) {
                if (result.isSuccess) {
                    Logger.log("BillingPresent", "ConsumeToken" + result.data)
                    val iterator = purchases.entries.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val purchase: Purchase? = next.value
                        if (TextUtils.equals(purchase?.purchaseToken, result.data)) {
                            iterator.remove()
                        }
                    }
                }
                billingView.onConsumeResult(result)
            }
        })
        billingHelper.setSkuDetailsListener(object : SkuDetailsListener {
            // For each config product that came back with details, a fresh SkuItem is built from
            // its IabSku and the store details, replacing the cached item. Missing placement maps
            // are created. The map is then published and written to the same cache key
            // loadSkuItemsCache reads.
            override fun onSkuDetailsResult(result: Result<Map<String, SkuDetails>>) {
                val itemsMap = if (result.isSuccess) result.data else null
                if (itemsMap != null && !itemsMap.isEmpty()) {
                    val iabSkusMap = iabSkusByPlacement
                    var updateItems: MutableMap<String, SkuItem>?
                    for (placement in iabSkusMap.keys) {
                        val iabItems: Map<String, IabSku>? = iabSkusMap[placement]
                        if (iabItems != null && !iabItems.isEmpty()) {
                            for (productID in iabItems.keys) {
                                if (itemsMap[productID] != null) {
                                    updateItems = skuItemsByPlacement[placement.value] as MutableMap<String, SkuItem>?
                                    if (updateItems == null) {
                                        updateItems = HashMap<String, SkuItem>()
                                    }
                                    val item = SkuItem.parse(iabItems[productID])
                                        .mergeStoreSku(itemsMap[productID])
                                    updateItems[productID] = item
                                    skuItemsByPlacement[placement.value] = updateItems
                                }
                            }
                        }
                    }
                    // The currency is taken from the first entry the map iterates and stored under
                    // gp_currency only when it differs.
                    val details: SkuDetails? = itemsMap.entries.iterator().next().value
                    if (details != null && !TextUtils.isEmpty(details.priceCurrencyCode)) {
                        val currency: String? =
                            ConfigStore.getOrCreateInstance().getString("gp_currency")
                        if (!TextUtils.equals(
                                currency,
                                details.priceCurrencyCode
                            )
                        ) {
                            ConfigStore.getOrCreateInstance()
                                .putString("gp_currency", details.priceCurrencyCode)
                        }
                    }
                }
                publishSkuItems()
                // Cache to disk
                KeyValueCache.getInstance().put("cache_key_bsi", JSON.toJSON(skuItemsByPlacement).toString().toByteArray(Charsets.UTF_8))
            }
        })
        billingHelper.setPurchaseHistoryListener(object : PurchaseHistoryListener {
            override fun onPurchaseHistoryResult(result: Result<Map<String, PurchaseHistoryRecord>>) {
                // Null data clears the stored history; otherwise a copy is stored. Publishing
                // again lets the probation check in publishSkuItems see the new history.
                BillingRestore.getInstance().purchaseHistory = result.data?.let { HashMap<String, PurchaseHistoryRecord?>(it) }
                // Publish sku items immediately.
                publishSkuItems()
            }
        })
    }

    /**
     * Clearing pendingItem and disposing the subscriptions keeps late verification results from
     * recording orders against a released presenter.
     */
    fun destroy() {
        pendingItem = null
        billingHelper.destroy()
        thirdPartyPayment.release()
        progressDialog?.close()
        AppUtils.disposeAll(disposables)
        purchases.clear()
        skuItemsByPlacement.clear()
    }

    companion object {
        /**
         * Cached bytes longer than 2 are used; anything shorter falls back to bi_default.json from
         * assets. For example, a cached "{}" is 2 bytes and loads the asset. Content of one
         * character or less, or a parse exception, yields an empty map.
         */
        fun loadSkuItemsCache(): Map<Int, Map<String, SkuItem>> {
            try {
                val cacheBytes: ByteArray? = KeyValueCache.getInstance().getBytes("cache_key_bsi")
                val cacheContent: String = if (cacheBytes != null && cacheBytes.size > 2) {
                    String(cacheBytes, Charsets.UTF_8)
                } else {
                    AssetUtils.readAsset(AppContext.getContext(), "bi_default.json")
                }
                if (TextUtils.isEmpty(cacheContent) || cacheContent.length <= 1) return HashMap()
                return JSON.parseObject(
                    cacheContent,
                    object : TypeReference<@JvmSuppressWildcards Map<Int, Map<String, SkuItem>>>() {}
                )
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return HashMap()
        }
    }
}
