package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Cocos Creator's CocosHelper (stubs/, not the real library): the game thread is the main
 * looper here, so a task queued for it runs on the next turn of that looper.
 */
public class CocosHelper {

    private static final Handler gameThread = new Handler(Looper.getMainLooper());

    public static void runOnGameThread(Runnable runnable) {
        gameThread.post(runnable);
    }
}
