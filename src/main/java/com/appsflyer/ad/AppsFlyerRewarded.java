/*
 * Holds one rewarded video wrapper that init obtains and starts loading when a unit id is set. The
 * wrapper's callbacks go to the AdListener with the entry from the last show. A close reloads
 * immediately, and load or display failures retry with exponential backoff. lastShowAdTime marks a
 * video that is displayed but not yet closed; when no ad is ready and such a video is older than
 * 45 seconds, hasRewardedVideo forces a reload.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.ATRewardVideoAdWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import com.appsflyer.events.AppContextHolder;

public class AppsFlyerRewarded {

    private static final String TAG = "AppsFlyerRewarded";
    private final static AppsFlyerRewarded INSTANCE = new AppsFlyerRewarded();
    private ATRewardVideoAdWrapper videoAd;
    private String unitId = "";
    private int adFailedCnt = 0;
    private AdListener adListener = null;
    /**
     * Epoch milliseconds of the current display; 0 after a close or after a stale reload.
     */
    private long lastShowAdTime = 0;
    /**
     * Set in showRewardedVideo before showAd, so reward, close and click callbacks report that
     * entry.
     */
    public static String videoEntry = "";
    private final Runnable loadAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoAd != null) {
                videoAd.loadAd();
            }
        }
    };

    private AppsFlyerRewarded() {
    }

    public static AppsFlyerRewarded getInstance() {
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
        // Same schedule as the interstitial: 1 s, 2 s, 4 s and so on, up to 512 s once the count
        // reaches 9.
        int reloadDelay = (int)Math.pow(2.0, adFailedCnt) * 1000;
        AppContextHolder.getHandler().postDelayed(loadAdRunnable, reloadDelay);
        adFailedCnt++;
    }

    public boolean hasRewardedVideo(String entry) {
        if (videoAd == null) return false;
        if (!videoAd.isReady()) {
            // Reload if the last shown ad was never closed within 45 seconds.
            if (lastShowAdTime > 0 && System.currentTimeMillis() - lastShowAdTime > 45*1000) {
                // Clearing the time makes the reload fire once per stale display rather than on
                // every check; for example, a display at t and a check at t+50 s trigger one
                // loadAd.
                lastShowAdTime = 0;
                videoAd.loadAd();
            }
            return false;
        }
        return true;
    }

    public AppsFlyerRewarded init(Activity activity) {
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "unit is is empty");
            return this;
        }
        if (TextUtils.equals(unitId, "null")) {
            Log.e(TAG, "unit is is null");
            return this;
        }
        // The wrapper comes from ATRewardVideoAdWrapper.getInstance for this unit id and activity.
        videoAd = ATRewardVideoAdWrapper.getInstance(unitId, activity);
        videoAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {

            }

            // The reward goes to the listener apart from the close event; the wrapper decides
            // which of the two comes first.
            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                if (adListener != null) {
                    adListener.onAdRewarded(videoEntry);
                }
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdLoaded(videoEntry);
                }
                resetTryReloadAd();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.e(TAG, "onRewardedVideoAdFailed: " + maxError.getAdLoadFailureInfo());
                if (adListener != null) {
                    adListener.onAdLoadFailed(videoEntry);
                }
                tryReloadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                // Stamped first, so the stale check in hasRewardedVideo can measure how long the
                // video has been open.
                lastShowAdTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShow(videoEntry);
                }
                resetTryReloadAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.e(TAG, "onAdDisplayFailed: " + maxError.getAdLoadFailureInfo());
                tryReloadAd();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Cleared on close so the 45 second check does not fire for a video that ended
                // normally.
                lastShowAdTime = 0;
                if (adListener != null) {
                    adListener.onAdClosed(videoEntry);
                }
                resetTryReloadAd();
                // Reloads right away so another rewarded video is ready for the next request.
                if (videoAd != null) {
                    videoAd.loadAd();
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdClicked(videoEntry);
                }
            }
        });
        videoAd.loadAd();
        return this;
    }

    public AppsFlyerRewarded setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AppsFlyerRewarded setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    /**
     * Shows only when ready; a not-ready check may also trigger the stale reload in
     * hasRewardedVideo.
     */
    public void showRewardedVideo(String entry) {
        if (hasRewardedVideo(entry)) {
            videoEntry = entry;
            videoAd.showAd(entry);
        }
    }



}
