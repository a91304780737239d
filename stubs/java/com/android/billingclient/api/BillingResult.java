// Stand-in for Play Billing (com.android.billingclient.api): the result of a billing call.
package com.android.billingclient.api;

/**
 * Carries only a response code here; a Play Billing result also has a debug message.
 */
public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    // getResponseCode
    public int b() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "BillingResult{responseCode=" + responseCode + "}";
    }
}
