/*
 * Robolectric tests for the CachingCallPluginApi singleton. A billing callback refused before the
 * game has initialised is expected to be kept and sent to UnityPlayer when flushPending runs. If
 * the activity is not initialised, flushPending is expected to report only onPluginInitFailed to
 * the delegate. setUp clears gameInitSuccess and the recorded UnityPlayer messages, since the
 * singletons keep state between tests.
 */
package com.appsflyer.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.plugin.unity.v1902.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CachingCallPluginApiTest {

    private final CachingCallPluginApi api = CachingCallPluginApi.getInstance();

    @Before
    public void setUp() {
        AppsFlyerPluginCore.getInstance().gameInitSuccess = false;
        UnityPlayer.messages.clear();
    }

    @Test
    public void refusedBillingListIsReplayedByFlushPending() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        BillingIapUnconsumedItem item = new BillingIapUnconsumedItem();
        item.id = "coins_100";
        item.orderId = "GPA.1";

        // While gameInitSuccess is false, the call returns false and sends nothing to UnityPlayer.
        assertFalse(api.onBillingIapUnconsumedItemUpdated(List.of(item)));
        assertTrue(UnityPlayer.messages.isEmpty());

        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;
        // With the flag now true, flushPending replays the kept list, expected as a single message
        // carrying the item's id and orderId as a JSON array.
        api.flushPending();
        assertTrue(UnityPlayer.messages.contains(
                "UnityConversionListener.([{\"id\":\"coins_100\",\"orderId\":\"GPA.1\"}])"));
    }

    @Test
    public void flushPendingBeforeInitReportsInitFailed() {
        List<String> calls = new ArrayList<>();
        api.setDelegate((AppsFlyerCallPluginApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppsFlyerCallPluginApi.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        // With activityInitSuccess false, flushPending is expected to call only onPluginInitFailed
        // on the recording delegate.
        AppsFlyerPluginCore.getInstance().activityInitSuccess = false;

        api.flushPending();
        assertEquals(List.of("onPluginInitFailed"), calls);
    }
}
