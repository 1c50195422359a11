/*
 * Drives BillingSdk under Robolectric with a product catalogue set through d_2. It checks which
 * callbacks fire, which revenue events reach the Adjust and MobclickAgent records, and what is
 * still owned after release. setUp loads an in-app item and a subscription, initializes the SDK
 * with a callback that records each call as a string in calls, and queries both ids. Each test
 * starts a purchase, completes it with d_2.completePendingFlow, and idles the main looper before
 * asserting so that queued replies have been delivered.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.q_2;
import com.appsflyer.AdjustSdk;
import com.appsflyer.adjust.AppState;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BillingSdkTest {

    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    /**
     * Builds a catalogue entry from JSON. micros is the price times one million, so $0.99 is
     * 990000, which the revenue event later reports as 0.99.
     */
    private static q_2 item(String id, String type, String price, String originalPrice, long micros) throws Exception {
        return new q_2("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"price\":\"" + price + "\",\"original_price\":\""
                + originalPrice + "\",\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"USD\",\"title\":\"T " + id + "\"}");
    }

    /**
     * Runs the tasks queued on the paused main looper. Callbacks from init, the query and
     * purchases are seen only once this has run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        d_2.setCatalog(List.of(item("iap_gems", "inapp", "$0.99", "$1.49", 990000),
                item("subs_vip", "subs", "$4.99", "$5.99", 4990000)));
        AppState.setApplication(RuntimeEnvironment.getApplication());
        // Each internal revenue key maps to the token the tests expect on the tracked event:
        // tok_iap for in-app items and tok_subs for subscriptions.
        AdjustSdk.setTrackEventTokenMap(Map.of("app_iap_revenue", "tok_iap", "app_subs_revenue", "tok_subs"));
        // The tracked-event list outlives a single test, so it is emptied here, and the tests can
        // read index 0 as their own first event.
        Adjust.getTrackedEvents().clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingSdk.init(activity, new BillingCallback() {
            public void onProductDetailsLoaded() {
                calls.add("details");
            }

            public void onSubscriptionPurchased(String purchaseJson) {
                calls.add("subs " + purchaseJson.contains("\"productId\":\"subs_vip\""));
            }

            public void onBillingStatus(int responseCode) {
                calls.add("status " + responseCode);
            }

            public void onItemPurchased(String purchaseJson, String signature) {
                calls.add("item " + purchaseJson.contains("\"productId\":\"iap_gems\""));
            }
        });
        // Idles after init so that init's queued work runs before the query is issued.
        idle();
        BillingSdk.querySkus(new String[]{"iap_gems"}, new String[]{"subs_vip"});
        idle();
    }

    @After
    public void tearDown() {
        // Ends the connection that setUp opened.
        BillingSdk.disconnect(activity);
    }

    @Test
    public void catalogueDetailsReachTheListenerOnce() {
        assertTrue(BillingSdk.isReady());
        // The query gives exactly one details callback and no status callback before any purchase
        // is made.
        assertEquals(List.of("details"), calls);
        // getPrice gives the store's original price, getTitle its price
        assertEquals("$1.49", BillingSdk.getPrice("iap_gems"));
        assertEquals("$4.99", BillingSdk.getTitle("subs_vip"));
    }

    @Test
    public void itemIsBoughtOnlyWhenTheBuyerCompletesTheFlowAndIsThenConsumed() {
        BillingSdk.purchase("iap_gems");
        idle();
        // Starting the flow on its own adds no callback and no tracked event.
        assertEquals(List.of("details"), calls);
        assertTrue(Adjust.getTrackedEvents().isEmpty());

        assertTrue(d_2.completePendingFlow());
        idle();
        // Completing the flow reports status 0 and then the item callback, whose JSON carries the
        // bought product id.
        assertEquals(List.of("details", "status 0", "item true"), calls);
        AdjustEvent event = Adjust.getTrackedEvents().get(0);
        assertEquals("tok_iap", event.eventToken);
        assertEquals(0.99, event.revenue, 1e-6);
        assertEquals("USD", event.currency);
        assertTrue(event.orderId.startsWith("GPA."));
        List<List<Object>> umeng = MobclickAgent.getRecords();
        // The last MobclickAgent record joins price, currency and micros with hyphens under the
        // in-app key.
        assertEquals(Arrays.asList("onEvent", "app_iap_revenue", "$0.99-USD-990000"), umeng.get(umeng.size() - 1));

        // consumed: asking the store again delivers nothing more
        BillingSdk.release();
        idle();
        // The only new entry is a status 0, and isPurchased is false because the item was
        // consumed.
        assertEquals(List.of("details", "status 0", "item true", "status 0"), calls);
        assertFalse(BillingSdk.isPurchased("iap_gems"));
    }

    @Test
    public void subscriptionIsAcknowledgedAndStaysOwned() {
        BillingSdk.purchase("subs_vip");
        // Unlike the item test, nothing is idled between purchase and completion, and the flow can
        // still be completed.
        assertTrue(d_2.completePendingFlow());
        idle();
        assertEquals(List.of("details", "status 0", "subs true"), calls);
        assertEquals("tok_subs", Adjust.getTrackedEvents().get(0).eventToken);
        assertTrue(BillingSdk.isPurchased("subs_vip"));

        BillingSdk.release();
        idle();
        // No callback is added after release, and the subscription is still owned because it is
        // acknowledged, not consumed.
        assertEquals("subs true", calls.get(calls.size() - 1));
        assertTrue(BillingSdk.isPurchased("subs_vip"));
    }

    @Test
    public void itemOutsideTheLoadedDetailsHasNoFlow() {
        BillingSdk.purchase("iap_unknown");
        // An id missing from the queried details opens no flow, so completion finds nothing to
        // complete.
        assertFalse(d_2.completePendingFlow());
    }
}
