// Stand-in for Play Billing (com.android.billingclient.api): the callback of a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    // onProductDetailsResponse
    void a(BillingResult billingResult, List<ProductDetails> productDetails);
}
