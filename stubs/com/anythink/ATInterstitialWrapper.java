/**
 * Stand-in for the AnyThink wrapper of an AppLovin MAX interstitial (stubs/, not the real library): a loaded
 * ad is shown once and stays on screen until the run closes it.
 */
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

import java.util.HashMap;
import java.util.Map;

public class ATInterstitialWrapper extends ATAdWrapper<MaxAdListener> {

    private static final Map<String, ATInterstitialWrapper> CREATED = new HashMap<>();

    public ATInterstitialWrapper(String unitId, Activity activity) {
        super(unitId);
        CREATED.put(unitId, this);
    }

    /** The interstitial last created for the unit, so that a run can drive it. */
    public static ATInterstitialWrapper get(String unitId) {
        return CREATED.get(unitId);
    }

    public void showAd(String placement) {
        if (!isReady()) {
            return;
        }
        consume();
        display();
    }
}
