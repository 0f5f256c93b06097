package callback

/**
 * Told by a coin store or recharge dialog how the purchase ended and when the dialog closes.
 */
interface BillingDialogListener {
    fun onPurchaseResult(success: Boolean)

    fun onDismiss()
}
