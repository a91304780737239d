// Stand-in for Play Billing (com.android.billingclient.api): the parameters of a product details query.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    // newBuilder
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> productList;

        // setProductList
        public Builder b(List<Product> productList) {
            // The list is stored unchecked; Play Billing throws IllegalArgumentException for a
            // missing or empty product list.
            this.productList = productList;
            return this;
        }

        // build
        public QueryProductDetailsParams a() {
            return new QueryProductDetailsParams(productList);
        }
    }

    public static class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        // newBuilder
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            // setProductId
            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            // setProductType
            public Builder c(String productType) {
                this.productType = productType;
                return this;
            }

            // build
            public Product a() {
                // A null id or type passes here; Play Billing's build throws
                // IllegalArgumentException for either.
                return new Product(productId, productType);
            }
        }
    }
}
