/*
 * Process-wide static holder for an application Context, which callers must set, and a Handler
 * bound to the main looper, created when the class loads.
 */
package com.appsflyer.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContextHolder {
    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Handler getHandler() {
        return handler;
    }
}
