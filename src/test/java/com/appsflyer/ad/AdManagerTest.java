/*
 * Robolectric tests for AdManager's banner, interstitial and rewarded flows, in which each test
 * triggers the ad wrapper's load, failure, click, reward and close by hand. setUp routes every
 * plugin callback to a proxy that records it, then initialises MediationSdk with one unit id per
 * format and clears any minimum interstitial interval. tearDown puts a LoggingCallPluginApi back
 * as delegate. The minimum interval arrives through AttributionStore responses, and retry timers
 * run by advancing the main looper clock.
 */
package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ads.ReportManager;
import app.core.AttributionManager;
import app.core.AttributionStore;

import com.anythink.ATBannerViewWrapper;
import com.anythink.ATInterstitialWrapper;
import com.anythink.ATRewardVideoAdWrapper;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.MediationSdk;
import com.appsflyer.events.Events;
import com.appsflyer.events.SDKUtils;
import com.appsflyer.plugin.AppsFlyerCallPluginApi;
import com.appsflyer.plugin.CachingCallPluginApi;
import com.appsflyer.plugin.LoggingCallPluginApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import loopback.GameServer;

import model.AttributionResponse;
import model.ResponseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Each entry is "methodName:firstArgument", or "methodName:" for a call without arguments;
     * several tests compare the whole list in order.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // Every plugin callback is recorded as "method:first argument".
        CachingCallPluginApi.getInstance().setDelegate((AppsFlyerCallPluginApi) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AppsFlyerCallPluginApi.class}, (proxy, method, args) -> {
                    // The Proxy handler gets null args for a method without parameters, so it has
                    // to check before reading args[0].
                    calls.add(method.getName() + ":" + (args == null ? "" : args[0]));
                    // Callbacks that return boolean get true; every other method gets null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        // setup() takes the activity through create, start and resume, so the container set as
        // content view is attached to a window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        Map<String, String> units = new HashMap<>();
        units.put("MAX_UNIT_ID_REWARD", "reward-unit");
        units.put("MAX_UNIT_ID_INTERSTITIAL", "interstitial-unit");
        units.put("MAX_UNIT_ID_BANNER", "banner-unit");
        // The tests later look up each ad wrapper by these unit ids, for example
        // ATBannerViewWrapper.get("banner-unit").
        MediationSdk.init(activity.getApplication(), units);
        // A null argument leaves the limit out of the response, so an interval set by an earlier
        // test does not carry over.
        setInterval(null);
    }

    @After
    public void tearDown() {
        CachingCallPluginApi.getInstance().setDelegate(new LoggingCallPluginApi());
    }

    /**
     * Builds the smallest response that carries an attribution payload. With seconds set, the
     * limit value is that many seconds; for example, 60f makes an interstitial shown within 60 s
     * of the previous one be skipped.
     */
    private static void setInterval(Float seconds) {
        ResponseModel response = new ResponseModel();
        response.data = new ResponseModel.ResponseData();
        response.data.attributionPayload = new AttributionResponse.AttributionPayload();
        if (seconds != null) {
            response.data.attributionPayload.limit = new AttributionResponse.Limit();
            response.data.attributionPayload.limit.value = seconds;
        }
        AttributionStore.getInstance().handleResponse(response);
    }

    private static void idle(long millis) {
        // Moves the Robolectric main looper clock forward and runs every task that falls due in
        // that span, which is how the retry delays below are stepped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerIsAddedAtTheBottomOfAFrameLayoutAndRemovedOnHide() {
        AdManager.getInstance().init2(activity, container);
        ATBannerViewWrapper banner = ATBannerViewWrapper.get("banner-unit");
        // The banner is loaded before the show, so the show can place its view at once.
        banner.completeLoad();

        AdManager.getInstance().showBannerAd2(0);

        assertSame(banner.getView(), container.getChildAt(0));
        // In a FrameLayout the banner is expected to sit at the bottom through the gravity of its
        // layout params.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getView().getLayoutParams()).gravity);
        assertTrue(calls.contains("onBannerShow:"));

        AdManager.getInstance().hideBannerAd2();

        assertEquals(0, container.getChildCount());
        assertTrue(calls.contains("onBannerClose:"));
    }

    @Test
    public void bannerWhoseLoadFailedIsReplacedOnShowByANewOneThatShows() {
        AdManager.getInstance().init2(activity, container);
        ATBannerViewWrapper failed = ATBannerViewWrapper.get("banner-unit");
        // loadAd followed by failLoad leaves this wrapper in a failed state for its unit id.
        failed.loadAd();
        failed.failLoad("no fill");

        // The first show after the failure is expected to build a new wrapper for the same unit
        // id, so get now returns a different object; the show after completeLoad is the one that
        // places the view.
        AdManager.getInstance().showBannerAd2(0);
        ATBannerViewWrapper fresh = ATBannerViewWrapper.get("banner-unit");
        assertNotSame(failed, fresh);
        fresh.completeLoad();
        AdManager.getInstance().showBannerAd2(0);

        assertSame(fresh.getView(), container.getChildAt(0));
        assertTrue(calls.contains("onBannerShow:"));
        AdManager.getInstance().hideBannerAd2();
    }

    @Test
    public void bannerInARelativeLayoutIsAlignedToTheParentBottom() {
        RelativeLayout relative = new RelativeLayout(activity);
        AdManager.getInstance().init2(activity, relative);
        // Nothing is loaded here, because the test checks only where the view goes and not the
        // onBannerShow callback.
        AdManager.getInstance().showBannerAd2(0);

        View view = ATBannerViewWrapper.get("banner-unit").getView();
        assertSame(relative, view.getParent());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        AdManager.getInstance().hideBannerAd2();
    }

    @Test
    public void interstitialReachesShowAndCloseAndTheNextInsideTheIntervalIsSkipped() {
        AdManager.getInstance().init2(activity, container);
        ATInterstitialWrapper ad = ATInterstitialWrapper.get("interstitial-unit");
        ad.completeLoad();
        // The placement name is passed through as the first argument of every interstitial
        // callback, as the expected list below shows.
        assertTrue(AdManager.getInstance().hasInterstitialAd2("level_end"));

        AdManager.getInstance().showInterstitialAd2("level_end");
        ad.click();
        ad.close();

        // The proxy must have seen show, click and close in that order, and nothing else.
        assertEquals(List.of("onInterstitialAdShow:level_end", "onInterstitialAdClicked:level_end",
                "onInterstitialAdClose:level_end"), calls);

        // The close reloaded the ad; with a 60 s minimum interval the next show is skipped.
        ad.completeLoad();
        // The interval is set after the first show, so the show just below falls inside it.
        setInterval(60f);
        AdManager.getInstance().showInterstitialAd2("level_end");

        // A skipped show sends no callback, so the count stays at 3; the ad is not used up and
        // stays available.
        assertEquals(3, calls.size());
        assertTrue(AdManager.getInstance().hasInterstitialAd2("level_end"));
    }

    @Test
    public void interstitialOutsideTheGameServersSampleRateIsSkipped() throws Exception {
        AdManager.getInstance().init2(activity, container);
        ATInterstitialWrapper.get("interstitial-unit").completeLoad();
        // A loopback game server with sample rate 0 is expected to push that rate to
        // AttributionManager after login.
        GameServer server = new GameServer();
        server.setSampleRate(0);
        server.start();
        try {
            Events.init(activity.getApplication());
            Events.onLoginSuccess("u1", server.url());
            idle(0);
            // send() is expected to make the request whose response sets the sample rate.
            ReportManager.getInstance().send();
            // Polls for at most 500 × 10 ms, about 5 s, idling the main looper between sleeps so
            // work posted there runs.
            for (int i = 0; i < 500 && AttributionManager.getInstance().getSampleRate() != 0f; i++) {
                Thread.sleep(10);
                idle(0);
            }
            // Drops any callbacks from the login so that the assertion covers only the show.
            calls.clear();
            AdManager.getInstance().showInterstitialAd2("level_end");
        } finally {
            server.shutdown();
            // Clearing the settings stops the zero sample rate from reaching later tests.
            AttributionManager.getInstance().settings = null;
        }

        assertTrue(calls.isEmpty());
        assertTrue(AdManager.getInstance().hasInterstitialAd2("level_end"));
    }

    @Test
    public void rewardedVideoRewardsAndItsCloseStartsTheInterstitialInterval() {
        AdManager.getInstance().init2(activity, container);
        ATRewardVideoAdWrapper video = ATRewardVideoAdWrapper.getInstance("reward-unit", activity);
        video.completeLoad();
        ATInterstitialWrapper.get("interstitial-unit").completeLoad();

        AdManager.getInstance().showRewardedVideo2("revive");
        video.reward();
        video.close();

        // The reward comes before the close, and each callback carries the "revive" placement.
        assertEquals(List.of("onRewardedVideoAdPlayStart:revive", "onReward:revive", "onRewardedVideoAdClosed:revive"),
                calls);
        // With a 60 s interval, the interstitial shown right after the rewarded close is skipped,
        // which shows that the rewarded close starts the same interval.
        setInterval(60f);
        AdManager.getInstance().showInterstitialAd2("level_end");
        assertEquals(3, calls.size());
    }

    @Test
    public void rewardedVideoShownButNeverClosedIsReloadedAfter45Seconds() throws Exception {
        AdManager.getInstance().init2(activity, container);
        ATRewardVideoAdWrapper video = ATRewardVideoAdWrapper.getInstance("reward-unit", activity);
        video.completeLoad();
        AdManager.getInstance().showRewardedVideo2("revive");
        // While the video is shown, it is not offered again and no reload has started.
        assertFalse(AdManager.getInstance().hasRewardedVideo2("revive"));
        assertFalse(video.isLoading());

        // The show time is read from the wall clock, which Robolectric does not drive: move it back 46 s.
        Field shownAt = AppsFlyerRewarded.class.getDeclaredField("lastShowAdTime");
        shownAt.setAccessible(true);
        // lastShowAdTime is private, so it is read and written by reflection; subtracting 46 000
        // ms makes the show look 46 s old, just past the 45 s in the test name.
        shownAt.setLong(AppsFlyerRewarded.getInstance(), shownAt.getLong(AppsFlyerRewarded.getInstance()) - 46_000);

        // The check still reports no video, but it is expected to start a reload, so isLoading
        // turns true.
        assertFalse(AdManager.getInstance().hasRewardedVideo2("revive"));
        assertTrue(video.isLoading());
        video.close();
    }

    @Test
    public void failedLoadIsRetriedAfterSecondsThatDoubleUntilALoadSucceeds() {
        AdManager.getInstance().init2(activity, container);
        ATInterstitialWrapper ad = ATInterstitialWrapper.get("interstitial-unit");

        // For the delays 1, 2 and 4 s, each failure is followed by an idle of one millisecond
        // short of the delay with no reload, then one more millisecond after which the reload has
        // started; for example, after the third failure nothing happens at 3999 ms and loading
        // starts at 4000 ms.
        for (long seconds : new long[]{1, 2, 4}) {
            ad.failLoad("no fill");
            idle(seconds * 1000 - 1);
            assertFalse(ad.isLoading());
            idle(1);
            assertTrue(ad.isLoading());
        }

        // A load that succeeds starts the backoff again at 1 s for the next load that fails.
        ad.completeLoad();
        // After a success the next failure waits 1 s again, not 8 s, which is checked by 999 ms
        // without a reload and then 1 ms more.
        ad.loadAd();
        ad.failLoad("no fill");
        idle(999);
        assertFalse(ad.isLoading());
        idle(1);
        assertTrue(ad.isLoading());
        ad.completeLoad();
        assertTrue(AdManager.getInstance().hasInterstitialAd2("level_end"));
    }

    // The uid store that a login writes and SDKUtils.getUid reads (package-private, so by reflection).
    private static void storeUid(Context context, String uid) throws Exception {
        // putString is static, so invoke gets a null receiver; it writes the value under
        // "KEY_UID".
        Method putString = Class.forName("com.appsflyer.events.PrefsHelper")
                .getDeclaredMethod("putString", Context.class, String.class, String.class);
        putString.setAccessible(true);
        putString.invoke(null, context, "KEY_UID", uid);
    }

    @Test
    public void initSdkPassesTheUidToAppLovinWhenItIsStoredWithinTheRetries() throws Exception {
        // The uid held before the test is written back in finally, so other tests see the same
        // uid.
        String earlierUid = SDKUtils.getUid();
        try {
            // An empty uid and a cleared identifier: after initSdk and 2 s of main looper time the
            // identifier is expected to stay null.
            storeUid(activity, "");
            AppLovinSdk.getInstance(activity).setUserIdentifier(null);
            MediationSdk.initSdk(activity);
            idle(2_000);
            assertNull(AppLovinSdk.getInstance(activity).getUserIdentifier());

            // The uid is stored only after initSdk has run, and another 2 s lets a later retry
            // pass it to AppLovinSdk.
            storeUid(activity, "u1");
            idle(2_000);

            assertEquals("u1", AppLovinSdk.getInstance(activity).getUserIdentifier());
        } finally {
            storeUid(activity, earlierUid);
        }
    }
}
