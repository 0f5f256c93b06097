package billing.web

import android.os.Bundle
import app.billing.pay.PayHandler
import app.billing.pay.PayItem
import app.billing.pay.ProgressCallback
import com.quatalio.mars.data.model.billing.pre.PayChannel
import com.quatalio.mars.module.billing.bi.SkuItem

/**
 * The Google Play row of the payment channel list. PayManager pays this channel through the
 * billing presenter itself, so startPay does nothing here.
 */
class GooglePlayPayHandler(private val payChannel: PayChannel) : PayHandler {

    override fun destroy() {
    }

    override fun buildPayItem(skuItem: SkuItem?): PayItem {
        val payItem = PayItem()
        payItem.iconUrl = payChannel.icon
        payItem.channelType = payChannel.channelType
        payItem.channelName = payChannel.channelName
        payItem.label = skuItem?.price
        return payItem
    }

    override fun startPay(skuItem: SkuItem?, progressCallback: ProgressCallback?) {
    }

    override fun setChannelType(channelType: String?) {
    }

    override fun setExtras(extras: Bundle?) {
    }

    override fun getSkuGroups(): Map<Int, List<SkuItem>>? {
        return null
    }
}
