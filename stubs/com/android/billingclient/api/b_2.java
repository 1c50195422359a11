package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's AcknowledgePurchaseParams (stubs/, not the real library): the
 * purchase token to acknowledge, set through its builder (b).
 */
public final class b_2 {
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

        public b_2 a() {
            b_2 params = new b_2();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
