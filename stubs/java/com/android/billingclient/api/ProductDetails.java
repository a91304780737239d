// Stand-in for Play Billing (com.android.billingclient.api): a product of the store with its price.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        // Here a subscription always gets exactly one offer with one pricing phase at the given
        // price, and its offer token is built from the id (product "vip" gets "offer-vip"); any
        // other type gets one one-time offer. Play Billing can return several offers and phases
        // per product.
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            oneTimePurchaseOfferDetails = null;
            subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId,
                    new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice)))));
        } else {
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice);
            subscriptionOfferDetails = null;
        }
    }

    // getOneTimePurchaseOfferDetails (null for a subscription)
    public OneTimePurchaseOfferDetails a() {
        return oneTimePurchaseOfferDetails;
    }

    // getProductId
    public String b() {
        return productId;
    }

    // getProductType
    public String c() {
        return productType;
    }

    // getSubscriptionOfferDetails (null for a one-time product)
    public List<SubscriptionOfferDetails> d() {
        return subscriptionOfferDetails;
    }

    public static class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        // getFormattedPrice
        public String a() {
            return formattedPrice;
        }
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        // getOfferToken
        public String a() {
            return offerToken;
        }

        // getPricingPhases
        public PricingPhases b() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        // getPricingPhaseList
        public List<PricingPhase> a() {
            return pricingPhaseList;
        }
    }

    public static class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        // getFormattedPrice
        public String a() {
            return formattedPrice;
        }
    }
}
