package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for the Fyber Marketplace SDK's version getter (stubs/, not the real library): no network code behind it.
 */
public class InneractiveAdManager {

    public static String getVersion() {
        return "stand-in";
    }
}
