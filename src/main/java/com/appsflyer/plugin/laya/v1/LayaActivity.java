/*
 * Forwards each Activity lifecycle callback to the shared AppsFlyerPluginCore singleton, calling
 * the superclass first. onCreate initialises the core with this activity, a new ConversionListener
 * and null, and only then reports creation.
 */
package com.appsflyer.plugin.laya.v1;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.appsflyer.plugin.AppsFlyerPluginCore;

import laya.ConversionListener;

public class LayaActivity extends Activity {

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onActivityCreated so the core is set up before it receives its first
        // lifecycle report.
        AppsFlyerPluginCore.getInstance().init(this, new ConversionListener(), null);
        AppsFlyerPluginCore.getInstance().onActivityCreated(this, savedInstanceState);
    }

    protected void onDestroy() {
        super.onDestroy();
        AppsFlyerPluginCore.getInstance().onActivityDestroyed(this);
    }

    protected void onPause() {
        super.onPause();
        AppsFlyerPluginCore.getInstance().onActivityPaused(this);
    }

    protected void onResume() {
        super.onResume();
        AppsFlyerPluginCore.getInstance().onActivityResumed(this);
    }

    protected void onStart() {
        super.onStart();
        AppsFlyerPluginCore.getInstance().onActivityStarted(this);
    }

    protected void onStop() {
        super.onStop();
        AppsFlyerPluginCore.getInstance().onActivityStopped(this);
    }
}
