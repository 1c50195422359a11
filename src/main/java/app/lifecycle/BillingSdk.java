/*
 * Static entry points over the BillingHelper singleton; most methods delegate to it directly. init
 * must run first because it fills BillingContext with the activity and callback that purchase and
 * BillingManager's revenue reporting read. setSourceTag writes BillingContext directly, and
 * purchase moves its call onto the UI thread.
 */
package app.lifecycle;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.appsflyer.events.Events;

/**
 * SDK 内付费相关
 */
public class BillingSdk {

    public static String getPrice(String sku_id) {
        return BillingHelper.getInstance().getPrice(sku_id);
    }

    public static String getTitle(String sku_id) {
        return BillingHelper.getInstance().getTitle(sku_id);
    }

    /**
     * 初始化
     */
    public static void init(Activity activity, BillingCallback cb) {
        // Logging is switched on only when AppUtils.isDebug reports true. The context fields are
        // set before BillingHelper's init runs, so they are in place by then.
        Logger.setEnabled(AppUtils.isDebug(activity));
        BillingContext.currentActivity = activity;
        BillingContext.listener = cb;
        BillingHelper.getInstance().init(activity);
        // Logs a library-name event; the anonymous ArrayMap subclass fills the map in its instance
        // initializer.
        Events.log("newbyear_lib_ver", new ArrayMap<String, Object>() {
            {
                put("name", "billing");
                put("value", "1.0.16");
            }
        });
    }

    public static boolean isReady() {
        return BillingHelper.getInstance().isReady();
    }

    // 已经购买
    public static boolean isPurchased(final String sku_id) {
        return BillingHelper.getInstance().isPurchased(sku_id);
    }

    // 购买
    public static void purchase(final String sku_id) {
        // Posts to the UI thread of the activity stored by init; before init, currentActivity is
        // null and this call throws.
        BillingContext.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BillingHelper.getInstance().purchase(sku_id);
            }
        });
    }

    public static void connect(Activity activity) {
        BillingHelper.getInstance().connect(activity);
    }

    /**
     * BillingManager.handlePurchase copies this value into each PurchasePayload's uid.
     */
    public static void setSourceTag(String sourceTag) {
        BillingContext.sourceTag = sourceTag;
    }

    public static void disconnect(Activity activity) {
        BillingHelper.getInstance().disconnect(activity);
    }

    // 加载 Sku
    public static void querySkus(String[] iraks, String[] sraks) {
        BillingHelper.getInstance().querySkus(iraks, sraks);
    }

    // 释放
    public static void release() {
        BillingHelper.getInstance().release();
    }
}
