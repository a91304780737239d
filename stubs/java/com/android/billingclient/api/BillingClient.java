// Stand-in for Play Billing (com.android.billingclient.api): answers unpaid; the store is unavailable unless a test opens TestStore.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ERROR = 6;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    // callbacks arrive on the main thread
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here; the client never reaches Play and talks only to TestStore.
     */
    public static Builder e(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        // pending purchases are accepted
        public Builder b() {
            return this;
        }

        public Builder c(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient a() {
            return new BillingClient(listener);
        }
    }

    // startConnection
    public void h(BillingClientStateListener listener) {
        // Connects only if TestStore is open at this moment, and onBillingServiceDisconnected is
        // never called here, unlike a Play Billing client, whose service connection can drop.
        handler.post(() -> {
            connected = TestStore.available;
            listener.a(new BillingResult(status()));
        });
    }

    // isReady
    public boolean c() {
        return connected && TestStore.available;
    }

    private int status() {
        return c() ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE;
    }

    // queryPurchasesAsync
    public void g(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        if (c()) {
            for (Purchase purchase : TestStore.owned) {
                if (purchase.productType.equals(params.productType)) {
                    purchases.add(purchase);
                }
            }
        }
        BillingResult result = new BillingResult(status());
        handler.post(() -> listener.a(result, purchases));
    }

    // queryProductDetailsAsync
    public void f(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetails = new ArrayList<>();
        if (c()) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                String price = TestStore.prices.get(product.productId);
                if (price != null) {
                    productDetails.add(new ProductDetails(product.productId, product.productType, price));
                }
            }
        }
        BillingResult result = new BillingResult(status());
        handler.post(() -> listener.a(result, productDetails));
    }

    // consumeAsync
    public void b(ConsumeParams params, ConsumeResponseListener listener) {
        int code = status();
        if (c() && !TestStore.consume(params.purchaseToken)) {
            code = BillingResponseCode.ERROR;
        }
        BillingResult result = new BillingResult(code);
        handler.post(() -> listener.a(result, params.purchaseToken));
    }

    // acknowledgePurchase
    public void a(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = status();
        if (c() && !TestStore.acknowledge(params.purchaseToken)) {
            code = BillingResponseCode.ERROR;
        }
        BillingResult result = new BillingResult(code);
        handler.post(() -> listener.a(result));
    }

    // launchBillingFlow: the purchase (or its failure) arrives at the PurchasesUpdatedListener
    public BillingResult d(Activity activity, BillingFlowParams params) {
        if (!c()) {
            BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
            handler.post(() -> purchasesUpdatedListener.a(result, null));
            return result;
        }
        // No purchase screen appears here: TestStore decides the outcome, only the first product
        // of the flow is bought, and the call answers OK even when the flow then ends in an error
        // or a cancel.
        if (TestStore.approve) {
            ProductDetails productDetails = params.productDetailsParamsList.get(0).productDetails;
            Purchase purchase = TestStore.buy(productDetails.b(), productDetails.c());
            handler.post(() -> purchasesUpdatedListener.a(
                    new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
        } else {
            int code = TestStore.cancel ? BillingResponseCode.USER_CANCELED : BillingResponseCode.ERROR;
            handler.post(() -> purchasesUpdatedListener.a(new BillingResult(code), null));
        }
        return new BillingResult(BillingResponseCode.OK);
    }
}
