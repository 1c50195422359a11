/*
 * Holds the test product id, the SKU prefixes and a default subscription SKU, plus a check for
 * test builds. BillingManager uses SUBS_PREFIX to classify an SKU as a subscription when it has no
 * cached details for it.
 */
package app.lifecycle;

import android.content.Context;
import android.text.TextUtils;

public final class BillingConfig {
    /**
     * 付费测试商品.
     */
    public static final String TEST_PRODUCT_ID = "android.test.purchased";

    /**
     * 付费SKU前缀.
     */
    public static final String SUBS_PREFIX = "subs_";
    public static final String IAP_PREFIX = "iap_";

    /**
     * 默认的付费SKU.
     */
    public static final String SUBS_DY3_SKU = "subs_dy3";

    /**
     * 是否是【测试】包
     */
    public static boolean isTestApp(Context context) {
        // True only when the running package name exactly matches one of the two fixed names; the
        // comparison is case-sensitive.
        return TextUtils.equals("com.example.kotlin.trivialdrive", context.getPackageName()) ||
                TextUtils.equals("com.tape.luyin", context.getPackageName());
    }
}
