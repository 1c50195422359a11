package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Cocos2d-x's game activity (stubs/, not the real library): the GL thread is the main looper
 * here, so a task queued for it runs on the next turn of that looper.
 */
public class Cocos2dxActivity extends Activity {

    private final Handler glThread = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
