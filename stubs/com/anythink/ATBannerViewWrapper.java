/**
 * Stand-in for the AnyThink wrapper of an AppLovin MAX banner view (stubs/, not the real library): the view is
 * an empty FrameLayout; auto refresh loads an ad when it has none, the ad is displayed once it has loaded and
 * auto refresh runs, and recycle takes the view off the screen.
 */
package com.anythink;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

import java.util.HashMap;
import java.util.Map;

public class ATBannerViewWrapper extends ATAdWrapper<MaxAdViewAdListener> {

    private static final Map<String, ATBannerViewWrapper> CREATED = new HashMap<>();

    private final FrameLayout view;
    private boolean refreshing;

    public ATBannerViewWrapper(String unitId, Activity activity) {
        super(unitId);
        view = new FrameLayout(activity);
        CREATED.put(unitId, this);
    }

    /** The banner last created for the unit, so that a run can drive it. */
    public static ATBannerViewWrapper get(String unitId) {
        return CREATED.get(unitId);
    }

    public View getView() {
        return view;
    }

    public void startAutoRefresh() {
        refreshing = true;
        if (!isReady() && !isLoading()) {
            loadAd();
        }
        onReady();
    }

    public void recycle() {
        refreshing = false;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        close();
    }

    @Override
    protected void onReady() {
        if (refreshing && isReady() && !showing) {
            display();
        }
    }
}
