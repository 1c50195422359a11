package com.applovin.mediation;

/**
 * Stand-in for an AppLovin MAX reward (stubs/, not the real library).
 */
public class MaxReward {
}
