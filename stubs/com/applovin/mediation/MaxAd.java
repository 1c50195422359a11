/**
 * Stand-in for an AppLovin MAX ad (stubs/, not the real library).
 */
package com.applovin.mediation;

public class MaxAd {
}
