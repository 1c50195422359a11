package com.chartboost.sdk;

/**
 * Stand-in for the Chartboost SDK's version getter (stubs/, not the real library): no network code behind it.
 */
public class Chartboost {

    public static String getSDKVersion() {
        return "stand-in";
    }
}
