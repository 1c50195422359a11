/*
 * Static wrappers over one private SharedPreferences file named after the package and created on
 * first use. Writes use commit(), so they block until stored. Every accessor does nothing, or
 * returns the given default, when the context is null.
 */
package com.appsflyer.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("ApplySharedPref")
public class PrefsHelper {
    private static SharedPreferences prefs;

    public static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Only the first context passed decides the file, and later calls reuse the cached instance.
     * synchronized keeps two first calls from creating it twice.
     */
    private synchronized static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + ".android_core", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) return;
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) return;
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static long getLong(Context context, String key, long v) {
        if (context == null) return v;
        return getPrefs(context).getLong(key, v);
    }

    public static String getString(Context context, String key, String v) {
        if (context == null) return v;
        return getPrefs(context).getString(key, v);
    }
}
