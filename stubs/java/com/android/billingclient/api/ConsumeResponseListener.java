// Stand-in for Play Billing (com.android.billingclient.api): the callback of a consume call.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    // onConsumeResponse
    void a(BillingResult billingResult, String purchaseToken);
}
