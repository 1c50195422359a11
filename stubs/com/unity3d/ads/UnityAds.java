/**
 * Stand-in for the Unity Ads SDK's version getter (stubs/, not the real library): reports the stand-in's version.
 */
package com.unity3d.ads;

public class UnityAds {

    public static String getVersion() {
        return "stand-in";
    }
}
