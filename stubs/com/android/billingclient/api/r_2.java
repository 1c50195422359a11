package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's SkuDetailsParams (stubs/, not the real library): the item ids and
 * item type to look up, set through its builder (c).
 */
public final class r_2 {
    List<String> skus;
    String skuType;

    public static a c() {
        return new a();
    }

    public static final class a {
        private List<String> skus;
        private String skuType;

        public a b(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        public a c(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public r_2 a() {
            r_2 params = new r_2();
            params.skus = skus;
            params.skuType = skuType;
            return params;
        }
    }
}
