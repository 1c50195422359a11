/*
 * The host implements this to receive the SDK's callbacks. Banner, interstitial and rewarded-video
 * events are keyed by an id, and billing catalogues and purchases arrive as lists of the
 * com.appsflyer holder classes. Plugin init results, invite codes and rewards come through it as
 * well.
 */
package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

/**
 * The callbacks the SDK makes into its host. The boolean ones return false when the host does not
 * take the call yet.
 */
public interface AppsFlyerCallPluginApi {

    void onBannerClicked(String bannerId);

    void onBannerClose(String bannerId);

    void onBannerShow(String bannerId);

    boolean onBillingIapItemDetails(List<BillingItemDetails> itemDetails);

    boolean onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> itemPurchases);

    boolean onBillingSubscribeItemDetails(List<BillingItemDetails> itemDetails);

    boolean onBillingSubscribeUpdated(List<BillingSubscriptionItem> subscribeItems);

    void onInterstitialAdClicked(String adId);

    void onInterstitialAdClose(String adId);

    void onInterstitialAdShow(String adId);

    boolean onInviteCode(String inviteCode);

    /**
     * The failure reason comes as a string, while onPluginInitSuccess takes no argument.
     */
    void onPluginInitFailed(String error);

    void onPluginInitSuccess();

    void onReward(String placement);

    void onRewardedVideoAdClosed(String adId);

    void onRewardedVideoAdPlayClicked(String adId);

    void onRewardedVideoAdPlayStart(String adId);

    /**
     * Receives the new isStuffActive value as a boolean.
     */
    boolean onStuffTurnChanged(boolean isStuffActive);
}
