package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's PurchaseHistoryRecord (stubs/, not the real library): a past
 * purchase's JSON (b) and signature (e).
 */
public class n_2 {
    private final String originalJson;
    private final String signature;

    n_2(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String b() {
        return originalJson;
    }

    public String e() {
        return signature;
    }
}
