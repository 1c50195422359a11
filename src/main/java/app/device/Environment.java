/*
 * Keeps one shared map of install facts. refresh overwrites package name, version name, device
 * model, OS release, session user id and network. getValues hands out a copy. Both methods lock
 * the class, so a copy never sees a half-finished refresh.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.core.SessionInfo;

import com.appsflyer.AdjustSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The facts about this install that the game server is told; refresh collects them anew.
 */
public class Environment {
    private static final Map<String, Object> values = new HashMap<>();

    public static synchronized void refresh(Context context) {
        values.put("packageName", context.getPackageName());
        try {
            // If the package lookup fails, the previous versionName, if any, stays in the map.
            values.put("versionName", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        values.put("model", Build.MODEL);
        values.put("osVersion", Build.VERSION.RELEASE);
        values.put("userId", SessionInfo.getInstance().getUserId());
        values.put("network", AdjustSdk.getAdjustNetwork());
    }

    public static synchronized Map<String, Object> getValues() {
        return new HashMap<>(values);
    }
}
