package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's AdjustEvent (stubs/, not the real library): an event token with optional
 * revenue, currency and order id.
 */
public class AdjustEvent {
    public final String eventToken;
    public Double revenue;
    public String currency;
    public String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
