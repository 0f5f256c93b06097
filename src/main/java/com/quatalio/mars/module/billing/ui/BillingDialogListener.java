package com.quatalio.mars.module.billing.ui;

/**
 * Told by the recharge dialogs (CoinStoreFragment, LiveRechargeDialogFragment) how a purchase
 * ended, or that the dialog was closed.
 */
public interface BillingDialogListener {

    void onPurchaseResult(boolean success);

    void onDismiss();
}
