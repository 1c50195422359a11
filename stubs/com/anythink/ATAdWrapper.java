/**
 * Stand-in base of the AnyThink wrappers around AppLovin MAX ad objects (stubs/, not the real library).
 * There is no network: loadAd only starts a load, and a run finishes it with completeLoad or failLoad;
 * a shown ad is then clicked or closed by the run, and every step reaches the listener the code set.
 */
package com.anythink;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public abstract class ATAdWrapper<L extends MaxAdListener> {

    protected final String unitId;
    protected final MaxAd ad = new MaxAd();
    protected L listener;
    private boolean loading;
    private boolean ready;
    protected boolean showing;

    protected ATAdWrapper(String unitId) {
        this.unitId = unitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loading = true;
    }

    public boolean isReady() {
        return ready;
    }

    /** True while a load has started and no result has come back for it. */
    public boolean isLoading() {
        return loading;
    }

    /** The pending load gets an ad. */
    public void completeLoad() {
        if (!loading) {
            return;
        }
        loading = false;
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
        onReady();
    }

    /** The pending load fails with the given reason. */
    public void failLoad(String info) {
        if (!loading) {
            return;
        }
        loading = false;
        if (listener != null) {
            listener.onAdLoadFailed(unitId, new MaxError(info));
        }
    }

    /** The user taps the ad on screen. */
    public void click() {
        if (showing && listener != null) {
            listener.onAdClicked(ad);
        }
    }

    /** The user closes the ad on screen. */
    public void close() {
        if (!showing) {
            return;
        }
        showing = false;
        if (listener != null) {
            listener.onAdHidden(ad);
        }
    }

    protected void display() {
        showing = true;
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
    }

    protected void consume() {
        ready = false;
    }

    protected void onReady() {
    }
}
