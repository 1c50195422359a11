/**
 * Stand-in for an AppLovin MAX reward (stubs/, not the real library).
 */
package com.applovin.mediation;

public class MaxReward {
}
