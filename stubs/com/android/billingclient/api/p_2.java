package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing's PurchasesUpdatedListener (stubs/, not the real library).
 */
public interface p_2 {
    void d(h_2 billingResult, List<m_2> purchases);
}
