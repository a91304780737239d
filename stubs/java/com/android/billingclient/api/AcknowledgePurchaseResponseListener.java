// Stand-in for Play Billing (com.android.billingclient.api): the callback of an acknowledge call.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    // onAcknowledgePurchaseResponse
    void a(BillingResult billingResult);
}
