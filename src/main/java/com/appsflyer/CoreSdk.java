package com.appsflyer;

import android.app.Application;

import com.appsflyer.events.AppContextHolder;

/**
 * Holds the application for the SDK's classes and whether one of its activities is in front.
 */
public class CoreSdk {

    public static boolean isForeground = false;

    public static void init(Application application) {
        AppContextHolder.setContext(application);
    }
}
