/*
 * Static wrapper over one private SharedPreferences file, named from the package name plus
 * ".android_adjust". The file is opened lazily and cached. Reads return the default and writes do
 * nothing when the Context is null, and each write commits synchronously.
 */
package com.appsflyer.adjust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

@SuppressLint("ApplySharedPref")
public class SharedPrefs {
    private static SharedPreferences sharedPrefs;

    /**
     * 获取SharedPreferences
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        // The first caller's Context decides which file is cached, and later Contexts are ignored.
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences(context.getPackageName() + ".android_adjust", Context.MODE_PRIVATE);
        }

        return sharedPrefs;
    }

    public static String getString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        return getPrefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        // commit() blocks until the value is written to disk, which is why the class suppresses
        // the apply() lint warning.
        getPrefs(context).edit().putString(key, value).commit();

    }

    /**
     * Tests the debuggable bit in the application flags. Unlike the other methods, a null context
     * is not guarded here.
     */
    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
}
