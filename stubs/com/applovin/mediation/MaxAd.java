package com.applovin.mediation;

/**
 * Stand-in for an AppLovin MAX ad (stubs/, not the real library).
 */
public class MaxAd {
}
