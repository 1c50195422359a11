package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's ConsumeParams (stubs/, not the real library): the purchase token
 * to consume, set through its builder (b).
 */
public final class i_2 {
    String purchaseToken;

    public static a b() {
        return new a();
    }

    public static final class a {
        private String purchaseToken;

        public a b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public i_2 a() {
            i_2 params = new i_2();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
