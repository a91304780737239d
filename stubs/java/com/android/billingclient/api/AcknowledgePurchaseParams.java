// Stand-in for Play Billing (com.android.billingclient.api): the parameters to acknowledge a purchase.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    // newBuilder
    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        // setPurchaseToken
        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        // build
        public AcknowledgePurchaseParams a() {
            // Nothing is checked here, while Play Billing's build throws IllegalArgumentException
            // when no purchase token is set.
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
