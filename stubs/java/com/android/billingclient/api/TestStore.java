// Stand-in for Play Billing (com.android.billingclient.api): the store behind the BillingClient stand-in; only tests open it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TestStore {

    static boolean available;
    static boolean approve;
    static boolean cancel;
    static final Map<String, String> prices = new HashMap<>();
    static final List<Purchase> owned = new ArrayList<>();
    private static int lastToken;

    private TestStore() {
    }

    // The store answers with these products (product id -> formatted price) from the next connection on.
    public static void makeAvailable(Map<String, String> productPrices) {
        available = true;
        prices.clear();
        prices.putAll(productPrices);
    }

    // With true, each billing flow ends in a purchased, unacknowledged purchase; with false, in an error.
    public static void approvePurchases(boolean approvePurchases) {
        approve = approvePurchases;
    }

    // Each billing flow ends as cancelled by the user (unless purchases are approved).
    public static void cancelPurchases() {
        cancel = true;
    }

    // A purchase the user already owns (productType "subs" or "inapp").
    public static void addOwnedPurchase(String productType, String productId, boolean acknowledged) {
        owned.add(new Purchase(productId, productType, "token-" + (++lastToken), acknowledged));
    }

    // A purchase the store still lists, but not in the purchased state (pending).
    public static void addPendingPurchase(String productType, String productId) {
        Purchase purchase = new Purchase(productId, productType, "token-" + (++lastToken), false);
        purchase.purchaseState = Purchase.PurchaseState.PENDING;
        owned.add(purchase);
    }

    // Back to the unavailable store without products or purchases.
    public static void reset() {
        available = false;
        approve = false;
        cancel = false;
        prices.clear();
        owned.clear();
    }

    static Purchase buy(String productId, String productType) {
        Purchase purchase = new Purchase(productId, productType, "token-" + (++lastToken), false);
        owned.add(purchase);
        return purchase;
    }

    static boolean acknowledge(String purchaseToken) {
        for (int i = 0; i < owned.size(); i++) {
            Purchase purchase = owned.get(i);
            if (purchase.purchaseToken.equals(purchaseToken)) {
                owned.set(i, new Purchase(purchase.productId, purchase.productType, purchaseToken, true));
                return true;
            }
        }
        return false;
    }

    static boolean consume(String purchaseToken) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).purchaseToken.equals(purchaseToken)) {
                owned.remove(i);
                return true;
            }
        }
        return false;
    }
}
