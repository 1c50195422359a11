package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing's SkuDetailsResponseListener (stubs/, not the real library).
 */
public interface s_2 {
    void c(h_2 billingResult, List<q_2> skuDetailsList);
}
