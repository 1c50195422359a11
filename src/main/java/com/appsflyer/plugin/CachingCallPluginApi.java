/*
 * Singleton dispatcher that forwards every plugin callback to a replaceable delegate, which starts
 * as a logger until AppsFlyerPluginCore.init installs the host's API. The four billing callbacks
 * return the delegate's acceptance flag. When the delegate returns false, the list is stored in a
 * PluginCache so flushPending can send it again later. Invite code and stuff-turn values are
 * recorded whatever the delegate returns.
 */
package com.appsflyer.plugin;

import android.text.TextUtils;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import app.core.AttributionManager;
import codec.StringDecoder;

import java.util.List;

public class CachingCallPluginApi implements AppsFlyerCallPluginApi {

    private static CachingCallPluginApi sInstance = new CachingCallPluginApi();

    private final String tag = StringDecoder.decode(new byte[]{

    }, "");

    public static CachingCallPluginApi getInstance() {
        return sInstance;
    }

    private final PluginCache cache = new PluginCache();
    /**
     * The default logs and returns true for every boolean callback, so nothing is cached until a
     * real delegate rejects an event.
     */
    private AppsFlyerCallPluginApi delegate = new LoggingCallPluginApi();

    private CachingCallPluginApi() {
    }

    // Replays the current state and any billing results the delegate has not accepted yet.
    public void flushPending() {

        // Example: if flushPending is called before AppsFlyerPluginCore.init, the flag is still
        // false, the delegate gets onPluginInitFailed, and no cached data is sent.
        if (AppsFlyerPluginCore.getInstance().activityInitSuccess) {
            StringDecoder.decode(new byte[]{

            }, "");
            // getInstance returns this same object because the constructor is private, so replayed
            // calls go through the caching methods below. A list rejected again is stored again.
            getInstance().onPluginInitSuccess();
            // The stuff state is read fresh from AttributionManager, not from
            // cache.stuffTurnChanged.
            onStuffTurnChanged(AttributionManager.getInstance().isStuffActive());
            // Skipped when the invite code is null or empty, since TextUtils.isEmpty covers both.
            if (!TextUtils.isEmpty(AttributionManager.getInstance().inviteCode)) {
                onInviteCode(AttributionManager.getInstance().inviteCode);
            }
            // Cache entries are never set back to null in this class. A cached list is replayed on
            // every flush, even after a delegate has accepted it.
            if (cache.iapItemDetails != null) {
                getInstance().onBillingIapItemDetails(cache.iapItemDetails);
            }
            if (cache.iapUnconsumedItems != null) {
                StringDecoder.decode(new byte[]{
                }, "");
                getInstance().onBillingIapUnconsumedItemUpdated(cache.iapUnconsumedItems);
            }
            if (cache.subscribeItemDetails != null) {
                getInstance().onBillingSubscribeItemDetails(cache.subscribeItemDetails);
            }
            if (cache.subscribeItems != null) {
                getInstance().onBillingSubscribeUpdated(cache.subscribeItems);
            }
        } else {
            getInstance().onPluginInitFailed(StringDecoder.decode(new byte[]{

            }, ""));
        }
    }

    /**
     * No null check. A null delegate makes every forwarded callback throw NullPointerException.
     */
    public void setDelegate(AppsFlyerCallPluginApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onBannerClicked(String bannerId) {
        delegate.onBannerClicked(bannerId);
    }

    @Override
    public void onBannerClose(String bannerId) {
        delegate.onBannerClose(bannerId);
    }

    @Override
    public void onBannerShow(String bannerId) {
        delegate.onBannerShow(bannerId);
    }

    @Override
    public boolean onBillingIapItemDetails(List<BillingItemDetails> itemDetails) {
        // Example: if the delegate returns false, the list overwrites any earlier cached one and
        // false is returned. If it returns true, the cache is left as it was.
        if (!delegate.onBillingIapItemDetails(itemDetails)) {
            cache.iapItemDetails = itemDetails;
            return false;
        }
        return true;
    }

    @Override
    public boolean onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> itemPurchases) {
        // Same accept-or-cache rule as the item-details callback, with its own cache slot.
        if (!delegate.onBillingIapUnconsumedItemUpdated(itemPurchases)) {
            cache.iapUnconsumedItems = itemPurchases;
            return false;
        }
        return true;
    }

    @Override
    public boolean onBillingSubscribeItemDetails(List<BillingItemDetails> itemDetails) {
        // Subscription details use a slot separate from IAP details, although both have the same
        // list type.
        if (!delegate.onBillingSubscribeItemDetails(itemDetails)) {
            cache.subscribeItemDetails = itemDetails;
            return false;
        }
        return true;
    }

    @Override
    public boolean onBillingSubscribeUpdated(List<BillingSubscriptionItem> subscribeItems) {
        // Cached on rejection, like the other billing callbacks.
        if (!delegate.onBillingSubscribeUpdated(subscribeItems)) {
            cache.subscribeItems = subscribeItems;
            return false;
        }
        return true;
    }

    @Override
    public void onInterstitialAdClicked(String adId) {
        delegate.onInterstitialAdClicked(adId);
    }

    @Override
    public void onInterstitialAdClose(String adId) {
        delegate.onInterstitialAdClose(adId);
    }

    @Override
    public void onInterstitialAdShow(String adId) {
        delegate.onInterstitialAdShow(adId);
    }

    @Override
    public boolean onInviteCode(String inviteCode) {
        // Stored before forwarding, whatever the result. flushPending reads AttributionManager
        // rather than this field.
        cache.inviteCode = inviteCode;
        return delegate.onInviteCode(inviteCode);
    }

    @Override
    public void onPluginInitFailed(String error) {
        delegate.onPluginInitFailed(error);
    }

    @Override
    public void onPluginInitSuccess() {
        delegate.onPluginInitSuccess();
    }

    @Override
    public void onReward(String placement) {
        delegate.onReward(placement);
    }

    @Override
    public void onRewardedVideoAdClosed(String adId) {
        delegate.onRewardedVideoAdClosed(adId);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String adId) {
        delegate.onRewardedVideoAdPlayClicked(adId);
    }

    @Override
    public void onRewardedVideoAdPlayStart(String adId) {
        delegate.onRewardedVideoAdPlayStart(adId);
    }

    @Override
    public boolean onStuffTurnChanged(boolean isStuffActive) {
        // Recorded unconditionally, then the delegate's answer is passed back unchanged.
        cache.stuffTurnChanged = isStuffActive;
        return delegate.onStuffTurnChanged(isStuffActive);
    }

    /**
     * One slot per kind of data, so a newer rejected value replaces the older one. The fields are
     * package-private and filled only by the dispatcher above.
     */
    public static class PluginCache {
        List<BillingItemDetails> iapItemDetails = null;
        List<BillingIapUnconsumedItem> iapUnconsumedItems = null;

        List<BillingItemDetails> subscribeItemDetails = null;
        List<BillingSubscriptionItem> subscribeItems = null;
        boolean stuffTurnChanged;
        String inviteCode;
    }
}
