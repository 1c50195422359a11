package com.inmobi.sdk;

/**
 * Stand-in for the InMobi SDK's version getter (stubs/, not the real library): no network code behind it.
 */
public class InMobiSdk {

    public static String getVersion() {
        return "stand-in";
    }
}
