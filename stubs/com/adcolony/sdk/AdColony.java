/**
 * Stand-in for the AdColony SDK's version getter (stubs/, not the real library): reports the stand-in's version.
 */
package com.adcolony.sdk;

public class AdColony {

    public static String getSDKVersion() {
        return "stand-in";
    }
}
