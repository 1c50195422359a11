package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing's SkuDetails (stubs/, not the real library): one store item read from
 * its JSON (productId, type, price, price_amount_micros, price_currency_code, title).
 */
public class q_2 {
    private final String originalJson;
    private final JSONObject parsedJson;

    public q_2(String jsonSkuDetails) throws JSONException {
        originalJson = jsonSkuDetails;
        parsedJson = new JSONObject(jsonSkuDetails);
    }

    public String i() {
        return parsedJson.optString("price");
    }

    public String k() {
        return parsedJson.optString("title");
    }

    public long l() {
        return parsedJson.optLong("price_amount_micros");
    }

    public String m() {
        return parsedJson.optString("price_currency_code");
    }

    public String n() {
        return parsedJson.optString("productId");
    }

    public String q() {
        return parsedJson.optString("type");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
