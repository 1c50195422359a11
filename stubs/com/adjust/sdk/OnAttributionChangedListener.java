package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's OnAttributionChangedListener (stubs/, not the real library).
 */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
