package com.quatalio.mars.module.billing.ui

/**
 * Told by the coin store and the recharge dialogs when a purchase ends and when they close.
 */
interface BillingDialogListener {
    fun onPurchaseResult(success: Boolean)

    fun onDismiss()
}
