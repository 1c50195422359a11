/**
 * Stand-in for the Chartboost SDK's version getter (stubs/, not the real library): reports the stand-in's version.
 */
package com.chartboost.sdk;

public class Chartboost {

    public static String getSDKVersion() {
        return "stand-in";
    }
}
