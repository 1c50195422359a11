package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's AdjustAttribution (stubs/, not the real library): the attributed network.
 */
public class AdjustAttribution {
    public String network;
}
