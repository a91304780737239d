// Stand-in for Play Billing (com.android.billingclient.api): the callback of a purchases query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    // onQueryPurchasesResponse
    void a(BillingResult billingResult, List<Purchase> purchases);
}
