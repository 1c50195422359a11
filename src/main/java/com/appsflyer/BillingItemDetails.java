/*
 * Product details, all held as strings, that the host gets from onBillingIapItemDetails and
 * onBillingSubscribeItemDetails.
 */
package com.appsflyer;

public class BillingItemDetails {
    public String id;
    public String price;
    public String originalPrice;
    public String type;
}
