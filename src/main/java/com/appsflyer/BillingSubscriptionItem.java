/*
 * A subscription entry and its expiry time, listed through onBillingSubscribeUpdated.
 */
package com.appsflyer;

public class BillingSubscriptionItem {
    public String id;
    public long expireTime;
}
