/*
 * Stand-in for Google Play Billing Library 4 SkuDetailsParams. The stand-in store knows no products,
 * so the SKUs and type asked for are not kept.
 */
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    private SkuDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setSkusList(List<String> skus) {
            return this;
        }

        public Builder setType(String skuType) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams();
        }
    }
}
