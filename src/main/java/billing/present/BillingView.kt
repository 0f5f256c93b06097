package billing.present

import com.android.billingclient.api.Purchase
import com.quatalio.mars.data.model.billing.iab.IABVerifyResponse
import com.quatalio.mars.module.billing.bi.SkuItem
import com.quatalio.mars.module.billing.bi.iab.model.SkuType
import result.Result

/**
 * The screen side of BillingPresenter: told of the billing connection, the SKUs loaded, each
 * purchase and its verification by the server.
 */
interface BillingView {
    fun onBillingSetupFinished(billingResult: Result<*>)

    fun onPurchaseResult(billingResult: Result<Map<String, Purchase>>)

    fun onConsumeResult(billingResult: Result<String>)

    fun onSkuItemsLoaded(skuItems: Map<Int, List<SkuItem>>?)

    fun onPurchaseVerifyStart(googlePlay: Boolean)

    fun onPurchaseVerifyEnd(googlePlay: Boolean)

    fun onPurchaseVerifyResult(result: IABVerifyResponse?, googlePlay: Boolean, skuType: SkuType, purchase: Purchase)

    fun showLearnMore(skuItem: SkuItem?)
}
