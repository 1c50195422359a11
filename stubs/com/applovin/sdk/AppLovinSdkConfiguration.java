package com.applovin.sdk;

/**
 * Stand-in for the configuration AppLovin hands to its init listener (stubs/, not the real library).
 */
public class AppLovinSdkConfiguration {
}
