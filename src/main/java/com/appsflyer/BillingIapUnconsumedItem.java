/*
 * A purchased item that is not yet consumed, listed to the host through
 * onBillingIapUnconsumedItemUpdated.
 */
package com.appsflyer;

public class BillingIapUnconsumedItem {
    public String id;
    public String orderId;
}
