/*
 * Wraps the Android billing client in a lazily created singleton. initialize builds the client,
 * passing this object (a PurchasesUpdatedListener), and connects. When setup finishes, active
 * subscriptions decide whether ads are removed and the "vip" preference is set. Product details
 * for every listed identifier are then cached in skuDetailsMap. purchaseProduct starts the
 * purchase flow for a cached ProductDetails. Updates arrive in the listener method, where coin
 * products are consumed and others acknowledged, and each result is passed to every registered
 * MyBillingCallback.
 */
package com.elterix.anime.live.purchase;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.elterix.anime.live.util.LogDebug;
import com.elterix.anime.live.util.SharedPreferenceUtil;
import com.otaku.ad.waterfall.AdsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBillingManager implements PurchasesUpdatedListener {

    private final String tag = getClass().getSimpleName();
    private static MyBillingManager instance;
    private BillingClient billingClient;

    /**
     * Filled asynchronously by both queries in querySkuDetails, so it stays empty until those
     * responses arrive; reading it right after initialize can return nothing.
     */
    private Map<String, ProductDetails> skuDetailsMap = new HashMap<>();
    /**
     * Every callback in the list hears each success or failure. Adding the same callback twice
     * makes it fire twice, and removeCallback removes only one occurrence.
     */
    private final List<MyBillingCallback> callbacks = new ArrayList<>();

    public static MyBillingManager getInstance() {
        if (instance == null) instance = new MyBillingManager();
        return instance;
    }

    /**
     * Must run before any other instance method, since connectBillingClient, purchaseProduct and
     * the queries all use billingClient, which stays null until this call.
     */
    public void initialize(Context context) {
        billingClient = BillingClient.e(context)
                .b()
                .c(this)
                .a();
        connectBillingClient();
    }

    private void connectBillingClient() {
        billingClient.h(new BillingClientStateListener() {
            @Override
            public void a(BillingResult billingResult) {
                LogDebug.logInfo(tag,"Setup finished");

                // Sits before the result check, so the subscription query is issued even when
                // setup did not report OK.
                checkSubscriptions();

                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    // Billing client is ready. You can query product details here.
                    LogDebug.logInfo(tag,"Setup finished OK");
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void checkSubscriptions() {
        LogDebug.logDebug(tag,"checkPurchase()");
        // Only SUBS purchases are queried, so coin purchases never change the VIP flag or the ad
        // state.
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.a()
                .b(BillingClient.ProductType.SUBS)
                .a();

        billingClient.g(queryPurchasesParams, new PurchasesResponseListener() {
            @Override
            public void a(BillingResult billingResult, List<Purchase> purchases) {
                LogDebug.logDebug(tag,"checkPurchase() subs: "+purchases.size());

                // Each purchase overwrites the "vip" preference and the ad state in turn, so with
                // several subscriptions the last one listed decides. With no purchases nothing is
                // written and the previous stored value stays.
                for (Purchase purchase : purchases) {
                    List<String> skus = purchase.b();

                    for (String sku : skus) {
                        LogDebug.logDebug(tag,"checkPurchase_subs: "+sku);
                    }

                    // Any state other than PURCHASED, such as a pending purchase, takes the else
                    // branch and turns ads back on.
                    if (skus.size() > 0 && purchase.c() == Purchase.PurchaseState.PURCHASED) {
                        LogDebug.logDebug(tag,"checkPurchase_subs: VIP");
                        AdsManager.getInstance().removeAds();
                        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
                        sharedPreferenceUtil.putBoolean("vip",true);
                    } else {
                        LogDebug.logDebug(tag,"checkPurchase_subs: NOT_VIP");
                        AdsManager.getInstance().enableAds();
                        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
                        sharedPreferenceUtil.putBoolean("vip",false);
                    }
                }
            }
        });
    }

    public void addCallback(MyBillingCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(MyBillingCallback callback) {
        callbacks.remove(callback);
    }

    private void querySkuDetails() {
        LogDebug.logInfo(tag,"queryPreDefineSkuDetails");

        // In-app and consumable identifiers share one INAPP query; with inAppSkus empty, this list
        // holds just the four coin products.
        List<QueryProductDetailsParams.Product> productsPre = new ArrayList<>();
        for (String sku : PurchaseConstants.inAppSkus) {
            productsPre.add(QueryProductDetailsParams.Product.a()
                    .b(sku)
                    .c(BillingClient.ProductType.INAPP)
                    .a());
        }
        for (String sku : PurchaseConstants.consumableSkus) {
            productsPre.add(QueryProductDetailsParams.Product.a()
                    .b(sku)
                    .c(BillingClient.ProductType.INAPP)
                    .a());
        }
        LogDebug.logInfo(tag,"queryPreDefineSkuDetails: "+productsPre.size());
        if (productsPre.size() > 0) {
            QueryProductDetailsParams queryPre = QueryProductDetailsParams.a()
                    .b(productsPre)
                    .a();
            billingClient.f(queryPre,new ProductDetailsResponseListener() {
                @Override
                public void a(BillingResult billingResult, List<ProductDetails> productDetails) {
                    // A failed query is only logged; the map keeps whatever it already held and no
                    // callback is told.
                    if (billingResult.b() != BillingClient.BillingResponseCode.OK) {
                        LogDebug.logInfo(tag,"Unsuccessful query for inapp.. Error code: "+billingResult.b());
                    } else if (productDetails != null
                            && productDetails.size() > 0) {
                        for (ProductDetails pre : productDetails) {
                            LogDebug.logInfo(tag,"querySkuDetailsAsync: "+pre);
                            // An entry whose key is already present overwrites the earlier one.
                            skuDetailsMap.put(pre.b(),pre);
                        }
                    }
                }});
        }

        // Subscriptions go in a separate SUBS query; both responses write to the same map in
        // whichever order they return.
        List<QueryProductDetailsParams.Product> productsSub = new ArrayList<>();
        for (String sku : PurchaseConstants.subscriptionSkus) {
            productsSub.add(QueryProductDetailsParams.Product.a()
                    .b(sku)
                    .c(BillingClient.ProductType.SUBS)
                    .a());
        }
        if (productsSub.size() > 0) {
            QueryProductDetailsParams querySub = QueryProductDetailsParams.a()
                    .b(productsSub)
                    .a();
            billingClient.f(querySub,new ProductDetailsResponseListener() {
                @Override
                public void a(BillingResult billingResult, List<ProductDetails> productDetails) {
                    if (billingResult.b() != BillingClient.BillingResponseCode.OK) {
                        LogDebug.logInfo(tag,"Unsuccessful query for subs. Error code: "+billingResult.b());
                    } else if (productDetails != null
                            && productDetails.size() > 0) {
                        for (ProductDetails pre : productDetails) {
                            LogDebug.logInfo(tag,"querySkuDetailsAsync: "+pre);
                            skuDetailsMap.put(pre.b(),pre);
                        }
                    }
                }});
        }
    }

    /**
     * Returns the live field, not a copy, so callers see entries added later and any change they
     * make affects this manager.
     */
    public Map<String,ProductDetails> getSkuDetailsMap() {
        LogDebug.logDebug(tag,"getSkuResultMap: "+skuDetailsMap.size());
        return skuDetailsMap;
    }

    /**
     * Handles each purchase only when the result is OK and the list is non-null. An OK result with
     * a null list falls to the failure branch, so callbacks get onPurchaseFailed.
     */
    @Override
    public void a(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            LogDebug.logDebug(tag, "onPurchasesUpdated_error: "+billingResult);
            // a purchase cancelled by the user is not reported as a failure
            if (billingResult.b() != BillingClient.BillingResponseCode.USER_CANCELED) {
                for (MyBillingCallback cb : callbacks) {
                    cb.onPurchaseFailed();
                }
            }
        }
    }

    // consumable products are consumed, all others are acknowledged
    private void handlePurchase(Purchase purchase) {
        List<String> skus = purchase.b();
        // Only the first product identifier decides the path. A coin purchase in any state other
        // than PURCHASED is neither consumed nor reported, so no callback fires for it.
        if (Arrays.asList(PurchaseConstants.consumableSkus).contains(skus.get(0))) {
            if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
                consumePurchase(purchase);
            }
        } else {
            acknowledgePurchase(purchase);
        }
    }

    private void consumePurchase(Purchase purchase) {
        // Consuming is what lets the same coin product be bought again. Callbacks receive the
        // captured Purchase rather than the string handed back to the listener.
        ConsumeParams consumeParams = ConsumeParams.b()
                .b(purchase.d())
                .a();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void a(BillingResult billingResult, String token) {
                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    for (MyBillingCallback cb : callbacks) {
                        cb.onPurchaseSuccess(purchase);
                    }
                } else {
                    LogDebug.logDebug(tag,"handleConsumablePurchasesAsync_error");
                    for (MyBillingCallback cb : callbacks) {
                        cb.onPurchaseFailed();
                    }
                }
            }
        };

        billingClient.b(consumeParams, listener);
    }

    private void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener =
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void a(BillingResult billingResult) {
                        LogDebug.logInfo(tag,"onAcknowledgePurchaseResponse: "+billingResult.b() );
                        // Callbacks are notified only on OK; any other acknowledge result is
                        // logged above and reaches no callback.
                        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                            if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                                for (MyBillingCallback cb : callbacks) {
                                    cb.onPurchaseSuccess(purchase);
                                }
                            } else {
                                LogDebug.logDebug(tag,"acknowledgeNonConsumablePurchasesAsync_error");
                                for (MyBillingCallback cb : callbacks) {
                                    cb.onPurchaseFailed();
                                }
                            }
                        }
                    }
                };

        // When the state is not PURCHASED or purchase.f() is true, no request is sent and no
        // callback fires for this purchase.
        if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
            LogDebug.logInfo(tag,"onAcknowledgePurchaseResponse: PURCHASED");
            if (!purchase.f()) {
                LogDebug.logInfo(tag,"onAcknowledgePurchaseResponse: isAcknowledged not");
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.b().b(purchase.d()).a();
                billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    public void purchaseProduct(Activity activity, ProductDetails productDetails ) {

        // If the client is not ready, every callback gets onPurchaseFailed and a reconnect starts.
        // The purchase is not replayed after reconnecting, so the caller must retry.
        if (billingClient.c()) {
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            LogDebug.logDebug(tag, "purchaseProduct_type: " + productDetails.c());
            // When productDetails.c() equals "subs", an extra value taken from the first entry of
            // productDetails.d() is passed with the details; other products pass only the details.
            if ("subs".equals(productDetails.c())) {
                productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.a()
                        .c(productDetails)
                        .b(productDetails.d().get(0).a())
                        .a());
            } else {
                productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.a()
                        .c(productDetails)
                        .a());
            }

            BillingFlowParams billingFlowParams = BillingFlowParams.a()
                    .b(productDetailsParamsList)
                    .a();

            // The purchase outcome does not come from this call; it arrives later through the
            // listener method and then handlePurchase.
            BillingResult billingResult = billingClient.d(activity, billingFlowParams);
            billingResult.b();
        } else {
            LogDebug.logDebug(tag, "purchaseProduct_error: service is not ready");
            for (MyBillingCallback cb : callbacks) {
                cb.onPurchaseFailed();
            }
            connectBillingClient();
        }
    }
}
