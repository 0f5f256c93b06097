package com.quatalio.mars.module.billing.bi

import android.text.TextUtils
import androidx.core.util.Pair
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.quatalio.mars.R
import com.quatalio.mars.analysis.AnalysisSdk
import com.quatalio.mars.app.user.AccountManager
import app.config.ConfigStore
import app.countdown.CountDownManager
import app.context.AppContext
import app.database.DbHelper
import app.database.Order
import event.EventBusUtils
import event.UserAccountChangedEvent
import app.integration.AdjustSdk
import app.integration.FacebookSdk
import app.log.Logger2
import app.network.UserRequests
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.quatalio.mars.app.user.UserCenter
import app.util.AppUtils
import app.util.StringUtils
import app.callback.ResponseCallback
import com.quatalio.mars.data.model.billing.QueryOrderStatus
import com.quatalio.mars.data.model.billing.iab.IABVerifyResponse
import result.Result
import listener.BillingSetupListener
import listener.ConsumeListener
import listener.PurchaseHistoryListener
import billing.present.BillingPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Restore user purchase orders through the app server or Google Play.
 * Reconnects billing when the user account changes.
 */
class BillingRestore private constructor() {

	companion object {

		private const val TAG = "BillingRestore"

		/**
		 * The JVM getter is renamed so it does not clash with the getInstance() function below; by
		 * lazy builds the single instance on first access.
		 */
		@get:JvmName("lazyInstance")
		private val instance: BillingRestore by lazy { BillingRestore() }

		@JvmStatic
		fun getInstance(): BillingRestore {
			return instance
		}
	}

	/**
	 * Flips to true on the first account-change event and is never reset here, so only that first
	 * event starts a billing connection.
	 */
	private val userChangeHandled = AtomicBoolean(false)
	/**
	 * Built once by getSkuItem from the cached SKU groups and then reused; stays null until the
	 * first lookup.
	 */
	private var skuItemMap: MutableMap<String, SkuItem?>? = null
	val billingHelper: BillingHelper
	@JvmField
	var purchaseHistory: MutableMap<String, PurchaseHistoryRecord?>? = null

	/**
	 * One verifier per purchase: it receives the server's verification answer for that purchase
	 * and mirrors the outcome into the local order table.
	 */
	inner class PurchaseVerifier(val type: String, val purchase: Purchase) : ResponseCallback<IABVerifyResponse> {

		override fun onResponse(response: IABVerifyResponse?) {
			val productId = purchase.sku
			val skuItem = getSkuItem(productId)
			// On a failed or missing answer the purchase is still recorded, with status 0, but
			// only when its SKU is known from the cache.
			if (response == null || !response.isSuccess) {
				skuItem?.let { fetchOrder(purchase, it, false) }
				return
			}

			// update latest account
			UserCenter.getInstance().updateAccount(response.getUserAccount())
			// Only one-time products are consumed after verification; subscriptions are left as
			// they are.
			if (TextUtils.equals(type, "inapp")) {
				billingHelper.consume(purchase)
			}
			skuItem?.let { fetchOrder(purchase, it, true) }
			CountDownManager.getInstance().stopCountDown()
		}

		/**
		 * Loads the order by its store order id, creating it from the purchase and SKU if absent,
		 * then bumps checkCount (e.g. 0 to 1), sets status 1 for verified or 0 otherwise, and
		 * saves it.
		 */
		fun fetchOrder(purchase: Purchase, skuItem: SkuItem, isVerified: Boolean) {
			DbHelper.getInstance().getOrder(purchase.orderId, object : ResponseCallback<Order?> {
				override fun onResponse(order: Order?) {
					var order = order
					if (order == null) {
						// build a new order record if missing
						order = AppUtils.buildGooglePayOrder(purchase, skuItem)
						DbHelper.getInstance().createOrder(order)
					}
					order!!.checkCount += 1
					order.status = if (isVerified) 1 else 0
					order.lastModifyTimestamp = System.currentTimeMillis()
					// Purchase analytics fire only for a verified, untracked order whose id
					// addIfAbsent accepts; tracked is then set so later checks of the same order
					// skip reporting.
					if (isVerified && !order.tracked && DbHelper.getInstance()!!.addIfAbsent(order.orderId)) {
						FacebookSdk.logPurchase2(
							order.channelName, order.productId, order.productType,
							StringUtils.parsePrice(order.price), order.currency, UserCenter.getCurrentLoginUser()?.country)
						AdjustSdk.trackPurchase(StringUtils.parsePrice(order.price), order.currency, order.orderId)
						ConfigStore.getOrCreateInstance().putString("last_pay_choice_channel", order.channelName)
						AnalysisSdk.trackPurchaseSuccess(order.orderId, order.channelName, order.productId, order.productType, order.currency)
						order.tracked = true
					}
					DbHelper.getInstance().updateOrder(order)
				}
			})
		}
	}

	/**
	 * Applies the server's status for one stored order, counting every call as a check attempt.
	 */
	class OrderStatusCallback(private val order: Order) : ResponseCallback<QueryOrderStatus?> {

		override fun onResponse(queryOrder: QueryOrderStatus?) {
			// A null answer, or one for a different order id, only counts the attempt and
			// refreshes the timestamp; the stored status is kept.
			if (queryOrder == null || TextUtils.equals(queryOrder.orderId, order.orderId).not()) {
				order.checkCount++
				order.lastModifyTimestamp = System.currentTimeMillis()
				DbHelper.getInstance()!!.updateOrder(order)
				return
			}
			order.status = queryOrder.status
			order.checkCount++
			order.lastModifyTimestamp = System.currentTimeMillis()
			// Status 1 is the paid state, matching the value fetchOrder writes for verified
			// purchases; analytics are reported once per order through the tracked flag.
			if (order.status == 1 && !order.tracked) {
				FacebookSdk.logPurchase2(order.channelName, order.productId, order.productType, StringUtils.parsePrice(order.price), order.currency, order.region)
				AdjustSdk.trackPurchase(StringUtils.parsePrice(order.price), order.currency, order.orderId)
				ConfigStore.getOrCreateInstance().putString("last_pay_choice_channel", order.channelName)
				AnalysisSdk.trackPurchaseSuccess(order.orderId, order.channelName, order.productId, order.productType, order.currency)
				order.tracked = true
			}
			DbHelper.getInstance()!!.updateOrder(order)
			CountDownManager.getInstance().stopCountDown()
		}
	}

	init {
		val context = AppContext.getContext()
		val key = AppContext.getContext().getString(R.string.billing_public_key)
		billingHelper = BillingHelper(context, key)
		billingHelper.setBillingSetupListener(object : BillingSetupListener {
			// On a successful setup, unconsumed in-app purchases are replayed for verification,
			// then subscriptions unless the account is already VIP, and the subscription history
			// is requested asynchronously.
			override fun onBillingSetupFinished(ekkoBillingResult: Result<*>) {
				if (ekkoBillingResult.isSuccess) {
					// fetch iap pending purchases
					var purchases = billingHelper!!.queryPurchases(BillingClient.SkuType.INAPP)
					Logger2.d(TAG, "inapp purchases not consume size:${purchases.size}")
					processPurchases(purchases, BillingClient.SkuType.INAPP)
					// fetch subscription purchases
					if (AccountManager.getInstance().isVip().not()) {
						purchases = billingHelper!!.queryPurchases(BillingClient.SkuType.SUBS)
						Logger2.d(TAG, "subs purchases not consume size:${purchases.size}")
						processPurchases(purchases, BillingClient.SkuType.SUBS)
					}
					billingHelper!!.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS)
				}
			}

			override fun onBillingServiceDisconnected() {
			}
		})
		billingHelper.setConsumeListener(object : ConsumeListener {
			override fun onConsumeResult(billingResult: Result<String>) {
				Logger2.d(TAG, "ConsumeToken:  ${billingResult.data}")
			}
		})
		billingHelper.setPurchaseHistoryListener(object : PurchaseHistoryListener {
			override fun onPurchaseHistoryResult(ekkoBillingResult: Result<Map<String, PurchaseHistoryRecord>>) {
				// Later successful results are ignored once a history map exists; the data is
				// copied into a new HashMap before it is stored.
				if (ekkoBillingResult.isSuccess && purchaseHistory == null) {
					val data = ekkoBillingResult.data
					data?.let {
						purchaseHistory = HashMap(it)
					}
				}
			}
		})
		// Registration is what lets onUserAccountChangeEvent receive account changes and start the
		// connection.
		EventBusUtils.register(this)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onUserAccountChangeEvent(event: UserAccountChangedEvent?) {
		event?.let {
			// getAndSet makes this atomic, so only one event ever calls startConnection.
			if (!userChangeHandled.getAndSet(true))
				billingHelper?.startConnection()
		}
	}

	fun queryInAppPurchases() {
		// The Play query runs on the IO scheduler and the result is handled on the main thread;
		// the type is paired with the map so processPurchases knows whether it holds in-app or
		// subscription purchases.
		Observable.create<Pair<String, MutableMap<String, Purchase>?>> { emitter ->
			val purchases = billingHelper.queryPurchases(BillingClient.SkuType.INAPP)
			emitter.onNext(Pair<String, MutableMap<String, Purchase>?>(BillingClient.SkuType.INAPP, purchases))
			emitter.onComplete()
		}.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread()).subscribe({
				it.first?.let { key -> processPurchases(it.second, key) }
			}, {
				Logger2.d(TAG, "checkInAppPurchase occur error")
			})
	}

	private fun queryPendingOrders(orders: List<Order>?) {
		// Example: an order with checkCount 3 last modified 5 s ago is queried; one at checkCount
		// 8, or one modified 1.5 s ago, is skipped this round.
		if (orders == null || orders.isEmpty()) return
		for (order in orders) {
			// retry at most 8 times, at least 2 seconds after the last check
			if (order.checkCount < 8 && System.currentTimeMillis() - order.lastModifyTimestamp > 2000) {
				UserRequests.queryOrderStatus(order.orderId, OrderStatusCallback(order))
			}
		}
	}

	private fun processPurchases(purchases: MutableMap<String, Purchase>?, type: String) {
		if (purchases == null || purchases.isEmpty()) return
		// Every purchase in the map gets its own PurchaseVerifier carrying the purchase type.
		for (purchase in purchases.values) {
			// verify each purchase with the server
			AppUtils.verifyPurchase(
				purchase.sku, purchase.purchaseToken, purchase.packageName, type, PurchaseVerifier(type, purchase))
		}
	}

	/**
	 * A channel starting with "GPA" triggers both Play queries; any other non-empty value is used
	 * as an order id and checked with the server.
	 */
	fun restoreByChannel(channel: String?){
		channel?:return
		if (channel.isEmpty()) return
		UserCenter.getInstance().loadMainInfo()
		if(channel.startsWith("GPA")){
			querySubscriptions()
			queryInAppPurchases()
			return
		}
		checkOrder(channel)
	}

	fun checkOrder(orderId: String) {
		DbHelper.getInstance().getOrder(orderId, object :ResponseCallback<Order?>{
			override fun onResponse(order: Order?) {
				// An order id with no stored order is ignored.
				order?.let {UserRequests.queryOrderStatus(order.orderId, OrderStatusCallback(order))}
			}
		})
	}

	fun refreshBilling(){
		billingHelper?.startConnection()
	}

	private fun getSkuItem(productId: String?): SkuItem? {
		if (TextUtils.isEmpty(productId)) return null

		// If the cache is empty, the map is left empty, so later calls also return null without
		// reading the cache again.
		if (skuItemMap == null) {
			skuItemMap = HashMap<String, SkuItem?>()
			val productMap = BillingPresenter.loadSkuItemsCache()
			if (productMap.isEmpty()) return null
			for (value in productMap.values) {
				// Empty groups are skipped; putAll lets a later group overwrite an entry with the
				// same product id.
				if (value.isEmpty()) {
					continue
				}
				skuItemMap!!.putAll(value)
			}
		}
		// Returns null for a product id the merged map does not contain.
		return if (skuItemMap == null || skuItemMap!!.isEmpty()) null else skuItemMap!![productId]
	}

	fun querySubscriptions() {
		Observable.create<Pair<String, MutableMap<String, Purchase>?>> { emitter ->
			val purchases = billingHelper.queryPurchases(BillingClient.SkuType.SUBS)
			emitter.onNext(Pair<String, MutableMap<String, Purchase>?>(BillingClient.SkuType.SUBS, purchases))
			emitter.onComplete()
		}.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread()).subscribe({
				// Same flow as queryInAppPurchases, but for subscription purchases.
				it.first?.let { key -> processPurchases(it.second, key) }
			}, {
				Logger2.d(TAG, "checkInSubPurchase occur error")
			})
	}

	fun fetchPendingOrders() {
		// Loads all unpaid orders and passes them to queryPendingOrders, which applies the retry
		// limits.
		DbHelper.getInstance()!!.queryAllUnPayOrders(object : ResponseCallback<MutableList<Order>?> {
			override fun onResponse(orders: MutableList<Order>?) {
				queryPendingOrders(orders)
			}
		})
	}
}
