package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing's PurchaseHistoryResponseListener (stubs/, not the real library).
 */
public interface o_2 {
    void f(h_2 billingResult, List<n_2> purchaseHistoryRecords);
}
