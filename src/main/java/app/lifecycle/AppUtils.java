/*
 * Reports whether the app is debuggable, as SharedPrefs.isDebuggable answers.
 */
package app.lifecycle;

import android.content.Context;

import com.appsflyer.adjust.SharedPrefs;

class AppUtils {
    public static boolean isDebug(Context context) {
        return SharedPrefs.isDebuggable(context);
    }
}
