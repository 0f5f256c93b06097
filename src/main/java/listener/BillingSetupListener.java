package listener;

import result.Result;

/** BillingHelper's connection to the billing service: set up, or lost. */
public interface BillingSetupListener {
    void onBillingSetupFinished(Result<?> result);

    void onBillingServiceDisconnected();
}
