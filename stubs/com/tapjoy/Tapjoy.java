package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK's version getter (stubs/, not the real library): no network code behind it.
 */
public class Tapjoy {

    public static String getVersion() {
        return "stand-in";
    }
}
