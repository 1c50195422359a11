/*
 * Tests AdjustSdk with the Adjust classes, whose getConfig and getTrackedEvents it reads back. It
 * covers the stored attribution networks, the sandbox or production config chosen by the
 * debuggable flag, and event tracking through a map from internal keys to event tokens. setUp
 * blanks both stored network keys. Attribution is pushed with Adjust.pushAttribution and then read
 * through AdjustSdk's getters and the registered listener. User-status reports are counted from
 * log lines and compared with a count taken before the pushes.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.adjust.SharedPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdjustSdkTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The stores are process-wide, so a network kept by an earlier test is cleared first.
        SharedPrefs.putString(app, "KEY_ADJUST_NETWORK", "");
        SharedPrefs.putString(app, "KEY_ADJUST_NO_ORGANIC_NETWORK", "");
    }

    private static AdjustAttribution attribution(String network) {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = network;
        return attribution;
    }

    /** User-status reports queued by the event report (SdkChannel is the only one on these paths). */
    private static int userStatusReports() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("appsflyer_ReportSocket")) {
            // Only this exact message counts. The count covers the whole log, so callers compare
            // before and after.
            if (item.msg.equals("reportEvents USER_STATUS")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void pushedAttributionIsStoredLoggedOnceAndForwarded() {
        final List<String> heard = new ArrayList<>();
        AdjustSdk.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                heard.add(attribution.network);
            }
        });
        AdjustSdk.init(app, "app-token");
        // Log entries remain from earlier steps, so the baseline is taken after init.
        int before = userStatusReports();

        // An organic network is stored as the network but not as the non-organic network, and it
        // adds no user-status report.
        Adjust.pushAttribution(attribution("Organic"));
        assertEquals("Organic", AdjustSdk.getAdjustNetwork());
        assertEquals("", AdjustSdk.getAdjustNoOrganicNetwork());
        assertEquals(0, userStatusReports() - before);

        Adjust.pushAttribution(attribution("Facebook Installs"));
        Adjust.pushAttribution(attribution("Google Ads"));

        assertEquals("Google Ads", AdjustSdk.getAdjustNetwork());
        // The non-organic network keeps the first non-organic value pushed, while the plain
        // network follows the latest push.
        assertEquals("Facebook Installs", AdjustSdk.getAdjustNoOrganicNetwork());
        // Two non-organic pushes produce only one report.
        assertEquals(1, userStatusReports() - before);
        // The listener hears every push in order, the organic one included.
        assertEquals(Arrays.asList("Organic", "Facebook Installs", "Google Ads"), heard);
    }

    @Test
    public void configIsSandboxOnlyWhenDebuggable() {
        // The flag is changed on the application's ApplicationInfo, and init is called again to
        // pick the environment.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AdjustSdk.init(app, "app-token");
        assertEquals("app-token", Adjust.getConfig().appToken);
        assertEquals(AdjustConfig.ENVIRONMENT_SANDBOX, Adjust.getConfig().environment);
        assertEquals(LogLevel.VERBOSE, Adjust.getConfig().logLevel);

        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        AdjustSdk.init(app, "app-token");
        // Calling init again after clearing the flag replaces the config with a production one.
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, Adjust.getConfig().environment);
    }

    @Test
    public void trackedKeySendsTokenRevenueAndOrderIdAndUnknownKeyFails() {
        AdjustSdk.init(app, "app-token");
        AdjustSdk.setTrackEventTokenMap(Collections.singletonMap("app_iap_revenue", "tok-iap"));
        // The test reads the newest event as the last element of this list.
        List<AdjustEvent> tracked = Adjust.getTrackedEvents();

        assertTrue(AdjustSdk.trackEventByInternalKey("app_iap_revenue", 4.99, "USD", "GPA.1"));
        AdjustEvent event = tracked.get(tracked.size() - 1);
        assertEquals("tok-iap", event.eventToken);
        assertEquals(4.99, event.revenue, 0);
        assertEquals("USD", event.currency);
        assertEquals("GPA.1", event.orderId);

        // The event-key call uses the same map but sets no revenue or order id.
        assertTrue(AdjustSdk.trackEventByEventKey("app_iap_revenue"));
        event = tracked.get(tracked.size() - 1);
        assertNull(event.revenue);
        assertNull(event.orderId);

        int count = tracked.size();
        // An unknown key returns false, as does any key once the map is null, and neither adds an
        // event.
        assertFalse(AdjustSdk.trackEventByEventKey("unknown_key"));
        AdjustSdk.setTrackEventTokenMap(null);
        assertFalse(AdjustSdk.trackEventByInternalKey("app_iap_revenue"));
        assertEquals(count, tracked.size());
    }
}
