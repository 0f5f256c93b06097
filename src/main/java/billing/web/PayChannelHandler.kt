/*
 * Offers one pay channel as a payment option for a SKU and runs a web payment through it.
 * buildPayItem matches the SKU to a ProductInfo by product id, ignoring case. startPay shows
 * progress and asks the server to create a web order. The response goes to handleOrderResponse,
 * which builds one Bundle from the response, the SKU, the channel, source and extras. That Bundle
 * is used both to launch WebPaymentActivity and to record the order in the local database. source
 * and extras must be set before the response arrives to be included.
 */
package billing.web

import android.content.Context
import android.os.Bundle
import app.billing.pay.PayHandler
import app.billing.pay.PayItem
import app.billing.pay.ProgressCallback
import app.database.DbHelper
import app.callback.ResponseCallback
import app.network.UserRequests
import app.util.AppUtils
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.model.billing.WebPayCreateOrderResponse
import com.quatalio.mars.data.model.billing.pre.PayChannel
import com.quatalio.mars.data.model.billing.pre.ProductInfo
import com.quatalio.mars.module.billing.bi.SkuItem
import com.quatalio.mars.module.billing.web.WebPaymentActivity
import java.util.HashMap
import java.util.Locale

class PayChannelHandler(
        val payChannel: PayChannel,
        var productInfos: List<ProductInfo>?,
        var context: Context?
) : PayHandler {

    var skuGroupMap: MutableMap<Int, List<SkuItem>>? = null
    var progressCallback: ProgressCallback? = null

    /**
     * Renames the generated setter so it does not clash on the JVM with the setExtras override
     * below.
     */
    @set:JvmName("storeExtras")
    var extras: Bundle? = null
    var source: String? = null

    /**
     * After this, context is null, so a later order response launches the payment screen with a
     * null context.
     */
    override fun destroy() {
        context = null
        skuGroupMap?.clear()
    }

    override fun getSkuGroups(): Map<Int, List<SkuItem>>? {
        return null
    }

    /**
     * Returns an item for the first ProductInfo whose product_id equals the SKU's productId,
     * ignoring case. Returns null when productInfos is null or empty or when nothing matches.
     * position is set only when the product's reward map has the channel type as a key.
     */
    override fun buildPayItem(skuItem: SkuItem?): PayItem? {


        productInfos?.let {
            if (it.isNotEmpty()) {
                for (productInfo in it) {
                    // skuItem must be non-null whenever productInfos is non-empty; the !! throws
                    // otherwise.
                    if (skuItem!!.productId.equals(productInfo.product_id, true)) {
                        val payItem = PayItem()
                        payItem.iconUrl = payChannel.icon
                        payItem.channelType = payChannel.channelType
                        payItem.channelName = payChannel.channelName
                        payItem.label = skuItem.price
                        productInfo.rewardByPaymentCountsBean.run {
                            if (containsKey(payChannel.channelType)) {
                                payItem.position = getInteger(payChannel.channelType)
                            }
                        }
                        return payItem
                    }
                }
            }
        }
        return null
    }

    override fun startPay(skuItem: SkuItem?, progress: ProgressCallback?) {
        // The callback is kept so handleOrderResponse can dismiss it later.
        progressCallback = progress
        progress?.show()

        val params = HashMap<String, String?>()
        // Locale.US keeps the lowercasing stable on devices whose locale has different case rules.
        params["type"] = skuItem?.type?.key?.lowercase(Locale.US)
        params["currency"] = skuItem?.currency
        // Holds the configured SKU id, or an empty string when no configured SKU matches.
        params["pid"] = findIabSkuId(skuItem)
        params["channel"] = payChannel.channelType


        UserRequests.createWebPayOrder(params, object : ResponseCallback<WebPayCreateOrderResponse> {
            override fun onResponse(response: WebPayCreateOrderResponse?) {
                if (response != null) {
                    handleOrderResponse(skuItem, response)
                } else {
                    progress?.dismiss()
                }
            }
        })
    }

    fun handleOrderResponse(skuItem: SkuItem?, response: WebPayCreateOrderResponse?) {
        progressCallback?.dismiss()
        response?.run {
            val bundle = Bundle()
            bundle.putString("web_url", link)

            bundle.putString("sku", skuItem!!.productId)
            bundle.putString("sku_type", skuItem.type.key)

            bundle.putString("order_id", orderId)

            bundle.putString("source", source)

            bundle.putString("currency", skuItem.currency)

            bundle.putString("channel_type", payChannel.channelType)

            bundle.putString("channel_name", payChannel.channelName)

            // Without micros the display price string is passed through as is
            if (skuItem.priceMicros > 0) {
                bundle.putString("price_micros", AppUtils.microsToUnits(skuItem.priceMicros).toString())
            } else {
                bundle.putString("price_micros", skuItem.price)
            }

            // putAll runs last, so any extras key with the same name as one set above replaces it.
            extras?.let { it ->
                bundle.putAll(it)
            }

            WebPaymentActivity.Companion.launch(context, bundle)

            // The stored order is built from the same Bundle, including the extras.
            createOrder(bundle)
        }
    }

    override fun setChannelType(source: String?) {
        this.source = source
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    fun createOrder(bundle: Bundle) {
        val paymentOrder = AppUtils.buildPaymentOrder(bundle)
        DbHelper.getInstance().createOrder(paymentOrder)
    }

    /**
     * Scans the configured SKUs in order and returns the id of the first whose productId equals
     * the SKU's, ignoring case.
     */
    fun findIabSkuId(skuItem: SkuItem?): String {
        val billingConfig = UserCenter.getInstance().getConfig()
        val iabSkus = billingConfig.iabSkus
        for (iabSku in iabSkus) {
            val skuUrl = iabSku.productId
            if (skuUrl.equals(skuItem!!.productId, true)) {
                return iabSku.id
            }
        }
        return ""
    }
}
