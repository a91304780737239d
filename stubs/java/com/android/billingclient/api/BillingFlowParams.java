// Stand-in for Play Billing (com.android.billingclient.api): the parameters of a billing flow.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    // newBuilder
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<ProductDetailsParams> productDetailsParamsList;

        // setProductDetailsParamsList
        public Builder b(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        // build
        public BillingFlowParams a() {
            return new BillingFlowParams(productDetailsParamsList);
        }
    }

    public static class ProductDetailsParams {
        final ProductDetails productDetails;
        /**
         * Stored but never read here, so every subscription offer is accepted; Play Billing uses
         * this token to pick which offer is bought.
         */
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        // newBuilder
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            // setProductDetails
            public Builder c(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            // setOfferToken
            public Builder b(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            // build
            public ProductDetailsParams a() {
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
