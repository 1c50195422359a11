/*
 * Returns the uid saved by onLoginSuccess, or an empty string before one is stored.
 */
package com.appsflyer.events;

public class SDKUtils {
    public static String getUid() {
        return PrefsHelper.getString(AppContextHolder.getContext(), "KEY_UID", "");
    }
}
