// Stand-in for Play Billing (com.android.billingclient.api): the connection callbacks.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    // onBillingSetupFinished
    void a(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
