/*
 * Configures AppLovin MAX mediation in two steps. init stores the reward, interstitial and banner
 * unit ids on the ad singletons, records the application in AppContextHolder, optionally turns on
 * verbose logging and logs the version of each ad SDK. initSdk, which needs an Activity, selects
 * the "max" provider, starts AppLovin and passes the user id. If the id is not ready yet, it
 * retries on AppContextHolder's handler. Because the retry reads AppContextHolder's context, init
 * must run before initSdk.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appsflyer.ad.AppsFlyerBanner;
import com.appsflyer.ad.AppsFlyerInterstitial;
import com.appsflyer.ad.AppsFlyerRewarded;
import com.appsflyer.events.Events;
import com.appsflyer.events.SDKUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

import com.appsflyer.events.AppContextHolder;
import mediation.MediationSettings;

public class MediationSdk {

    private static final String TAG = "appsflyer_MediationSdk";
    /**
     * Counts UID_RETRY runs; nothing in this class resets it, so all retries over the process
     * lifetime share the limit.
     */
    private static int FETCH_UID_CNT;

    public static void init(Application application, Map<String, String> unitIds) {
        // A missing key yields a null unit id for that ad type.
        init(application, unitIds.get("MAX_UNIT_ID_REWARD"), unitIds.get("MAX_UNIT_ID_INTERSTITIAL"), unitIds.get("MAX_UNIT_ID_BANNER"), null, null);
    }

    public static void init(Application application, String rewardUnitId, String interstitialUnitId, String bannerUnitId, String appId, String appKey) {
        final boolean bVerbose = MediationSettings.isVerbose(application);

        AppContextHolder.setContext(application);
        Events.init(application);
        AppsFlyerRewarded.getInstance().setUnitId(rewardUnitId);
        AppsFlyerInterstitial.getInstance().setUnitId(interstitialUnitId);
        AppsFlyerBanner.getInstance().setUnitId(bannerUnitId);
        if (bVerbose) {
            AppLovinSdk.getInstance(application).getSettings().setVerboseLogging(true);
        }
        logVersion();
    }

    public static void initSdk(final Activity activity) {
        try {
            AppLovinSdk.getInstance(activity).setMediationProvider("max");
            // The completion listener is empty, so nothing here waits for AppLovin to finish
            // initializing.
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                }
            });
            // An empty uid schedules the first retry 2000 ms later instead of failing.
            final String uid = SDKUtils.getUid();
            if (!TextUtils.isEmpty(uid)) {
                AppLovinSdk.getInstance(activity).setUserIdentifier(uid);
            } else {
                AppContextHolder.getHandler().postDelayed(UID_RETRY, 2000);
            }
        } catch (Exception e) {
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /**
     * Each call logs one "newbyear_lib_ver" event with name and value, the same shape the other
     * wrappers use.
     */
    private static void logVersion(String sdk, String version) {
        Events.log("newbyear_lib_ver", new HashMap<String, Object>() {
            {
                put("name", sdk);
                put("value", version);
            }
        });
    }

    /**
     * Some versions are fixed strings and others are read from the SDK classes at runtime, so
     * those classes must be on the classpath.
     */
    private static void logVersion() {
        logVersion("mediation_max", "1.0.37");
        logVersion("max", AppLovinSdk.VERSION);
        logVersion("facebook", "6.6.0");
        logVersion("applovin", AppLovinSdk.VERSION);
        logVersion("mintegral", "");
        logVersion("iron_source", "7.1.5.1");
        logVersion("unity", UnityAds.getVersion());
        logVersion("vungle", "6.9.1");
        logVersion("adcolony", AdColony.getSDKVersion());
        logVersion("fyber", InneractiveAdManager.getVersion());
        logVersion("tapjoy", Tapjoy.getVersion());
        logVersion("chartboost", Chartboost.getSDKVersion());
        logVersion("inmobi", InMobiSdk.getVersion());
        logVersion("pangle", TTAdSdk.getAdManager().getSDKVersion());
    }

    public static String mediationSdk() {
        return "MAX";
    }

    // Retries passing the uid to AppLovin every 2 seconds, a limited number of times.
    private static final Runnable UID_RETRY = new Runnable() {
        @Override
        public void run() {
            // The count rises before the check: runs 1 to 7 read the uid, and run 8 returns at
            // once. Together with the first attempt in initSdk, that gives at most 8 reads in
            // total.
            FETCH_UID_CNT++;
            if (FETCH_UID_CNT >= 8) {
                return;
            }
            final String uid = SDKUtils.getUid();
            if (!TextUtils.isEmpty(uid)) {
                AppLovinSdk.getInstance(AppContextHolder.getContext()).setUserIdentifier(uid);
            } else {
                // Reschedules itself after another 2000 ms until the uid appears or the count
                // limit is reached.
                AppContextHolder.getHandler().postDelayed(UID_RETRY, 2000);
            }
        }
    };

    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }
}
