// Stand-in for Google Play Billing's BillingResult (com.android.billingclient:billing); see
// BillingClient for what the stand-in does.
package com.android.billingclient.api;

public final class BillingResult {

    /**
     * Holds only the code; Play Billing's result also has a debug message.
     */
    private final int responseCode;

    private BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int responseCode;

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode);
        }
    }
}
