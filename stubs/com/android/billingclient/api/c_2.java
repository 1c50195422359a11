package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (stubs/, not the real library).
 */
public interface c_2 {
    void e(h_2 billingResult);
}
