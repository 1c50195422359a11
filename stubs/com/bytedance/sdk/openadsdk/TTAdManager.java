/**
 * Stand-in for the Pangle ad manager (stubs/, not the real library): only its version getter.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdManager {

    public String getSDKVersion() {
        return "stand-in";
    }
}
