/*
 * Keeps one shared enabled flag that setEnabled changes. error writes to the Android error log
 * only while the flag is true.
 */
package app.lifecycle;

import android.util.Log;

class Logger {
    /**
     * Starts true and stays true until setEnabled is called, as BillingSdk.init does.
     */
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void debug(String TAG, String msg) {
        if (!enabled) {
        }
    }

    public static void verbose(String TAG, String msg) {
        if (!enabled) {
        }
    }

    public static void error(String TAG, String msg) {
        if (!enabled) {
            return;
        }
        Log.e(TAG, msg);
    }
}
