/*
 * Holds a single interstitial wrapper that init creates and starts loading when a unit id is set.
 * The wrapper's callbacks go to the AdListener with the entry passed to the last show, and they
 * keep an ad loaded: a close triggers an immediate reload and a load or display failure schedules
 * a retry with exponential backoff. The last-show time, stamped on display and on close, is read
 * by AdManager to space interstitials; the rewarded close path stamps it as well through
 * updateShowAdTime.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.ATInterstitialWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

import com.appsflyer.events.AppContextHolder;

public class AppsFlyerInterstitial {

    private static final String TAG = "AppsFlyerInterstitial";
    private final static AppsFlyerInterstitial INSTANCE = new AppsFlyerInterstitial();
    private String unitId = "";
    private ATInterstitialWrapper interstitialAd;
    private AdListener adListener = null;
    /**
     * Epoch milliseconds of the last display or close; 0 means none yet.
     */
    private long lastShowInterstitialTime = 0;
    /**
     * Consecutive failures, driving the backoff; reset on load, display and close.
     */
    private int adFailedCnt = 0;
    /**
     * A single Runnable instance is reused for every scheduled retry; it does nothing if no
     * wrapper exists.
     */
    private final Runnable loadAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    };
    /**
     * Static and set just before showAd, so callbacks during that show report its entry; it keeps
     * that value until the next show.
     */
    public static String interstitialEntry = "";

    private AppsFlyerInterstitial() {
    }

    public static AppsFlyerInterstitial getInstance() {
        return INSTANCE;
    }

    private void resetTryReloadAd() {
        adFailedCnt = 0;
    }

    // Retries loading after 2^n seconds, with n capped at 9.
    private void tryReloadAd() {
        if (adFailedCnt > 9) {
            adFailedCnt = 9;
        }
        // Count 0 gives 1000 ms, 3 gives 8000 ms, and the cap of 9 gives 512000 ms. The increment
        // comes after, so the count can reach 10 and is clamped back to 9 on the next call.
        int reloadDelay = (int)Math.pow(2.0, adFailedCnt) * 1000;
        AppContextHolder.getHandler().postDelayed(loadAdRunnable, reloadDelay);
        adFailedCnt++;
    }

    public long getLastShowInterstitialTime() {
        return lastShowInterstitialTime;
    }

    /**
     * True only when a wrapper exists and reports ready; the entry does not affect the result.
     */
    public boolean hasInterstitialAd(String entry) {
        if (interstitialAd == null) return false;
        if (!interstitialAd.isReady()) {
            return false;
        }
        return true;
    }

    /**
     * Returns without creating a wrapper when the unit id is empty or "null". Calling init again
     * replaces the wrapper and its listener.
     */
    public AppsFlyerInterstitial init(Activity activity) {
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "unit is is empty");
            return this;
        }
        if (TextUtils.equals(unitId, "null")) {
            Log.e(TAG, "unit is is null");
            return this;
        }
        interstitialAd = new ATInterstitialWrapper(unitId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdLoaded(interstitialEntry);
                }
                resetTryReloadAd();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.e(TAG, "onInterstitialAdLoadFail: " + maxError.getAdLoadFailureInfo());
                if (adListener != null) {
                    adListener.onAdLoadFailed(interstitialEntry);
                }
                tryReloadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdShow(interstitialEntry);
                }
                // The time is stamped on display as well as on close, so the interval gate counts
                // from whichever happened last.
                updateShowAdTime();
                resetTryReloadAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.e(TAG, "onAdDisplayFailed: " + maxError.getAdLoadFailureInfo());
                // A display failure uses the same backoff as a load failure.
                tryReloadAd();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Reloads right away after a close, with the backoff reset, so the next show
                // normally finds a ready ad.
                resetTryReloadAd();
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
                if (adListener != null) {
                    adListener.onAdClosed(interstitialEntry);
                }
                updateShowAdTime();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdClicked(interstitialEntry);
                }
            }
        });
        interstitialAd.loadAd();
        return this;
    }

    public AppsFlyerInterstitial setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AppsFlyerInterstitial setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public void showInterstitialAd(String entry) {
        if (hasInterstitialAd(entry)) {
            // Shows only a ready ad; otherwise the call does nothing and the stored entry stays
            // unchanged.
            interstitialEntry = entry;
            this.interstitialAd.showAd(entry);
        }
    }

    public void updateShowAdTime() {
        lastShowInterstitialTime = new Date().getTime();
    }


}
