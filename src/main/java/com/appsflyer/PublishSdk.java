/*
 * Wraps the Umeng analytics SDK. init configures Umeng only when a key is given, using the device
 * locale as the channel, and always resets the stored error hash. onResume and onPause forward
 * Activity lifecycle calls. reportError uses the context saved by PublishState.init, so init must
 * come first.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.appsflyer.events.Events;
import com.appsflyer.publish.PublishPrefs;
import com.appsflyer.publish.PublishState;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

/**
 * 友盟
 */
public class PublishSdk {

    private static final String TAG = "appsflyer_PublishSdk";

    public static void init(Application application, String umengAppKey) {
        final boolean isDebug = PublishPrefs.isLogEnabled(application);
        PublishState.init(application);

        if (null != umengAppKey) {
            String channel = null;
            // The channel is the locale string, such as "en_US"; if any part is missing, the
            // channel stays null.
            if (null != application.getResources() && null != application.getResources().getConfiguration() && null != application.getResources().getConfiguration().locale) {
                channel = application.getResources().getConfiguration().locale.toString();
            }

            // An empty channel is passed as null rather than as an empty string.
            UMConfigure.init(application, umengAppKey, (TextUtils.isEmpty(channel)) ? null : channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setEncryptEnabled(true);
            UMConfigure.setLogEnabled(isDebug);
            MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }
        Events.init(application);
        // Clearing the stored hash at each init lets the first error report after launch go
        // through.
        PublishPrefs.putInt(application, "KEY_REPORT_ERROR", 0);
        Events.log("newbyear_lib_ver", new HashMap<String, Object>() {
            {
                put("name", "publish");
                put("value", "2.0.7");
            }
        });
    }

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void reportError(String str) {
        // Hashes salt plus message and compares it only with the last sent hash. Repeating A, A
        // sends once, but A, B, A sends all three; two messages whose hashes collide suppress each
        // other.
        final int hash = (PublishPrefs.getSalt(PublishState.getContext()) + str).hashCode();
        if (hash != PublishPrefs.getInt(PublishState.getContext(), "KEY_REPORT_ERROR", 0)) {
            MobclickAgent.reportError(PublishState.getContext(), str);
            PublishPrefs.putInt(PublishState.getContext(), "KEY_REPORT_ERROR", hash);
        }
    }
}
