/*
 * Robolectric tests of billing against a loopback game server: setUp seeds a catalogue and one
 * server-side purchase, records every plugin callback through a proxy, logs a game in and waits
 * for catalogue details. Tests then drive BillingSdk and BillingManager and check what reaches the
 * plugin, Adjust, Umeng's record list and the server; waits idle the main looper so queued work
 * runs.
 */
package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.lifecycle.BillingSdk;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.q_2;
import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.adjust.AppState;
import com.appsflyer.events.Events;
import com.appsflyer.plugin.AppsFlyerCallPluginApi;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.CachingCallPluginApi;
import com.appsflyer.socket.SocketClient;
import com.appsflyer.socket.SocketManager;
import com.umeng.analytics.MobclickAgent;

import event.EventBus;
import event.EventType;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import loopback.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * Keyed by method name, this holds the first argument of the latest call to each proxied
     * plugin method, or "" for calls without arguments.
     */
    private final Map<String, Object> plugin = new ConcurrentHashMap<>();
    private GameServer server;
    private Activity activity;

    // Runs the main looper until the condition holds, for at most 5 s
    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        // Each pass drains the main looper's queued tasks, then sleeps 10 ms so work on other
        // threads can post more.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more so that a timeout fails the test rather than returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Builds a q_2 from store-style JSON text. The id, type, price and micros vary, while the
     * $1.49 original price, USD currency and "T "+id title are fixed. 990000 micros is 0.99 in
     * whole units, matching "$0.99".
     */
    private static q_2 item(String id, String type, String price, long micros) throws Exception {
        return new q_2("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"price\":\"" + price
                + "\",\"original_price\":\"$1.49\",\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"USD\",\"title\":\"T " + id + "\"}");
    }

    // A game logged in at the loopback server, its catalogue loaded once the link is up
    @Before
    public void setUp() throws Exception {
        d_2.setCatalog(List.of(item("iap_gems", "inapp", "$0.99", 990000), item("subs_vip", "subs", "$4.99", 4990000)));
        server = new GameServer();
        server.addProduct("iap_gems", false);
        server.addProduct("subs_vip", true);
        // Seeds order GPA.9 for subs_vip, expiring one hour ahead in epoch seconds; the publish
        // test expects it first among unconsumed items.
        server.addPurchase("subs_vip", "GPA.9", System.currentTimeMillis() / 1000 + 3600);
        server.start();
        // Every plugin call lands in the map; boolean methods answer true so callers take the call
        // as accepted, and the others get null.
        CachingCallPluginApi.getInstance().setDelegate((AppsFlyerCallPluginApi) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AppsFlyerCallPluginApi.class}, (proxy, method, args) -> {
                    plugin.put(method.getName(), args == null ? "" : args[0]);
                    return method.getReturnType() == boolean.class ? true : null;
                }));
        AppState.setApplication(RuntimeEnvironment.getApplication());
        // Maps the key app_iap_revenue to tok_iap; the purchase test later finds that key as the
        // Umeng event name.
        AppState.setParams(Map.of("app_iap_revenue", "tok_iap"));
        Adjust.getTrackedEvents().clear();
        Events.init(RuntimeEnvironment.getApplication());
        EventBus.getInstance().start();
        Events.onLoginSuccess("u1", server.url());
        shadowOf(getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppsFlyerPluginCore.getInstance().onActivityCreated(activity, null);

        // Waits until the report reply has reached the plugin as onBillingSubscribeUpdated.
        ReportManager.getInstance().send();
        awaitMain(() -> plugin.containsKey("onBillingSubscribeUpdated"));
        SocketClient.getInstance().start();
        SocketManager.getInstance().pause();
        SocketManager.getInstance().resume();
        awaitMain(() -> plugin.containsKey("onBillingSubscribeItemDetails"));
    }

    @After
    public void tearDown() throws Exception {
        BillingSdk.disconnect(activity);
        server.shutdown();
    }

    @Test
    public void catalogueDetailsReachThePlugin() {
        // The in-app details hold only iap_gems; $1.49 comes from the fixed original_price in
        // item().
        List<BillingItemDetails> iap = (List<BillingItemDetails>) plugin.get("onBillingIapItemDetails");
        assertEquals(1, iap.size());
        assertEquals("iap_gems", iap.get(0).id);
        assertEquals("$0.99", iap.get(0).price);
        assertEquals("$1.49", iap.get(0).originalPrice);
        List<BillingItemDetails> subs = (List<BillingItemDetails>) plugin.get("onBillingSubscribeItemDetails");
        assertEquals("subs_vip", subs.get(0).id);
    }

    @Test
    public void completedPurchaseIsReportedAndSubmittedToTheGameServer() throws Exception {
        BillingSdk.purchase("iap_gems");
        shadowOf(getMainLooper()).idle();
        // Nothing reaches the server within 300 ms while the purchase flow is still pending.
        assertNull(server.takeText(300));

        // Completing the pending flow must succeed, and the wait then holds until Adjust has
        // tracked the purchase.
        assertTrue(d_2.completePendingFlow());
        awaitMain(() -> !Adjust.getTrackedEvents().isEmpty());
        // The server's message carries the receipt as a JSON string under payload.json, next to
        // the package name.
        JSONObject payload = new JSONObject(server.takeText(5000)).getJSONObject("payload");
        JSONObject purchase = new JSONObject(payload.getString("json"));
        assertEquals("iap_gems", purchase.getString("productId"));
        assertEquals(activity.getPackageName(), payload.getString("packageName"));
        assertEquals(purchase.getString("orderId"), Adjust.getTrackedEvents().get(0).orderId);
        // Revenue 0.99 matches the 990000 micros given in setUp.
        assertEquals(0.99, Adjust.getTrackedEvents().get(0).revenue, 1e-6);
        List<Object> umeng = MobclickAgent.getRecords().get(MobclickAgent.getRecords().size() - 1);
        // The last Umeng record is the revenue event; its value joins price, currency and micros
        // with hyphens.
        assertEquals(List.of("onEvent", "app_iap_revenue", "$0.99-USD-990000"), umeng);

        // the order id is read under a hidden key, so nothing is kept to be resent after pause and resume
        BillingManager.getInstance().onPause(activity);
        BillingManager.getInstance().onResume(activity);
        EventBus.getInstance().post(EventType.SOCKET_STATE, SocketManager.SocketState.CONNECTED);
        shadowOf(getMainLooper()).idle();
        assertNull(server.takeText(300));
    }

    @Test
    public void publishSortsServerPurchasesByWhatTheStoreOwns() throws Exception {
        // The order seeded in setUp is listed first among unconsumed in-app items before any
        // purchase.
        List<BillingIapUnconsumedItem> unconsumed = (List<BillingIapUnconsumedItem>) plugin.get("onBillingIapUnconsumedItemUpdated");
        assertEquals("GPA.9", unconsumed.get(0).orderId);

        BillingSdk.purchase("subs_vip");
        assertTrue(d_2.completePendingFlow());
        awaitMain(() -> BillingSdk.isPurchased("subs_vip"));
        // the receipt's order id is read under a hidden key: the subscription is not submitted
        assertNull(server.takeText(300));
        // Once the store owns subs_vip, publishing lists it as a subscription and leaves the
        // unconsumed list empty.
        EventBus.getInstance().post(EventType.PUBLISH, null);
        List<BillingSubscriptionItem> subs = (List<BillingSubscriptionItem>) plugin.get("onBillingSubscribeUpdated");
        assertEquals("subs_vip", subs.get(0).id);
        assertTrue(((List<?>) plugin.get("onBillingIapUnconsumedItemUpdated")).isEmpty());
    }

    @Test
    public void consumedOrderIsSentToTheGameServer() throws Exception {
        // takeText waits up to the given milliseconds; a null result means no message arrived.
        BillingManager.getInstance().consumeOrder("GPA.9");
        assertEquals("GPA.9", new JSONObject(server.takeText(5000)).getJSONObject("payload").getString("orderId"));
        // the sent-order list is kept in a file whose name is a hidden string, so a second call sends again
        BillingManager.getInstance().consumeOrder("GPA.9");
        assertTrue(server.takeText(5000) != null);
    }
}
