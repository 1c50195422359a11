/*
 * Wraps one billing client per Activity and turns the client's results into BillingEventListener
 * events. The constructor builds the client, passes this object to the builder, and starts setup.
 * runWhenConnected holds back each query, consume and history request until a setup reports code
 * 0, and starts a new setup whenever the manager is not connected. querySkuDetails fills
 * skuDetailsMap, the shared cache behind price and title lookups, subscription checks, buySku and
 * revenue reporting, so those give real answers only after details are loaded. d takes a result
 * code plus a purchase list and passes each purchase to handlePurchase; queryPurchases and
 * queryPurchaseHistory feed their results to d through processPurchaseResult.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.s_2;
import com.appsflyer.AdjustSdk;
import payload.PurchasePayload;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingManager implements p_2 {

    private static final String LOG_TAG = "BillingManager";

    // Default value of responseCode until setup has finished
    public static final int UNSET_RESPONSE_CODE = -1;

    // Is setup done?
    private boolean connected;

    /**
     * Keyed by details.n() from querySkuDetails results. Every read and write synchronizes on the
     * map itself.
     */
    private final Map<String, q_2> skuDetailsMap = new HashMap<>();
    /**
     * Created in the constructor; destroy sets it to null, and processPurchaseResult is the only
     * method that checks it for null.
     */
    private com.android.billingclient.api.d_2 billingClient;

    private final Activity activity;

    /**
     * Purchases that handlePurchase's client callbacks accepted. processPurchaseResult empties it
     * before replaying an inventory or history list.
     */
    private final Set<m_2> pendingPurchases = new HashSet<>();
    // Saves the response code returned by onBillingSetupFinished
    private int responseCode = UNSET_RESPONSE_CODE;
    /**
     * Set once at construction. It receives purchase, setup-complete, result-code and consumption
     * events.
     */
    private final BillingEventListener listener;

    /**
     * Tokens already passed to consume(). It is created on the first call and never emptied, so
     * consume() sends each token at most once per manager.
     */
    private Set<String> scheduledTokens;

    // Placeholder for the public key
    private static final String PUBLIC_KEY_PLACEHOLDER = "CONSTRUCT_YOUR_KEY_AND_PLACE_IT_HERE";

    /**
     * onPurchase fires after a purchase is handled, and onQueryComplete after the constructor's
     * setup succeeds. onFailure receives every result code that reaches d, including 0, and
     * onConsumed receives each consume() result.
     */
    public interface BillingEventListener {
        void onPurchase(m_2 purchase);

        void onQueryComplete();

        void onFailure(int responseCode);

        void onConsumed(String token, int resultCode);
    }

    public interface OnCodeListener {
        void onCode(int code);
    }

    /**
     * Needs cached details for the purchase's id, so querySkuDetails must have loaded that product
     * first; without them nothing is reported. It sends the event to AdjustSdk and then, by
     * reflection, to MobclickAgent. Each step catches its own exceptions, prints them and
     * continues, so a failure in one step does not stop the other step or reach the caller.
     */
    private void reportRevenue(m_2 purchase, String type) {
        if (purchase == null) {
            return;
        }
        q_2 sku = getSkuDetails(purchase.j());

        if (sku == null) {
            return;
        }

        // Only "subs" selects the subscription event; any other type, including "inapp", reports
        // as an in-app event.
        String eventName = TextUtils.equals(type, "subs") ? "app_subs_revenue" : "app_iap_revenue";
        // Scales sku.l() down by one million, so 1990000 becomes 1.99. The float divisor is
        // widened to double.
        double value = (double) sku.l() / 1000000f;
        String currency = sku.m();
        String orderId = purchase.c();
        try {
            AdjustSdk.trackEventByInternalKey(
                    eventName,
                    value,
                    currency,
                    orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Looked up by name, so when the class is absent the ClassNotFoundException is only
            // printed. The label joins sku.k(), the currency and the unscaled sku.l() with
            // hyphens.
            Class<?> sdk = Class.forName("com.umeng.analytics.MobclickAgent");
            Method report = sdk.getMethod("onEvent", Context.class, String.class, String.class);
            report.invoke(null,
                    BillingContext.currentActivity.getApplicationContext(),
                    eventName,
                    sku.k() + "-" + currency + "-" + sku.l());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs command at once when connected; otherwise it starts a fresh setup that runs command
     * only if that setup returns code 0. Each call made while not connected starts its own setup.
     */
    private void runWhenConnected(final Runnable command) {
        if (connected) {
            command.run();
        } else {
            startSetup(command);
        }
    }

    /**
     * Purchases whose f() state is not 1 are ignored. A subscription, as isSubscription decides,
     * sends its token through billingClient.a. Any other purchase sends the same token request
     * that consume() sends, through billingClient.b. Both calls take callbacks, and the closing
     * debug line does not wait for either one.
     */
    private void handlePurchase(m_2 purchase) {

        PurchasePayload payload = new PurchasePayload();
        payload.uid = BillingContext.sourceTag;
        payload.productId = purchase.j();

        Logger.debug(LOG_TAG, String.format("handlePurchase: isAcknowledged=%b, getPurchaseState=%d, json=%s",
                purchase.k(), purchase.f(), purchase.d()));

        // Check purchase state: we must verify that it's purchased
        if (purchase.f() != 1) {
            return;
        }

        String token = purchase.h();
        // Uses cached details when they exist and otherwise the subs_ prefix. An uncached
        // subscription id without that prefix takes the else branch.
        if (isSubscription(purchase)) {
            b_2 acknowledgePurchaseParams =
                    b_2.b()
                            .b(token)
                            .a();
            billingClient.a(acknowledgePurchaseParams, new c_2() {
                @Override
                public void e(h_2 billingResult) {
                    // Runs whatever code billingResult carries. Revenue is reported only when
                    // purchase.c(), which reportRevenue uses as the order id, is non-empty.
                    pendingPurchases.add(purchase);
                    listener.onPurchase(purchase);
                    if (purchase != null && !TextUtils.isEmpty(purchase.c())) {
                        reportRevenue(purchase, "subs");
                    }
                }
            });
        } else {
            i_2 params = i_2.b()
                    .b(token)
                    .a();
            billingClient.b(params, new j_2() {
                @Override
                public void h(h_2 billingResult, String outToken) {
                    // Only code 0 records the purchase, notifies the listener and reports "inapp"
                    // revenue; any other code drops the purchase without a callback.
                    if (billingResult.b() == 0) {
                        pendingPurchases.add(purchase);
                        listener.onPurchase(purchase);
                        reportRevenue(purchase, "inapp");
                    }
                }
            });
        }

        Logger.debug(LOG_TAG, "Got a verified purchase: " + purchase + " Signature：" + purchase.i() + purchase.l());
    }

    /**
     * Non-zero codes and a destroyed client are only logged. On success it empties
     * pendingPurchases and replays the list through d with a newly built code-0 result, so queried
     * purchases follow the same path as live ones, including listener.onFailure(0).
     */
    private void processPurchaseResult(m_2.b_2 result) {
        if (billingClient == null || result.c() != 0) {
            Logger.debug(LOG_TAG, "Billing client was null or result code (" + result.c()
                    + ") was bad - quitting");
        } else {
            Logger.debug(LOG_TAG, "Query inventory was successful.");

            pendingPurchases.clear();
            h_2.a f = h_2.c();
            f.c(0);

            d(f.a(), result.b());
        }
    }

    /**
     * Fetches "inapp" purchases, and adds "subs" purchases when subscriptions are supported and
     * that query returned 0. processPurchaseResult then checks only the in-app code, so a failed
     * in-app query also discards successful subscription results.
     */
    public void queryPurchases() {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                m_2.b_2 purchasesResult = billingClient.j("inapp");
                Logger.verbose(LOG_TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - time)
                        + "ms");
                // If there are subscriptions supported, we add subscription rows as well
                if (areSubscriptionsSupported()) {
                    m_2.b_2 subscriptionResult
                            = billingClient.j("subs");
                    Logger.verbose(LOG_TAG, "Querying purchases and subscriptions elapsed time: "
                            + (System.currentTimeMillis() - time) + "ms");
                    Logger.verbose(LOG_TAG, "Querying subscriptions result code: "
                            + subscriptionResult.c() + " res: " + subscriptionResult.b().size());

                    if (subscriptionResult.c() == 0) {
                        // Appends to the in-app result's own list, so that list must accept
                        // additions.
                        purchasesResult.b().addAll(
                                subscriptionResult.b());
                    } else {
                        Logger.error(LOG_TAG, "Got an error response trying to query subscription purchases");
                    }
                } else if (purchasesResult.c() == 0) {
                    Logger.verbose(LOG_TAG, "Skipped subscription purchases query since they are not supported");
                } else {
                    Logger.debug(LOG_TAG, "queryPurchases() got an error response code: " +
                            purchasesResult.c());
                }
                processPurchaseResult(purchasesResult);
            }
        });
    }

    /**
     * Once connected, requests details for skuList under skuType. On code 0 with a non-null list,
     * each entry is cached under details.n() and replaces any earlier entry. callback then gets
     * the raw result and list whatever the code.
     */
    public void querySkuDetails(final String skuType, final List<String> skuList, final s_2 callback) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                r_2.a params = r_2.c();
                params.b(skuList)
                        .c(skuType);

                billingClient.k(params.a(),
                        new s_2() {

                            @Override
                            public void c(h_2 result, List<q_2> list) {
                                if (result.b() == 0 && list != null) {
                                    synchronized (skuDetailsMap) {
                                        for (q_2 details : list) {
                                            Logger.debug(LOG_TAG, "querySkuDetailsResult: " + details);
                                            skuDetailsMap.put(details.n(), details);
                                        }
                                    }
                                }
                                callback.c(result, list);
                            }
                        });
            }
        });
    }

    /**
     * Only code 0 sets connected and runs onSetupFinished, which may be null. Every code is stored
     * in responseCode, which isReady and launchPurchaseFlow read. b() clears connected, so the
     * next runWhenConnected call sets up again.
     */
    public void startSetup(final Runnable onSetupFinished) {
        billingClient.l(new f_2() {
            @Override
            public void a(h_2 result) {
                int responseCode = result.b();
                Logger.debug(LOG_TAG, "Setup finished. Response code: " + responseCode);

                if (responseCode == 0) {
                    connected = true;
                    if (onSetupFinished != null) {
                        onSetupFinished.run();
                    }
                }

                // Assigned after onSetupFinished runs, so during the first setup's runnable
                // isReady() is still false and launchPurchaseFlow refuses.
                BillingManager.this.responseCode = responseCode;
            }

            @Override
            public void b() {
                // 服务被强制关闭
                connected = false;
            }
        });
    }

    /**
     * Handles a result code and purchase list. processPurchaseResult also calls it directly with a
     * code-0 result.
     */
    @Override
    public void d(h_2 result, @Nullable List<m_2> purchases) {
        int responseCode = result.b();
        // Fires for every code, including 0, before any purchase is handled.
        this.listener.onFailure(responseCode);
        // Code 0 with a null list skips both branches below and is only logged as an unknown code.
        if (responseCode == 0 && purchases != null) {
            for (m_2 purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            Logger.debug(LOG_TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            // Uses the activity given to the constructor as the toast context.
            Toast.makeText(activity, "Canceled", Toast.LENGTH_SHORT).show();
        } else {
            Logger.debug(LOG_TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode + result.a());
        }
    }

    /**
     * Asks the client on every call because the answer is not cached. billingClient must not be
     * null.
     */
    public boolean areSubscriptionsSupported() {
        h_2 billingResult
                = billingClient.d("subscriptions");
        if (billingResult.b() != 0) {
            Logger.debug(LOG_TAG, "areSubscriptionsSupported() got an error response: " + billingResult.b());
        }
        return billingResult.b() == 0;
    }

    /**
     * 防止重复消耗
     */
    public void consume(final String token, final String sku) {
        // A token already in the set returns before any request, so consume("t1", s) called twice
        // sends one request and produces one onConsumed callback.
        if (scheduledTokens == null) {
            scheduledTokens = new HashSet<>();
        } else if (scheduledTokens.contains(token)) {
            Logger.verbose(LOG_TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        // The token is marked before connecting, so if setup fails it stays marked and later calls
        // with it are skipped.
        scheduledTokens.add(token);

        final j_2 consumeListener = new j_2() {
            @Override
            public void h(h_2 billingResult, String outToken) {
                // Passes on the token returned by the client with its result code; success and
                // failure both reach onConsumed.
                listener.onConsumed(outToken, billingResult.b());
            }
        };

        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                i_2.a params = i_2.b();
                params.b(token);
                billingClient.b(params.a(), consumeListener);
            }
        });
    }

    /** Clean resources */
    public void destroy() {
        Logger.debug(LOG_TAG, "Destroying the manager.");

        // Only a client for which e() returns true is closed and set to null; otherwise the
        // reference is kept.
        if (billingClient != null && billingClient.e()) {
            billingClient.c();
            billingClient = null;
        }
    }

    /**
     * -1 until the first setup callback, then the code from the most recent setup.
     */
    public int getResponseCode() {
        return this.responseCode;
    }

    public Context getContext() {
        return this.activity;
    }

    /**
     * Reads product.i() from the cache. An id without cached details returns "" rather than null.
     */
    public String getSkuPrice(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                q_2 product = skuDetailsMap.get(skuId);
                if (product != null) {
                    return product.i();
                }
            }
        }
        return "";
    }

    /**
     * Same cache lookup as getSkuPrice, but reads k(), the value reportRevenue also puts in its
     * analytics label.
     */
    public String getSkuTitle(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                q_2 product = skuDetailsMap.get(skuId);
                if (product != null) {
                    return product.k();
                }
            }
        }
        return "";
    }

    /**
     * Null for any id that querySkuDetails has not cached yet.
     */
    public q_2 getSkuDetails(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                return skuDetailsMap.get(skuId);
            }
        }
        return null;
    }

    /**
     * Reads the stored setup code rather than connected, so it stays true after a disconnect until
     * a later setup stores another code.
     */
    boolean isReady() {
        return responseCode == 0;
    }

    /**
     * With cached details, q() equal to "subs" decides. With none, the prefix decides: "subs_dy3"
     * counts as a subscription and "iap_x" does not.
     */
    public boolean isSubscription(m_2 purchase) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(purchase.j())) {
                return TextUtils.equals(skuDetailsMap.get(purchase.j()).q(), "subs");
            } else {
                return purchase.j().startsWith(BillingConfig.SUBS_PREFIX);
            }
        }
    }

    /**
     * Applies the same rule as isSubscription to a bare id.
     */
    public boolean isSubscriptionSku(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                return TextUtils.equals(skuDetailsMap.get(skuId).q(), "subs");
            } else {
                return skuId.startsWith(BillingConfig.SUBS_PREFIX);
            }
        }
    }

    /**
     * Returns false without calling the client until a setup has reported 0. True reflects only
     * the code the launch call returned, not a finished purchase.
     */
    public boolean launchPurchaseFlow(q_2 sku) {
        if (!isReady()) {
            return false;
        }
        g_2 params = g_2.h()
                .f(sku)
                .a();
        h_2 responseCode = billingClient.f(activity, params);
        return responseCode.b() == 0;
    }

    /**
     * Unknown ids return false, so querySkuDetails must have cached the SKU first. The launch
     * happens while the map lock is held.
     */
    public boolean buySku(String sku) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(sku)) {
                return false;
            }
            return launchPurchaseFlow(skuDetailsMap.get(sku));
        }
    }

    /** Query the purchase history of the given SKU type */
    public void queryPurchaseHistory(final String skuType) {
        // Skips "subs" history when subscriptions are unsupported. On code 0, each record becomes
        // a purchase built from record.b() and record.e(), and the list goes through
        // processPurchaseResult like an inventory result. Non-zero codes and exceptions thrown in
        // the callback end without any listener call.
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // 订阅服务可能不存在
                if (skuType.equals("subs") && !areSubscriptionsSupported()) {
                    return;
                }

                billingClient.i(skuType, new o_2() {
                    @Override
                    public void f(h_2 responseCode, List<n_2> historyRecords) {
                        try {
                            if (responseCode.b() == 0) {
                                List<m_2> purchases = new ArrayList<>();
                                for (n_2 record : historyRecords) {
                                    purchases.add(new m_2(record.b(), record.e()));
                                }
                                m_2.b_2 purchasesResult = new m_2.b_2(responseCode, purchases);
                                Logger.debug(LOG_TAG, "onPurchaseHistoryResponse: " + responseCode + " list = " + purchasesResult.b());
                                processPurchaseResult(purchasesResult);
                            } else {
                                String.format("queryPurchaseHistoryAsync responseCode %d: %s",
                                        responseCode.b(), responseCode.a());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    // 初始化
    public BillingManager(final Activity activity, BillingEventListener listener) {
        // Stores activity and listener before building the client, so callbacks find them set.
        // onQueryComplete fires only after this first setup succeeds, not after reconnects started
        // by runWhenConnected.
        Logger.debug(LOG_TAG, "Creating Billing client.");
        this.activity = activity;
        this.listener = listener;
        billingClient = com.android.billingclient.api.d_2.h(activity)
                .b()
                .c(this)
                .a();
        Logger.debug(LOG_TAG, "Starting setup.");
        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        startSetup(new Runnable() {
            @Override
            public void run() {
                listener.onQueryComplete();
                Logger.debug(LOG_TAG, "Setup successful. Querying inventory.");
            }
        });
    }

}
