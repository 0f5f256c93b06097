package com.quatalio.mars.module.billing.result

/**
 * Outcome of one purchase attempt, published by PurchaseViewModel.resultLiveData. channel is
 * "googleplay" for Play Billing and "WebPay" for a payment channel.
 */
class PurchaseResult(val isSuccess: Boolean, val channel: String)
