/*
 * Imitates the Play Billing client within the process: unlike the real client, which binds to the
 * Play Store service and charges the buyer, it answers from a catalogue a test sets with
 * setCatalog and finishes a purchase only when a test calls completePendingFlow.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play Billing's BillingClient (stubs/, not the real library): a store on this device
 * that answers unpaid. It sells the items a test puts in its catalogue (setCatalog) and owns nothing at
 * first; a purchase flow it starts stays pending until a test's own completePendingFlow() completes it.
 * Answers come on the main looper, as the real client's do. No network, no payment.
 */
public class d_2 {
    private static final int OK = 0;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int FEATURE_NOT_SUPPORTED = -2;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int ITEM_NOT_OWNED = 8;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<String, q_2> catalog = new LinkedHashMap<>();
    private static final Map<String, m_2> owned = new LinkedHashMap<>();
    private static final List<m_2> history = new ArrayList<>();
    private static d_2 pendingClient;
    private static q_2 pendingSku;
    private static String pendingPackage;
    private static int orderCount;

    private final p_2 purchasesListener;
    private boolean connected;

    private d_2(p_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * The context is ignored here, while Play Billing's builder keeps it to reach the store
     * service.
     */
    public static a h(Context context) {
        return new a();
    }

    /**
     * The items the store sells from now on; it forgets what it owned and any pending flow.
     */
    public static synchronized void setCatalog(List<q_2> items) {
        catalog.clear();
        for (q_2 item : items) {
            catalog.put(item.n(), item);
        }
        owned.clear();
        history.clear();
        pendingClient = null;
        pendingSku = null;
    }

    /**
     * The buyer pays for the pending flow: the item becomes owned and the client that started the flow
     * hears of the purchase. Returns false when no flow is pending.
     */
    public static boolean completePendingFlow() {
        final d_2 client;
        final m_2 purchase;
        synchronized (d_2.class) {
            if (pendingClient == null) {
                return false;
            }
            client = pendingClient;
            try {
                orderCount++;
                JSONObject json = new JSONObject();
                json.put("orderId", "GPA.STAND-IN." + orderCount);
                json.put("packageName", pendingPackage);
                json.put("productId", pendingSku.n());
                json.put("purchaseTime", System.currentTimeMillis());
                json.put("purchaseState", 1);
                json.put("purchaseToken", "stand-in-token-" + orderCount);
                json.put("acknowledged", false);
                json.put("autoRenewing", "subs".equals(pendingSku.q()));
                purchase = new m_2(json.toString(), "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            owned.put(purchase.h(), purchase);
            history.add(purchase);
            pendingClient = null;
            pendingSku = null;
        }
        final List<m_2> purchases = new ArrayList<>();
        purchases.add(purchase);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                client.purchasesListener.d(result(OK), purchases);
            }
        });
        return true;
    }

    private static h_2 result(int responseCode) {
        return h_2.c().c(responseCode).a();
    }

    private static String typeOf(m_2 purchase) {
        q_2 item = catalog.get(purchase.j());
        return item == null ? "" : item.q();
    }

    public void l(final f_2 listener) {
        // Connects at once and always reports OK, whereas the real client's setup can fail or take
        // time.
        connected = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(result(OK));
            }
        });
    }

    public void c() {
        connected = false;
    }

    public boolean e() {
        return connected;
    }

    public h_2 d(String feature) {
        // Only subscriptions is reported as supported, whatever the store on the device offers.
        return result("subscriptions".equals(feature) ? OK : FEATURE_NOT_SUPPORTED);
    }

    public void k(r_2 params, final s_2 listener) {
        final List<q_2> found = new ArrayList<>();
        synchronized (d_2.class) {
            for (String sku : params.skus) {
                q_2 item = catalog.get(sku);
                if (item != null && item.q().equals(params.skuType)) {
                    found.add(item);
                }
            }
        }
        final int code = connected ? OK : SERVICE_DISCONNECTED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.c(result(code), code == OK ? found : null);
            }
        });
    }

    public h_2 f(Activity activity, g_2 params) {
        if (!connected) {
            return result(SERVICE_DISCONNECTED);
        }
        synchronized (d_2.class) {
            if (params.skuDetails == null || !catalog.containsKey(params.skuDetails.n())) {
                return result(ITEM_UNAVAILABLE);
            }
            pendingClient = this;
            pendingSku = params.skuDetails;
            pendingPackage = activity.getPackageName();
        }
        return result(OK);
    }

    public void b(i_2 params, final j_2 listener) {
        final String token = params.purchaseToken;
        final int code;
        synchronized (d_2.class) {
            m_2 purchase = owned.get(token);
            if (purchase != null && !"subs".equals(typeOf(purchase))) {
                owned.remove(token);
                code = OK;
            } else {
                code = ITEM_NOT_OWNED;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.h(result(code), token);
            }
        });
    }

    public void a(b_2 params, final c_2 listener) {
        int code = ITEM_NOT_OWNED;
        synchronized (d_2.class) {
            m_2 purchase = owned.get(params.purchaseToken);
            if (purchase != null) {
                try {
                    JSONObject json = new JSONObject(purchase.d());
                    json.put("acknowledged", true);
                    owned.put(params.purchaseToken, new m_2(json.toString(), purchase.i()));
                    code = OK;
                } catch (JSONException e) {
                    code = ITEM_NOT_OWNED;
                }
            }
        }
        final int responseCode = code;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.e(result(responseCode));
            }
        });
    }

    public m_2.b_2 j(String skuType) {
        List<m_2> purchases = new ArrayList<>();
        synchronized (d_2.class) {
            for (m_2 purchase : owned.values()) {
                if (typeOf(purchase).equals(skuType)) {
                    purchases.add(purchase);
                }
            }
        }
        return new m_2.b_2(result(connected ? OK : SERVICE_DISCONNECTED), purchases);
    }

    public void i(String skuType, final o_2 listener) {
        final List<n_2> records = new ArrayList<>();
        synchronized (d_2.class) {
            for (m_2 purchase : history) {
                if (typeOf(purchase).equals(skuType)) {
                    records.add(new n_2(purchase.d(), purchase.i()));
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.f(result(OK), records);
            }
        });
    }

    public static final class a {
        private p_2 listener;

        public a b() {
            return this;
        }

        public a c(p_2 listener) {
            this.listener = listener;
            return this;
        }

        public d_2 a() {
            return new d_2(listener);
        }
    }
}
