package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX banner listener (stubs/, not the real library).
 */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
