package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad manager (stubs/, not the real library): only its version getter.
 */
public class TTAdManager {

    public String getSDKVersion() {
        return "stand-in";
    }
}
