// Stand-in for Play Billing (com.android.billingclient.api): the callback of a billing flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    // onPurchasesUpdated
    void a(BillingResult billingResult, List<Purchase> purchases);
}
