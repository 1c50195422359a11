/**
 * Stand-in for the AnyThink wrapper of an AppLovin MAX rewarded ad (stubs/, not the real library): one object
 * per unit; a loaded video is shown once, and the run rewards the user and closes it.
 */
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAdWrapper extends ATAdWrapper<MaxRewardedAdListener> {

    private static final Map<String, ATRewardVideoAdWrapper> INSTANCES = new HashMap<>();

    private ATRewardVideoAdWrapper(String unitId) {
        super(unitId);
    }

    public static synchronized ATRewardVideoAdWrapper getInstance(String unitId, Activity activity) {
        ATRewardVideoAdWrapper wrapper = INSTANCES.get(unitId);
        if (wrapper == null) {
            wrapper = new ATRewardVideoAdWrapper(unitId);
            INSTANCES.put(unitId, wrapper);
        }
        return wrapper;
    }

    public void showAd(String placement) {
        if (!isReady()) {
            return;
        }
        consume();
        display();
        if (listener != null) {
            listener.onRewardedVideoStarted(ad);
        }
    }

    /** The video plays to its end and the user earns the reward. */
    public void reward() {
        if (!showing || listener == null) {
            return;
        }
        listener.onRewardedVideoCompleted(ad);
        listener.onUserRewarded(ad, new MaxReward());
    }
}
