package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's ConsumeResponseListener (stubs/, not the real library).
 */
public interface j_2 {
    void h(h_2 billingResult, String purchaseToken);
}
