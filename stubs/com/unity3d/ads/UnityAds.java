package com.unity3d.ads;

/**
 * Stand-in for the Unity Ads SDK's version getter (stubs/, not the real library): no network code behind it.
 */
public class UnityAds {

    public static String getVersion() {
        return "stand-in";
    }
}
