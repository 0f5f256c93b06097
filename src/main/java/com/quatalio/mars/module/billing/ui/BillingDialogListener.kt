package com.quatalio.mars.module.billing.ui

/**
 * Listener of the coin store and the in-call recharge dialog (new, written from its callers):
 * the purchase's outcome, and the dialog closed with its close button.
 */
interface BillingDialogListener {
    fun onPurchaseResult(success: Boolean)

    fun onDismiss()
}
