package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing's SkuDetails (stubs/, not the real library): one store item read from
 * its JSON (productId, type, price, original_price, price_amount_micros, price_currency_code). The letters
 * follow the library's getter order: i = getOriginalPrice, k = getPrice, l = getPriceAmountMicros,
 * m = getPriceCurrencyCode, n = getSku, q = getType.
 */
public class q_2 {
    private final String originalJson;
    private final JSONObject parsedJson;

    public q_2(String jsonSkuDetails) throws JSONException {
        originalJson = jsonSkuDetails;
        parsedJson = new JSONObject(jsonSkuDetails);
    }

    // the price before any sale; an item on no sale has its price
    public String i() {
        return parsedJson.optString("original_price", k());
    }

    public String k() {
        return parsedJson.optString("price");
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
