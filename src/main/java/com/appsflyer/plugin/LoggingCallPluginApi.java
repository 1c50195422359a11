/*
 * Default delegate that CachingCallPluginApi uses until a host API is set. It writes each callback
 * to the error log under a single tag and reports every boolean callback as handled. Because every
 * boolean method returns true, the caching dispatcher stores no billing lists while this logger is
 * the delegate. Ad, reward, invite and stuff-turn callbacks append their argument to the message;
 * banner, billing and init callbacks log a fixed message only.
 */
package com.appsflyer.plugin;

import android.util.Log;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import codec.StringDecoder;

import java.util.List;

public class LoggingCallPluginApi implements AppsFlyerCallPluginApi {

    /**
     * Static, so it is decoded once when the class loads and shared by every instance.
     */
    private static String tag = StringDecoder.decode(new byte[]{
    }, "");

    @Override
    public void onBannerClicked(String bannerId) {
        // The banner id is not logged, unlike the ad id in the interstitial and rewarded
        // callbacks.
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, ""));
    }

    @Override
    public void onBannerClose(String bannerId) {
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, ""));
    }

    @Override
    public void onBannerShow(String bannerId) {
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, ""));
    }

    @Override
    public boolean onBillingIapItemDetails(List<BillingItemDetails> itemDetails) {
        // The list contents are not logged. Returning true tells the caching dispatcher not to
        // keep the list.
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, ""));
        return true;
    }

    @Override
    public boolean onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> itemPurchases) {
        // Logs a fixed message only and reports the list as handled.
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, ""));
        return true;
    }

    @Override
    public boolean onBillingSubscribeItemDetails(List<BillingItemDetails> itemDetails) {
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, ""));
        return true;
    }

    @Override
    public boolean onBillingSubscribeUpdated(List<BillingSubscriptionItem> subscribeItems) {
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, ""));
        return true;
    }

    @Override
    public void onInterstitialAdClicked(String adId) {
        // The ad id is appended through concatenation, so a null id logs as "null".
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, "") + adId);
    }

    @Override
    public void onInterstitialAdClose(String adId) {
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, "") + adId);
    }

    @Override
    public void onInterstitialAdShow(String adId) {
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, "") + adId);
    }


    @Override
    public boolean onInviteCode(String inviteCode) {
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, "") + inviteCode);
        return true;
    }

    @Override
    public void onPluginInitFailed(String error) {
        // The error argument is not included in the message, so the failure reason is not logged.
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, ""));
    }

    @Override
    public void onPluginInitSuccess() {
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, ""));
    }

    @Override
    public void onReward(String rewardInfo) {
        // The reward info is appended as text after a fixed prefix.
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, "") + rewardInfo);
    }

    @Override
    public void onRewardedVideoAdClosed(String adId) {
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, "") + adId);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String adId) {
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, "") + adId);
    }

    @Override
    public void onRewardedVideoAdPlayStart(String adId) {
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, "") + adId);
    }

    @Override
    public boolean onStuffTurnChanged(boolean isStuffActive) {
        // The boolean is appended as "true" or "false" before returning handled.
        Log.e(tag, StringDecoder.decode(new byte[]{
        }, "") + isStuffActive);
        return true;
    }
}
