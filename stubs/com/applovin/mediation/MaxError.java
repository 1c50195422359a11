/**
 * Stand-in for an AppLovin MAX error (stubs/, not the real library): carries the failure text it was given.
 */
package com.applovin.mediation;

public class MaxError {

    private final String adLoadFailureInfo;

    public MaxError(String adLoadFailureInfo) {
        this.adLoadFailureInfo = adLoadFailureInfo;
    }

    public String getAdLoadFailureInfo() {
        return adLoadFailureInfo;
    }
}
