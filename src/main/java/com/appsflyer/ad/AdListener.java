package com.appsflyer.ad;

/**
 * What an ad object reports to AdManager; entry is the placement the ad was shown for.
 */
public interface AdListener {
    void onAdClosed(String entry);

    void onAdShow(String entry);

    void onAdLoadFailed(String entry);

    void onAdLoaded(String entry);

    void onAdClicked(String entry);

    void onAdRewarded(String entry);
}
