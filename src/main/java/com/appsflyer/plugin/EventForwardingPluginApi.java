/*
 * Base adapter that turns each typed plugin callback into an event name plus a string payload for
 * dispatchEvent, which subclasses implement. Billing lists become the payload through
 * GameSdk.getGson().n. Booleans and error text are converted by string concatenation. Banner
 * events send an empty payload. Only the boolean callbacks return dispatchEvent's result, which
 * CachingCallPluginApi uses to decide whether to cache a billing list.
 */
package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;

import codec.StringDecoder;

import java.util.List;

public abstract class EventForwardingPluginApi implements AppsFlyerCallPluginApi {
    @Override
    public void onBannerClicked(String bannerId) {
        // The banner id is dropped and the payload is empty, so receivers cannot tell banners
        // apart.
        dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), "");
    }

    @Override
    public void onBannerClose(String bannerId) {
        dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), "");
    }

    @Override
    public void onBannerShow(String bannerId) {
        dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), "");
    }

    @Override
    public boolean onBillingIapItemDetails(List<BillingItemDetails> itemDetails) {
        // The result of dispatchEvent is returned, so a false here makes the caching dispatcher
        // keep this list for replay.
        return dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), GameSdk.getGson().n(itemDetails));
    }

    @Override
    public boolean onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> itemPurchases) {
        // Same pattern as item details: the list is converted by the same call and the dispatch
        // result is returned.
        return dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), GameSdk.getGson().n(itemPurchases));
    }

    @Override
    public boolean onBillingSubscribeItemDetails(List<BillingItemDetails> itemDetails) {
        return dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), GameSdk.getGson().n(itemDetails));
    }

    @Override
    public boolean onBillingSubscribeUpdated(List<BillingSubscriptionItem> subscribeItems) {
        return dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), GameSdk.getGson().n(subscribeItems));
    }

    /**
     * The ad id is passed through as is, so a null id reaches dispatchEvent as null.
     */
    @Override
    public void onInterstitialAdClicked(String adId) {
        dispatchEvent(StringDecoder.decode(new byte[] {
        }, ""), adId);
    }

    @Override
    public void onInterstitialAdClose(String adId) {
        dispatchEvent(StringDecoder.decode(new byte[] {
        }, ""), adId);
    }

    @Override
    public void onInterstitialAdShow(String adId) {
        dispatchEvent(StringDecoder.decode(new byte[] {
        }, ""), adId);
    }

    @Override
    public boolean onInviteCode(String inviteCode) {
        // The invite code is passed through as is, and the dispatch result decides the return
        // value.
        return dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), inviteCode);
    }

    @Override
    public void onPluginInitFailed(String error) {
        // Concatenating with an empty string turns a null error into the text "null" instead of
        // passing null.
        dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), "" + error);
    }

    @Override
    public void onPluginInitSuccess() {
        // Both the event name and the payload are fixed decoded constants. No caller data is sent.
        dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), StringDecoder.decode(new byte[] {

        }, ""));
    }

    @Override
    public void onReward(String rewardInfo) {
        // The reward info string is forwarded unchanged as the payload.
        dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), rewardInfo);
    }

    @Override
    public void onRewardedVideoAdClosed(String adId) {
        dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), adId);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String adId) {
        dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), adId);
    }

    @Override
    public void onRewardedVideoAdPlayStart(String adId) {
        dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), adId);
    }

    @Override
    public boolean onStuffTurnChanged(boolean isStuffActive) {
        // Concatenation yields the payload "true" or "false".
        return dispatchEvent(StringDecoder.decode(new byte[] {

        }, ""), "" + isStuffActive);
    }

    /**
     * Implementations send the pair onward. Returning true marks the event handled. Returning
     * false from a billing event makes CachingCallPluginApi keep the data for flushPending.
     */
    protected abstract boolean dispatchEvent(String eventName, String eventData);
}
