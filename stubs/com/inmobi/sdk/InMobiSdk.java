/**
 * Stand-in for the InMobi SDK's version getter (stubs/, not the real library): reports the stand-in's version.
 */
package com.inmobi.sdk;

public class InMobiSdk {

    public static String getVersion() {
        return "stand-in";
    }
}
