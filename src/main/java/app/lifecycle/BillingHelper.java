/*
 * Lazily created singleton around at most one BillingManager. connect creates it once, and
 * disconnect destroys it, so every query first checks for null and falls back to an empty string,
 * false or an immediate callback. Product details load in a chain, in-app items then
 * subscriptions, before the listener hears onProductDetailsLoaded. Owned subscription ids collect
 * in purchasedSkus from onPurchase, under that set's own lock. release empties the set and asks
 * the store for purchases again.
 */
package app.lifecycle;

import android.app.Activity;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.s_2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the one store client (BillingManager) and hands its results to BillingContext.listener.
 */
public class BillingHelper implements BillingManager.BillingEventListener {

    private static final String LOG_TAG = "BillingHelper";

    private static BillingHelper instance;

    /**
     * Null until connect and again after a matching disconnect.
     */
    private BillingManager manager;

    // Subscriptions the store reports as owned
    private final Set<String> purchasedSkus = new HashSet<>();

    public static synchronized BillingHelper getInstance() {
        if (instance == null) {
            instance = new BillingHelper();
        }
        return instance;
    }

    public void init(Activity activity) {
        connect(activity);
    }

    public String getPrice(String skuId) {
        return manager == null ? "" : manager.getSkuPrice(skuId);
    }

    public String getTitle(String skuId) {
        return manager == null ? "" : manager.getSkuTitle(skuId);
    }

    public boolean isReady() {
        return manager != null && manager.isReady();
    }

    public boolean isPurchased(String skuId) {
        synchronized (purchasedSkus) {
            return purchasedSkus.contains(skuId);
        }
    }

    public void purchase(String skuId) {
        // A false result from buySku is only logged, the same as having no manager; the listener
        // is not told.
        if (manager == null || !manager.buySku(skuId)) {
            Logger.error(LOG_TAG, "purchase: cannot start the purchase flow of " + skuId);
        }
    }

    public void connect(Activity activity) {
        // A second connect, even from another activity, keeps the first manager.
        if (manager == null) {
            manager = new BillingManager(activity, this);
        }
    }

    public void disconnect(Activity activity) {
        // A manager whose getContext is not this activity stays in place.
        if (manager != null && manager.getContext() == activity) {
            manager.destroy();
            manager = null;
        }
    }

    // Loads the details of the in-app items, then of the subscriptions, then tells the listener
    public void querySkus(String[] inAppSkus, final String[] subsSkus) {
        querySkuDetails("inapp", inAppSkus, new Runnable() {
            @Override
            public void run() {
                querySkuDetails("subs", subsSkus, new Runnable() {
                    @Override
                    public void run() {
                        BillingContext.listener.onProductDetailsLoaded();
                    }
                });
            }
        });
    }

    private void querySkuDetails(String skuType, String[] skus, final Runnable next) {
        // With no manager or no ids, the step skips straight to next, so the chain still ends in
        // onProductDetailsLoaded. For example, querySkus(null, null) reports the details loaded at
        // once.
        if (manager == null || skus == null || skus.length == 0) {
            next.run();
            return;
        }
        manager.querySkuDetails(skuType, Arrays.asList(skus), new s_2() {
            @Override
            public void c(h_2 result, List<q_2> list) {
                // The callback's arguments are not read; next runs on whatever the store answered.
                next.run();
            }
        });
    }

    // Hands the purchases the store owns to the listener again
    public void release() {
        if (manager != null) {
            // The set is cleared before queryPurchases, so it holds only ids that onPurchase adds
            // from then on.
            synchronized (purchasedSkus) {
                purchasedSkus.clear();
            }
            manager.queryPurchases();
        }
    }

    @Override
    public void onPurchase(m_2 purchase) {
        // Subscriptions are recorded for isPurchased. Everything else, including a purchase
        // arriving while there is no manager, goes to onItemPurchased.
        if (manager != null && manager.isSubscription(purchase)) {
            synchronized (purchasedSkus) {
                purchasedSkus.add(purchase.j());
            }
            BillingContext.listener.onSubscriptionPurchased(purchase.d());
        } else {
            BillingContext.listener.onItemPurchased(purchase.d(), purchase.i());
        }
    }

    @Override
    public void onQueryComplete() {
        Logger.debug(LOG_TAG, "onQueryComplete: the store is ready");
    }

    @Override
    public void onFailure(int responseCode) {
        BillingContext.listener.onBillingStatus(responseCode);
    }

    @Override
    public void onConsumed(String token, int resultCode) {
        Logger.debug(LOG_TAG, "onConsumed: " + token + " result " + resultCode);
    }
}
