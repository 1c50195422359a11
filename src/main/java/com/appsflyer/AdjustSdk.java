/*
 * Wraps the Adjust SDK: init starts Adjust in sandbox or production mode depending on whether the
 * app is debuggable, and its attribution callback stores the reported network in SharedPrefs. The
 * first non-organic network is kept apart and logged as the "SdkChannel" user status, both when it
 * arrives and again on every later init. The callback also forwards each attribution to an
 * optional listener. Event tracking maps caller keys to Adjust event tokens through the map given
 * to setTrackEventTokenMap, which must be set before any tracking call.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.adjust.AppState;
import com.appsflyer.adjust.SharedPrefs;
import com.appsflyer.events.Events;

import java.util.HashMap;
import java.util.Map;

public class AdjustSdk {

    private static final String TAG = "appsflyer_AdjustSdk";
    /**
     * Read at each attribution callback, so a listener set after init still receives later
     * callbacks.
     */
    private static OnAttributionChangedListener onAttributionChangedListener;

    /**
     * Last non-empty network from any attribution callback, organic included; empty string until
     * one arrives.
     */
    public static String getAdjustNetwork() {
        return SharedPrefs.getString(AppState.getApplication(), "KEY_ADJUST_NETWORK", "");
    }

    /**
     * First non-organic network seen; written once and never overwritten by later callbacks.
     */
    public static String getAdjustNoOrganicNetwork() {
        return SharedPrefs.getString(AppState.getApplication(), "KEY_ADJUST_NO_ORGANIC_NETWORK", "");
    }

    /**
     * With a null token Adjust is not started, but the stored channel is still re-logged and the
     * version events are still sent.
     */
    public static void init(Application application, String token) {
        AppState.setApplication(application);
        Events.init(application);
        if (null != token) {
            boolean isDebug = SharedPrefs.isDebuggable(application);
            final String env = isDebug ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
            AdjustConfig config = new AdjustConfig(application, token, env);
            if (isDebug) {
                config.setLogLevel(LogLevel.VERBOSE);
            }
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                    if (!TextUtils.isEmpty(attribution.network)) {
                        SharedPrefs.putString(AppState.getApplication(), "KEY_ADJUST_NETWORK", attribution.network);
                        // Lowercasing makes the organic check case-insensitive ("Organic" is
                        // skipped), while the original spelling is what gets stored.
                        final String lowerCase = attribution.network.toLowerCase();
                        if (!TextUtils.isEmpty(lowerCase) && !TextUtils.equals(lowerCase, "organic")) {
                            // Keeps only the first non-organic value: callbacks with "netA" then
                            // "netB" leave "netA" stored and log "SdkChannel" only once here.
                            if (TextUtils.isEmpty(SharedPrefs.getString(AppState.getApplication(), "KEY_ADJUST_NO_ORGANIC_NETWORK", ""))) {
                                SharedPrefs.putString(AppState.getApplication(), "KEY_ADJUST_NO_ORGANIC_NETWORK", attribution.network);
                                Events.logUserStatus("SdkChannel", attribution.network, true);
                            }
                        }
                    }
                    // Runs even when the network is empty, so the listener sees every attribution.
                    if (null != onAttributionChangedListener) {
                        onAttributionChangedListener.onAttributionChanged(attribution);
                    }
                }
            });
            Adjust.onCreate(config);
        }
        // A stored channel wins; otherwise Adjust's current attribution is used, and that fallback
        // is logged without being stored.
        final String adjustNoOrganicNetwork = getAdjustNoOrganicNetwork();
        if (!TextUtils.isEmpty(adjustNoOrganicNetwork)) {
            Events.logUserStatus("SdkChannel", adjustNoOrganicNetwork, true);
        } else {
            // Any exception from reading the attribution is printed and swallowed, so init still
            // reaches the version logging.
            try {
                final AdjustAttribution attribution = Adjust.getAttribution();
                String adjust_channel = "";
                if (attribution != null) {
                    adjust_channel = attribution.network;
                }
                if (!TextUtils.isEmpty(adjust_channel) && !TextUtils.equals(adjust_channel.toLowerCase(), "organic")) {
                    Events.logUserStatus("SdkChannel", adjust_channel, true);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Both version records are logged on every init call.
        Events.log("newbyear_lib_ver", new HashMap<String, Object>() {
            {
                put("name", "marketing_adjust");
                put("value", "1.0.21");
            }
        });
        Events.log("newbyear_lib_ver", new HashMap<String, Object>() {
            {
                put("name", "adjust");
                put("value", Adjust.getSdkVersion());
            }
        });
    }

    public static void onPause() {
        Adjust.onPause();
    }

    public static void onResume() {
        Adjust.onResume();
    }

    public static void setOnAttributionChangedListener(OnAttributionChangedListener onAttributionChangedListener) {
        AdjustSdk.onAttributionChangedListener = onAttributionChangedListener;
    }

    /**
     * A null map becomes an empty one, so every later key lookup returns false instead of
     * tracking.
     */
    public static void setTrackEventTokenMap(Map<String, String> trackEventTokenMap) {
        final Map<String, String> tmp;
        if (null == trackEventTokenMap) {
            tmp = new HashMap<>();
        } else {
            tmp = trackEventTokenMap;
        }
        AppState.setParams(tmp);
    }

    /**
     * Revenue is attached only when value is at least 0 and currency is non-empty; the overloads
     * pass -1 to mean no revenue. For example, 0.99 with "USD" sets revenue, while -1 with "USD"
     * does not. Returns true whenever the event is handed to Adjust.
     */
    private static boolean trackEvent(final String trackEvent, final String token, final double value, final String currency, final String orderId) {
        final AdjustEvent event = new AdjustEvent(token);
        if (value >= 0 && !TextUtils.isEmpty(currency)) {
            event.setRevenue(value, currency);
        }
        if (!TextUtils.isEmpty(orderId)) {
            event.setOrderId(orderId);
        }
        Adjust.trackEvent(event);
        if (SharedPrefs.isDebuggable(AppState.getApplication())) {
            String message = "trackEvent: k--v:" + trackEvent + "--" + token + "" + value + " currency:" + currency + " orderId:" + orderId;
        }
        return true;
    }

    public static boolean trackEventByEventKey(final String eventKey) {
        return trackEventByEventKey(eventKey, -1f, null, null);
    }

    public static boolean trackEventByEventKey(final String eventKey, double amount, String currency) {
        return trackEventByEventKey(eventKey, amount, currency, null);
    }

    /**
     * Returns false and tracks nothing when the key is absent from the token map.
     */
    public static boolean trackEventByEventKey(final String eventKey, double revenue, String currency, String orderId) {
        if (AppState.getParams().containsKey(eventKey)) {
            return trackEvent(eventKey, AppState.getParams().get(eventKey), revenue, currency, orderId);
        }
        return false;
    }

    public static boolean trackEventByInternalKey(final String internalKey) {
        return trackEventByInternalKey(internalKey, -1f, null, null);
    }

    public static boolean trackEventByInternalKey(final String eventKey, double amount, String currency) {
        return trackEventByInternalKey(eventKey, amount, currency, null);
    }

    /**
     * Reads the same map as trackEventByEventKey, so internal keys and event keys share one lookup
     * table.
     */
    public static boolean trackEventByInternalKey(final String eventKey, double revenue, String currency, String orderId) {
        if (AppState.getParams().containsKey(eventKey)) {
            return trackEvent(eventKey, AppState.getParams().get(eventKey), revenue, currency, orderId);
        }
        return false;
    }
}
