package model;

import java.util.List;

import org.json.JSONObject;

/**
 * The stuff-turn settings and campaign rule of the game server's reply; JSON names are the field names.
 */
public class CampaignConfig {

    public static class CampaignSettings {
        public float sampleRate = 100f;
        public boolean stuffEnabled;
        public List<Purchase> purchases;

        /**
         * Takes from settings the fields that rawJson carries; the others keep their values.
         */
        public void merge(CampaignSettings settings, JSONObject rawJson) {
            if (settings == null || rawJson == null) {
                return;
            }
            if (rawJson.has("sampleRate")) {
                sampleRate = settings.sampleRate;
            }
            if (rawJson.has("stuffEnabled")) {
                stuffEnabled = settings.stuffEnabled;
            }
            if (rawJson.has("purchases")) {
                purchases = settings.purchases;
            }
        }
    }

    public static class CampaignRule {
        public CampaignSettings settings;
    }

    public static class Purchase {
        public String productId;
        public String orderId;
        // seconds
        public long expireTime;
    }
}
