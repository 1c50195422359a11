/**
 * Stand-in for the Tapjoy SDK's version getter (stubs/, not the real library): reports the stand-in's version.
 */
package com.tapjoy;

public class Tapjoy {

    public static String getVersion() {
        return "stand-in";
    }
}
