/*
 * Contract through which the billing manager reports each purchase outcome to listeners.
 */
package com.elterix.anime.live.purchase;

import com.android.billingclient.api.Purchase;

public interface MyBillingCallback {
    void onPurchaseSuccess(Purchase purchase);
    void onPurchaseFailed();
}
