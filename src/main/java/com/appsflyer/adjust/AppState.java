/*
 * Holds process-wide static state: the Application given to setApplication and a string parameter
 * map. setParams replaces the whole map and ignores null, so getParams never returns null.
 */
package com.appsflyer.adjust;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppState {
    private static Application application;
    private static Map<String, String> params = new HashMap<>();
    private static Set<String> paramNames = new HashSet<>();

    public static Map<String, String> getParams() {
        return params;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        AppState.application = application;
    }

    public static void setParams(Map<String, String> params) {
        if (params == null) {
            return;
        }

        AppState.params = params;
    }
}
