/**
 * Stand-in for the Fyber Marketplace SDK's version getter (stubs/, not the real library): reports the stand-in's version.
 */
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {

    public static String getVersion() {
        return "stand-in";
    }
}
