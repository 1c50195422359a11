/*
 * Keeps ints and a per-install salt in a private preferences file named after the package plus
 * ".android_publish". The file is opened on first use and that handle is reused. Each write
 * commits before returning, and a null context reads back the default without writing.
 */
package com.appsflyer.publish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.adjust.SharedPrefs;

import java.util.UUID;

@SuppressLint("ApplySharedPref")
public class PublishPrefs {
    private static SharedPreferences sharedPrefs;

    private static synchronized SharedPreferences getPrefs(Context context) {
        // Synchronized so that the first caller's context alone picks the file that every later
        // call uses.
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences(context.getPackageName() + ".android_publish", Context.MODE_PRIVATE);
        }

        return sharedPrefs;
    }

    public static int getInt(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putInt(key, value).commit();
    }

    /**
     * A random salt made on first use and kept in the store.
     */
    public static String getSalt(Context context) {
        if (context == null) {
            return "";
        }
        String salt = getPrefs(context).getString("KEY_SALT", null);
        // A salt is written only when none is stored, so later calls return the same value.
        if (salt == null) {
            salt = UUID.randomUUID().toString();
            getPrefs(context).edit().putString("KEY_SALT", salt).commit();
        }
        return salt;
    }

    public static boolean isLogEnabled(Context context) {
        return SharedPrefs.isDebuggable(context);
    }
}
