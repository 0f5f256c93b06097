/*
 * Runs a payment through one sub-channel of a pay channel, with an optional per-product price
 * table, pts. buildPayItem offers a product only when the table allows it, and labels it with the
 * table price or the SKU price. startPay builds the order parameters, asks for a mobile number
 * first for EGP SKUs, then submitOrder creates the order on the server. handleOrderResponse builds
 * the payment Bundle, then opens either WebPaymentActivity or, for third-party channels, the
 * browser plus a confirmation dialog. In both branches it records the order locally.
 * showVerifyDialog asks the server whether the order was paid and passes the outcome to
 * PaymentResultRouter.
 */
package billing.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.billing.pay.PayHandler
import app.billing.pay.PayItem
import app.billing.pay.ProgressCallback
import app.database.DbHelper
import com.quatalio.mars.data.model.pay.PayVerifyResponse
import app.callback.ResponseCallback
import app.network.UserRequests
import app.ui.dialog.ConfirmPayDialog
import app.ui.dialog.PhoneInputDialog
import app.ui.dialog.show
import app.util.AppUtils
import billing.present.PaymentResultRouter
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.model.billing.WebPayCreateOrderResponse
import com.quatalio.mars.data.model.billing.pre.PayChannel
import com.quatalio.mars.data.model.billing.pre.ProductInfo
import com.quatalio.mars.module.billing.bi.SkuItem
import com.quatalio.mars.module.billing.web.WebPaymentActivity
import java.util.HashMap
import java.util.Locale

class SubChannelPayHandler(
        val payChannel: PayChannel,
        val subPayChannel: PayChannel.SubPayChannel,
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

    override fun destroy() {
        context = null
        skuGroupMap?.clear()
    }

    override fun getSkuGroups(): Map<Int, List<SkuItem>>? {
        return null
    }

    /**
     * Matching uses Kotlin's nullable equals: with a null skuItem, only a ProductInfo whose
     * product_id is also null matches.
     */
    override fun buildPayItem(skuItem: SkuItem?): PayItem? {
        productInfos?.run {
            if (isNotEmpty()) {
                for (productInfo in this) {
                    if (skuItem?.productId.equals(productInfo.product_id, true)) {
                        // With a price table, products without a non-zero price are not offered
                        if (subPayChannel.pts == null || subPayChannel.pts.getDouble(skuItem?.productId) != null && subPayChannel.pts.getDouble(skuItem?.productId) != 0.0) {
                            val payItem = PayItem()
                            payItem.iconUrl = subPayChannel.thumbnail
                            payItem.channelType = subPayChannel.channelType
                            payItem.channelName = subPayChannel.title
                            if (subPayChannel.pts == null) {
                                payItem.label = skuItem?.price
                            } else {

                                // For example, a table value of 49.0 is formatted from the string
                                // "49.0" in the filter's currency.
                                payItem.label = AppUtils.formatCurrency(payChannel.filter.currency, subPayChannel.pts.getDouble(skuItem?.productId).toString())
                            }

                            // Position is looked up by the parent channel's type, not the
                            // sub-channel's.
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
        }
        return null
    }

    override fun startPay(skuItem: SkuItem?, progress: ProgressCallback?) {
        progressCallback = progress
        progress?.show()

        val params = HashMap<String, Any?>()
        // A null skuItem throws here, after progress is already shown and before any request is
        // made.
        params["type"] = skuItem!!.type.key.lowercase(Locale.US)
        val filter = payChannel.filter.key
        val mobileNumber = subPayChannel.value
        // The key of this parameter comes from the channel filter's key, and its value is the
        // sub-channel's value.
        params[filter] = mobileNumber
        // The currency sent is the filter's currency, not the SKU's.
        params["currency"] = payChannel.filter.currency
        params["pid"] = findIabSkuId(skuItem)
        params["channel"] = payChannel.channelType
        params["sub_channel"] = subPayChannel.channelType


        // EGP payments need the user's mobile number first
        if ("EGP" == skuItem.currency) {
            // Cancel only dismisses progress. Confirm adds the entered text as "mobile" and then
            // submits.
            val dialog = PhoneInputDialog(context)
            dialog.setListener(object : PhoneInputDialog.PhoneInputListener {
                override fun onCancelClick(view: View) {
                    hideLoading(skuItem)
                }

                override fun onConfirmClick(view: View, en: String) {
                    params["mobile"] = en
                    submitOrder(params, skuItem)
                }
            })

            show(dialog)
        } else {
            submitOrder(params, skuItem)
        }
    }

    /**
     * A null response only dismisses progress.
     */
    fun submitOrder(params: Map<String, Any?>, skuItem: SkuItem?) {
        UserRequests.createWebPayOrder(params, object : ResponseCallback<WebPayCreateOrderResponse> {
            override fun onResponse(response: WebPayCreateOrderResponse?) {
                if (response != null) {
                    handleOrderResponse(skuItem, response)
                } else {
                    hideLoading(skuItem)
                }
            }
        })
    }

    fun handleOrderResponse(skuItem: SkuItem?, response: WebPayCreateOrderResponse?) {
        // Progress is dismissed first. If either the response or the SKU is null, nothing else
        // happens.
        progressCallback?.dismiss()
        if (response != null && skuItem != null) response.run {
            val bundle = Bundle()
            bundle.putString("web_url", link)

            bundle.putString("sku", skuItem.productId)
            bundle.putString("sku_type", skuItem.type.key)

            bundle.putString("order_id", orderId)

            bundle.putString("source", source)

            bundle.putString("channel_type", payChannel.channelType)

            bundle.putString("channel_name", payChannel.channelName)
            // The table price is used only when pts has the product and its integer value is
            // non-zero. For example, a value of 30 gives price_micros "30" with the filter
            // currency. A value of 0 or no entry gives the SKU's micros converted to units with
            // the SKU's currency.
            var useSkuPrice = true

            if (subPayChannel.pts != null && subPayChannel.pts.containsKey(skuItem.productId)) {
                useSkuPrice = subPayChannel.pts.getInteger(skuItem.productId) == 0
            }

            if (useSkuPrice) {

                bundle.putString("price_micros", AppUtils.microsToUnits(skuItem.priceMicros).toString())
                bundle.putString("currency", skuItem.currency)
            } else {

                bundle.putString("price_micros", subPayChannel.pts.getInteger(skuItem.productId).toInt().toString())
                bundle.putString("currency", payChannel.filter.currency)
            }

            // putAll runs last, so extras replace any same-named keys set above.
            extras?.let { it ->
                bundle.putAll(it)
            }

            // Third-party channels open in the browser and ask the user to confirm afterwards
            if (subPayChannel.third || response.third) {

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(response.link))
                // context must still be set; after destroy the !! throws here.
                context!!.startActivity(intent)

                // The dialog opens in the app while the payment page is in the browser, so the
                // user can confirm on return.
                showVerifyDialog(response, bundle)
            } else {
                WebPaymentActivity.Companion.launch(context, bundle)
            }

            // Runs in both branches, using the Bundle as it is at this point.
            createOrder(bundle)
        }
    }

    /**
     * skuItem is not used; this only dismisses progress.
     */
    fun hideLoading(skuItem: SkuItem?) {
        progressCallback?.dismiss()
    }

    fun createOrder(bundle: Bundle) {
        val paymentOrder = AppUtils.buildPaymentOrder(bundle)
        DbHelper.getInstance().createOrder(paymentOrder)
    }

    override fun setChannelType(source: String?) {
        this.source = source
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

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

    /**
     * Does nothing unless both arguments are non-null. The result keys are written into the same
     * Bundle passed in before it is routed.
     */
    fun showVerifyDialog(response: WebPayCreateOrderResponse?, bundle: Bundle?) {
        if (response != null && bundle != null) {
            val confirmPayDialog = ConfirmPayDialog(context)
            confirmPayDialog.setListener(object : ConfirmPayDialog.ConfirmPayListener {
                // Yes and No run the same check. The server's paid flag, not the button pressed,
                // decides the result.
                override fun onYesClick(view: View) {
                    UserRequests.verifyPayOrder(response.orderId, object : ResponseCallback<PayVerifyResponse> {
                        override fun onResponse(payVerifyResponse: PayVerifyResponse) {
                            // paid gives pay_result "success". Otherwise the Bundle gets "failed"
                            // with error_msg "not pay".
                            if (payVerifyResponse.paid) {
                                bundle.putString("pay_result", "success")
                            } else {
                                bundle.putString("pay_result", "failed")
                                bundle.putString("error_msg", "not pay")
                            }

                            PaymentResultRouter.route(bundle)
                        }
                    })
                }

                // Declining still verifies with the server, so an order that was actually paid is
                // still routed as a success.
                override fun onNoClick(view: View) {

                    UserRequests.verifyPayOrder(response.orderId, object : ResponseCallback<PayVerifyResponse> {
                        override fun onResponse(payVerifyResponse: PayVerifyResponse) {
                            if (payVerifyResponse.paid) {
                                bundle.putString("pay_result", "success")
                            } else {
                                bundle.putString("pay_result", "failed")
                                bundle.putString("error_msg", "not pay")
                            }

                            PaymentResultRouter.route(bundle)
                        }
                    })
                }
            })
            show(confirmPayDialog)
        }
    }
}
