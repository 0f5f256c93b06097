/*
 * Calls restoreByChannel on the BillingRestore instance with the order id from a received RTM
 * message, suspending until it returns.
 */
package com.quatalio.mars.app.sdks

import com.quatalio.mars.data.model.other.ReceivedRtmMessage
import com.quatalio.mars.module.billing.bi.BillingRestore

suspend fun restoreReceivedOrder(receivedRtmMessage: ReceivedRtmMessage) {
    BillingRestore.getInstance().restoreByChannel(receivedRtmMessage.orderId)
}
