package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's version getter (stubs/, not the real library): no network code behind it.
 */
public class AdColony {

    public static String getSDKVersion() {
        return "stand-in";
    }
}
