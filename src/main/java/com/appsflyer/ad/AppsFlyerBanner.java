/*
 * Keeps one banner view wrapper, loads it once a unit id is set and, on showBannerAd, attaches it
 * to the bottom of the given container or the activity content, then starts auto refresh. Wrapper
 * events go to the AdListener, always with an empty entry string. hideBannerAd recycles the
 * current wrapper and immediately loads a new one, so a later show has a banner ready. A failed
 * load does not attach anything: the next show discards the wrapper and reloads instead. init must
 * come first because it supplies the activity, container and banner size.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.ATBannerViewWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class AppsFlyerBanner {

    private static final String TAG = "AppsFlyerBanner";
    /**
     * Null means no banner exists; loadAd creates it only while null and hideBannerAd clears it.
     */
    private static ATBannerViewWrapper bannerAd;
    private final static AppsFlyerBanner INSTANCE = new AppsFlyerBanner();
    private Activity activity = null;
    private ViewGroup viewGroup = null;
    private AdListener adListener = null;
    private String unitId = "";
    /**
     * Set by a load failure and cleared by each loadAd call that gets past the unit id checks;
     * showBannerAd reads it.
     */
    private boolean isLoadFailed = false;
    /**
     * width and height are set in init: full screen width at a 6.4 aspect ratio, so 1080 px gives
     * a 168 px high banner.
     */
    private int width;
    private int height;

    private AppsFlyerBanner() {
    }

    public static AppsFlyerBanner getInstance() {
        return INSTANCE;
    }

    /**
     * True once init has stored an activity.
     */
    private boolean isAvailable() {
        return activity != null;
    }

    private void loadAd() {
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "unit is is empty");
            return;
        }
        // The literal text "null" counts as unset, just like an empty id.
        if (TextUtils.equals(unitId, "null")) {
            Log.e(TAG, "unit is is null");
            return;
        }
        // The flag is cleared before the existing-wrapper check, so a call while a wrapper exists
        // resets the failure state without loading again.
        isLoadFailed = false;
        // Only one wrapper is created; repeated calls keep the current one.
        if (bannerAd != null) {
            return;
        }
        bannerAd = new ATBannerViewWrapper(unitId, activity);
        bannerAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdShow("");
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdClosed("");
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdClicked("");
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError error) {
                // No retry is scheduled here; the flag makes the next showBannerAd recycle the
                // wrapper and start a new load.
                isLoadFailed = true;
                Log.e(TAG, "onBannerFailed " + error.getAdLoadFailureInfo());
                if (adListener != null) {
                    adListener.onAdLoadFailed("");
                }
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdLoaded("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }
        });
        bannerAd.loadAd();
    }

    /**
     * Drops the current banner and, once init has run, loads a replacement at once so the next
     * show has one.
     */
    public void hideBannerAd() {
        if (bannerAd != null) {
            bannerAd.recycle();
            bannerAd = null;
        }
        if (isAvailable()) {
            loadAd();
        }
    }

    public void init(Activity activity, ViewGroup vgrp) {
        this.activity = activity;
        this.viewGroup = vgrp;
        loadAd();
        // The size is computed after loadAd, but only showBannerAd uses it, and showBannerAd needs
        // a loaded wrapper anyway.
        width = this.activity.getResources().getDisplayMetrics().widthPixels;
        height = (int) (width / 6.4f);

    }

    public AppsFlyerBanner setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AppsFlyerBanner setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public void showBannerAd(int type) {
        // After a failure this call only recycles and reloads; the caller must call again to
        // display the new banner.
        if (isLoadFailed) {
            hideBannerAd();
            return;
        }
        if (bannerAd == null || !isAvailable()) {
            return;
        }
        // A banner that already has a parent is left alone, because Android's addView rejects a
        // child that already has a parent.
        if (bannerAd.getView().getParent() != null) {
            return;
        }
        if (viewGroup != null) {
            // The layout params must match the container type: FrameLayout takes bottom gravity,
            // RelativeLayout takes an align-bottom rule, and any other container is bypassed in
            // favor of the activity content view.
            if (viewGroup instanceof FrameLayout) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                viewGroup.addView(bannerAd.getView(), lp);
            } else if (viewGroup instanceof RelativeLayout) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                viewGroup.addView(bannerAd.getView(), lp);
            } else {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                lp.bottomMargin = 0;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                activity.addContentView(bannerAd.getView(), lp);
            }
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            lp.bottomMargin = 0;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(bannerAd.getView(), lp);
        }
        // Auto refresh starts only after the view is attached.
        bannerAd.startAutoRefresh();
    }
}
