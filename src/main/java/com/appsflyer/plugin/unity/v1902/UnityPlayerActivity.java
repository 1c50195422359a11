/*
 * Hosts a Unity player as the full-screen view, passing Android lifecycle, input, focus and memory
 * events to it and reporting lifecycle changes to the AppsFlyerPluginCore singleton. onCreate
 * builds the player, shows it and hands it to the core with a UnityConversionListener. If onCreate
 * returns early, the player field stays null, so most callbacks check it before use. Lifecycle
 * callbacks call the superclass, then the player, then the core.
 */
package com.appsflyer.plugin.unity.v1902;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.unity3d.player.UnityPlayer;

import unity.UnityConversionListener;
import codec.StringDecoder;

public class UnityPlayerActivity extends Activity {

    /**
     * Assigned only in onCreate, and stays null for an instance that finished early there.
     */
    protected UnityPlayer mUnityPlayer;

    /**
     * Hook for subclasses to rewrite the string extra read in onCreate. It returns the value
     * unchanged, which is null when the extra is absent.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to the player. Any other action, or any event
        // before the player exists, takes normal dispatch, which leads to onKeyDown and onKeyUp.
        if (event.getAction() != KeyEvent.ACTION_MULTIPLE || this.mUnityPlayer == null) {
            return super.dispatchKeyEvent(event);
        }
        return this.mUnityPlayer.injectEvent(event);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.configurationChanged(newConfig);
        }
    }

    protected void onCreate(Bundle bundle) {
        // Window features must be requested before content is set, so this runs before anything
        // else.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // An instance that is not the task root and was brought to the front logs, finishes and
        // returns before any player or core setup.
        if (!isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            finish();
            return;
        }
        String stringExtra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, ""));
        // The extra is written back into the intent before the player is constructed.
        getIntent().putExtra(StringDecoder.decode(new byte[]{}, ""), updateUnityCommandLineArguments(stringExtra));
        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
        // The core gets the live player here, and init must precede the onActivityCreated report.
        AppsFlyerPluginCore.getInstance().init(this, new UnityConversionListener(), this.mUnityPlayer);
        AppsFlyerPluginCore.getInstance().onActivityCreated(this, bundle);
    }

    protected void onDestroy() {
        // Every failure is swallowed here. If destroy throws, quit is tried instead. If
        // super.onDestroy throws, the core never hears of destruction.
        try {
            if (this.mUnityPlayer != null) {
                try {
                    this.mUnityPlayer.destroy();
                } catch (Exception e) {
                    try {
                        this.mUnityPlayer.quit();
                    } catch (Exception e1) {
                    }
                }
            }
            super.onDestroy();
            AppsFlyerPluginCore.getInstance().onActivityDestroyed(this);
        } catch (Exception e2) {
        }
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        // Returns whatever the player reports for the event; this runs without a null check.
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public void onLowMemory() {
        super.onLowMemory();
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.lowMemory();
        }
    }

    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent before the player is told.
        setIntent(intent);
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.newIntent(intent);
        }
    }

    protected void onPause() {
        super.onPause();
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.pause();
        }
        AppsFlyerPluginCore.getInstance().onActivityPaused(this);
    }

    protected void onResume() {
        super.onResume();
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.resume();
        }
        AppsFlyerPluginCore.getInstance().onActivityResumed(this);
    }

    protected void onStart() {
        super.onStart();
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.start();
        }
        AppsFlyerPluginCore.getInstance().onActivityStarted(this);
    }

    protected void onStop() {
        super.onStop();
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.stop();
        }
        AppsFlyerPluginCore.getInstance().onActivityStopped(this);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches the player's low-memory handling; other levels
        // stop at the superclass.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL && this.mUnityPlayer != null) {
            this.mUnityPlayer.lowMemory();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }
}
