/*
 * Wires the rewarded, interstitial and banner singletons to listeners and exposes calls that
 * check, show or hide each format. Each listener forwards show, close, click and reward events to
 * CachingCallPluginApi and ignores load results. init2 must run before any show call, because it
 * starts MediationSdk and attaches each listener before that format's init starts its first load.
 * Interstitial shows pass two gates first: a sampling check and a minimum interval measured from
 * AppsFlyerInterstitial's last-show time. Closing a rewarded video also sets that time.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.view.ViewGroup;

import app.core.AttributionManager;
import app.core.AttributionStore;
import app.device.AppHelper;

import com.appsflyer.MediationSdk;
import com.appsflyer.plugin.CachingCallPluginApi;

import java.util.Date;

import codec.StringDecoder;

public class AdManager {

    private final static AdManager instance;

    private static final String tag = StringDecoder.decode(new byte[]{}, "");

    private AdManager() {
    }

    static {
        instance = new AdManager();
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * The listener is set before init, so callbacks from the first load already reach it; closes,
     * shows and clicks go to the interstitial hooks of CachingCallPluginApi.
     */
    private void initInterstitial(Activity activity) {
        AppsFlyerInterstitial.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdClosed(String entry) {
                CachingCallPluginApi.getInstance().onInterstitialAdClose(entry);
            }

            @Override
            public void onAdShow(String entry) {
                CachingCallPluginApi.getInstance().onInterstitialAdShow(entry);
            }

            @Override
            public void onAdLoadFailed(String entry) {
            }

            @Override
            public void onAdLoaded(String entry) {
            }

            @Override
            public void onAdClicked(String entry) {
                CachingCallPluginApi.getInstance().onInterstitialAdClicked(entry);
            }

            @Override
            public void onAdRewarded(String entry) {
            }
        }).init(activity);
    }

    private void initRewardedVideo(Activity activity) {
        AppsFlyerRewarded.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdClosed(String entry) {
                CachingCallPluginApi.getInstance().onRewardedVideoAdClosed(entry);
                // Stamping the interstitial last-show time here makes the interval check in
                // showInterstitialAd2 count from the end of a rewarded video too, so an
                // interstitial cannot follow one immediately.
                AppsFlyerInterstitial.getInstance().updateShowAdTime();
            }

            @Override
            public void onAdShow(String entry) {
                CachingCallPluginApi.getInstance().onRewardedVideoAdPlayStart(entry);
            }

            @Override
            public void onAdLoadFailed(String entry) {
            }

            @Override
            public void onAdLoaded(String entry) {
            }

            @Override
            public void onAdClicked(String entry) {
                CachingCallPluginApi.getInstance().onRewardedVideoAdPlayClicked(entry);
            }

            @Override
            public void onAdRewarded(String entry) {
                CachingCallPluginApi.getInstance().onReward(entry);
            }
        }).init(activity);
    }

    /**
     * vgrp is the container the banner is later attached to; AppsFlyerBanner falls back to the
     * activity content view when it is null.
     */
    private void initBanner(Activity activity, ViewGroup vgrp) {
        AppsFlyerBanner.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdClosed(String entry) {
                CachingCallPluginApi.getInstance().onBannerClose(entry);
            }

            @Override
            public void onAdShow(String entry) {
                CachingCallPluginApi.getInstance().onBannerShow(entry);
            }

            @Override
            public void onAdLoadFailed(String entry) {
            }

            @Override
            public void onAdLoaded(String entry) {
            }

            @Override
            public void onAdClicked(String entry) {
                CachingCallPluginApi.getInstance().onBannerClicked(entry);
            }

            @Override
            public void onAdRewarded(String entry) {
            }
        }).init(activity, vgrp);
    }

    public boolean hasInterstitialAd2(String entry) {
        return AppsFlyerInterstitial.getInstance().hasInterstitialAd(entry);
    }

    public boolean hasRewardedVideo2(String entry) {
        return AppsFlyerRewarded.getInstance().hasRewardedVideo(entry);
    }

    public void hideBannerAd2() {
        AppsFlyerBanner.getInstance().hideBannerAd();
    }

    /**
     * Order matters: the SDK starts first, then each format gets its listener and begins loading.
     * A format whose unit id was not set beforehand through setUnitId skips creating its ad, and
     * its has call then returns false.
     */
    public void init2(Activity activity,ViewGroup vgrp) {
        MediationSdk.initSdk(activity);
        initRewardedVideo(activity);
        initInterstitial(activity);
        initBanner(activity,vgrp);
    }

    public void showBannerAd2(int type) {
        AppsFlyerBanner.getInstance().showBannerAd(type);
    }

    /**
     * Shows an interstitial only if sampling accepts the call and enough time has passed since the
     * last interstitial or rewarded event; otherwise it returns without showing anything.
     */
    public void showInterstitialAd2(String entry) {
        // Stops here unless AppHelper.shouldSample accepts the sample rate held by
        // AttributionManager.
        if (!AppHelper.shouldSample(AttributionManager.getInstance().getSampleRate())) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }
        // Skip while the time since the last interstitial is below the minimum interval
        float needTime = AttributionStore.getInstance().getLimit() * 1000.0F;
        // getLimit is scaled by 1000 to compare with the millisecond clock: with a limit of 30 and
        // a last show 10 s ago, 10000 < 30000 and the call returns. With no show yet the stored
        // time is 0, so the elapsed value is huge and the check passes.
        if (new Date().getTime() - AppsFlyerInterstitial.getInstance().getLastShowInterstitialTime() < needTime) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }
        // This still shows nothing when no loaded ad is ready.
        AppsFlyerInterstitial.getInstance().showInterstitialAd(entry);
    }

    public void showRewardedVideo2(String entry) {
        AppsFlyerRewarded.getInstance().showRewardedVideo(entry);
    }
}
