package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's BillingClientStateListener (stubs/, not the real library): a is
 * setup finished, b is the service disconnected.
 */
public interface f_2 {
    void a(h_2 billingResult);

    void b();
}
