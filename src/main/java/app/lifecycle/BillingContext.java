/*
 * Static slots set by BillingSdk and read by BillingManager when it reports purchases and revenue.
 */
package app.lifecycle;

import android.app.Activity;

public class BillingContext {
    public static Activity currentActivity;
    public static String sourceTag = "";
    public static BillingCallback listener;
}
