package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's BillingFlowParams (stubs/, not the real library): the item whose
 * purchase flow is to start, set through its builder (h).
 */
public final class g_2 {
    q_2 skuDetails;

    public static a h() {
        return new a();
    }

    public static final class a {
        private q_2 skuDetails;

        public a f(q_2 skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public g_2 a() {
            g_2 params = new g_2();
            params.skuDetails = skuDetails;
            return params;
        }
    }
}
