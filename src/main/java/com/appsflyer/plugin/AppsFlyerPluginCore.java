/*
 * Singleton that the host forwards Android activity lifecycle callbacks to, fanning each callback
 * out to the foreground flag, the event bus and several SDK, ad and billing managers. The host
 * must call init with its activity and callback API. init installs that API as the delegate of
 * CachingCallPluginApi and sets activityInitSuccess, which CachingCallPluginApi.flushPending reads
 * to decide between replaying state and reporting failure. On the first resume only, an overlay is
 * attached over the activity's content view.
 */
package com.appsflyer.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AdjustSdk;
import com.appsflyer.CoreSdk;
import com.appsflyer.MediationSdk;
import com.appsflyer.PublishSdk;
import com.appsflyer.ad.AdManager;

import app.ads.BillingManager;
import app.device.MaskOverlay;
import event.EventBus;
import event.EventType;
import app.lifecycle.BillingSdk;
import codec.StringDecoder;

public class AppsFlyerPluginCore {

    /**
     * Created eagerly, and the constructor is private, so this is the only instance.
     */
    private static AppsFlyerPluginCore INSTANCE = new AppsFlyerPluginCore();

    public static AppsFlyerPluginCore getInstance() {
        return INSTANCE;
    }

    /**
     * Written only by init, so it holds the activity passed there, not the one seen in later
     * lifecycle callbacks.
     */
    public Activity activity = null;

    public boolean activityInitSuccess = false;
    private boolean splashIsShowed = false;

    public boolean gameInitSuccess = false;

    private AppsFlyerPluginCore() {
    }

    public void onActivityPaused(@NonNull Activity activity) {
        // Cleared before the PAUSED event is posted, so the flag is already false when that event
        // goes out.
        CoreSdk.isForeground = false;
        EventBus.getInstance().post(EventType.PAUSED, null);
        PublishSdk.onPause(activity);
        AdjustSdk.onPause();
        MediationSdk.onPause(activity);
        BillingManager.getInstance().onPause(activity);
    }

    public void onActivityResumed(@NonNull Activity activity) {
        CoreSdk.isForeground = true;
        EventBus.getInstance().post(EventType.RESUMED, null);
        PublishSdk.onResume(activity);
        AdjustSdk.onResume();
        // Billing connects on every resume but disconnects only in onActivityDestroyed.
        BillingSdk.connect(activity);
        MediationSdk.onResume(activity);
        StringDecoder.decode(new byte[]{
        }, "");
        String screenName = StringDecoder.decode(new byte[]{
        }, "") + activity.getClass().getSimpleName();

        // The flag is set even when attach throws, so the overlay is attempted once for the life
        // of this singleton.
        if (!splashIsShowed) { // first activity
            try {
                // Exceptions from attach are caught and printed, so resume still reaches
                // BillingManager.onResume below.
                MaskOverlay.getInstance().attach(activity, activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            splashIsShowed = true;
        }
        BillingManager.getInstance().onResume(activity);
    }

    public void onActivityStarted(@NonNull Activity activity) {
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Runs for every created activity, not only the first.
        BillingManager.getInstance().init(activity);
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        BillingSdk.disconnect(activity);
    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void init(Activity activity, AppsFlyerCallPluginApi callPluginApi, ViewGroup container) {
        // The delegate is replaced before init2 runs, so callbacks made from then on reach the
        // host's API instead of the logging default.
        CachingCallPluginApi.getInstance().setDelegate(callPluginApi);
        this.activity = activity;
        this.activityInitSuccess = true;
        AdManager.getInstance().init2(activity, container);
    }

    /**
     * Same name/data string pair shape that EventForwardingPluginApi passes to dispatchEvent.
     */
    public interface PairCallback {
        void onEvent(String eventName, String eventData);
    }
}
