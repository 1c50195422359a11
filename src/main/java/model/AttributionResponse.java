/*
 * Plain public-field holders mirror the reply's nesting: a payload carries a float limit and
 * string event tokens keyed by two string levels, and an extra groups in-app and subscription
 * products, each item holding only an id.
 */
package model;

import java.util.List;
import java.util.Map;

/**
 * The attribution part of the game server's reply; JSON names are the field names.
 */
public class AttributionResponse {

    public static class AttributionData {
        public AttributionPayload payload;
        public AttributionExtra response;
    }

    public static class AttributionPayload {
        public Limit limit;
        public Map<String, Map<String, String>> eventTokens;
    }

    public static class Limit {
        public float value;
    }

    public static class AttributionExtra {
        public ProductGroup products;
    }

    public static class ProductGroup {
        public List<ProductItem> inAppItems;
        public List<ProductItem> subscriptions;
    }

    public static class ProductItem {
        public String id;
    }
}
