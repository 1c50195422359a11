/**
 * Stand-in for the configuration AppLovin hands to its init listener (stubs/, not the real library).
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
