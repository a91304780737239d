// Stand-in for Play Billing (com.android.billingclient.api): a purchase of one product.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    final String productId;
    final String productType;
    final String purchaseToken;
    private final boolean acknowledged;
    int purchaseState = PurchaseState.PURCHASED;

    Purchase(String productId, String productType, String purchaseToken, boolean acknowledged) {
        this.productId = productId;
        this.productType = productType;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    // getProducts
    public List<String> b() {
        // Always a single product here; a Play Billing purchase may hold several products.
        return Collections.singletonList(productId);
    }

    // getPurchaseState
    public int c() {
        return purchaseState;
    }

    // getPurchaseToken
    public String d() {
        return purchaseToken;
    }

    // isAcknowledged
    public boolean f() {
        return acknowledged;
    }
}
