package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for Google Play Billing's Purchase (stubs/, not the real library): a purchase read from its
 * JSON (orderId, productId, purchaseState, purchaseToken, acknowledged, autoRenewing) and its signature;
 * b_2 is the PurchasesResult of a purchases query.
 */
public class m_2 {
    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public m_2(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String c() {
        return parsedJson.optString("orderId");
    }

    public String d() {
        return originalJson;
    }

    /**
     * This stub returns the raw purchaseState from the JSON, or 0 when it is missing. Google Play
     * Billing instead maps it to its PurchaseState values, PENDING for 4 and PURCHASED otherwise.
     */
    public int f() {
        return parsedJson.optInt("purchaseState");
    }

    public String h() {
        return parsedJson.optString("purchaseToken");
    }

    public String i() {
        return signature;
    }

    public String j() {
        return parsedJson.optString("productId");
    }

    public boolean k() {
        return parsedJson.optBoolean("acknowledged");
    }

    public boolean l() {
        return parsedJson.optBoolean("autoRenewing");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    public static class b_2 {
        private final h_2 billingResult;
        private final List<m_2> purchaseList;

        public b_2(h_2 billingResult, List<m_2> purchaseList) {
            this.billingResult = billingResult;
            this.purchaseList = purchaseList;
        }

        public List<m_2> b() {
            return purchaseList;
        }

        public int c() {
            return billingResult.b();
        }
    }
}
