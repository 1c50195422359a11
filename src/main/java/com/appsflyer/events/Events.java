/*
 * Static facade that checks, wraps and routes analytics calls into one shared ReportSocket. The
 * public log methods first require init to have run, and most also drop an empty event name. Some
 * apply EventFilter. Each wraps its data in a typed BaseEvent and passes it to reportEvent with a
 * type tag ("NORMAL", "AD_EVENT", "USER_EVENT", "USER_STATUS") and a flush flag. init(Application)
 * must come first: it stores the context, registers lifecycle callbacks that flush on background
 * and log launch and play-time events, then creates the socket. onLoginSuccess saves the uid and
 * URLs to preferences and reconnects the socket.
 */
package com.appsflyer.events;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import app.timer.AppTimeTracker;
import app.timer.TimerListener;
import com.appsflyer.AdjustSdk;
import com.appsflyer.LogTools;
import com.umeng.analytics.MobclickAgent;
import event.AdEvent;
import event.BaseEvent;
import event.CustomEvent;
import event.NormalEvent;
import event.UserEvent;
import event.UserStatusEvent;
import filter.EventFilter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Events {

    private static String TAG = "appsflyer_events";

    /**
     * Null until init(Application) creates it. Every entry point checks it and logs an error
     * instead of reporting while it is null.
     */
    private static ReportSocket eventReport;   // 上报连接

    public static void setLogDebug(boolean debug) {
    }

    public static void log(String eventName, Map<String, Object> value) {
        log(eventName, value, false);
    }

    /**
     * The public form always passes filter=true, so caller events go through EventFilter. Internal
     * lifecycle events use the private overload with filter=false.
     */
    public static void log(String eventName, Map<String, Object> value, boolean flush) {
        log(eventName, value, flush, true);
    }

    private static void log(String eventName, Map<String, Object> value, boolean flush, boolean filter) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // EventFilter can reject an event by name and parameters. The check is skipped when filter
        // is false.
        if (filter && !EventFilter.getInstance().allowEvent(eventName, value)) {
            return;
        }

        // Custom map events share the "NORMAL" tag with logNormal events.
        reportEvent("NORMAL", new CustomEvent(eventName, value), flush);
    }

    public static void logAd(String eventName, String network, String location, String adType, String type, double value) {
        logAd(eventName, network, location, adType, type, value, null, null, null, null);
    }

    /**
     * Unlike the other loggers, this path applies no empty-name check and no EventFilter. It uses
     * the two-argument reportEvent, which passes flush=true, so every ad event is sent with flush.
     */
    public static void logAd(String eventName, String network, String location, String adType, String type, double value,
                             String rawData, String policy, String creative, String adUnitId) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        reportEvent("AD_EVENT", new AdEvent(eventName, network, location, adType, type, value, rawData, policy, creative, adUnitId));
    }

    /**
     * The float value widens to double and goes to the full overload, with the four optional
     * fields set to null.
     */
    public static void logAd(String eventName, String network, String location, String adType, String type, float value) {
        logAd(eventName, network, location, adType, type, value, null, null, null, null);
    }

    // 记录普通类型事件
    public static void logNormal(String event, String value) {
        logNormal(event, value, false);
    }

    public static void logNormal(String event, String value, boolean flush) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        if (TextUtils.isEmpty(event)) {
            return;
        }

        // Normal string events use their own filter method, allowNormalEvent, rather than
        // allowEvent.
        if (!EventFilter.getInstance().allowNormalEvent(event, value)) {
            return;
        }

        reportEvent("NORMAL", new NormalEvent(event, value), flush);
    }

    // 记录普通类型json型事件，json 的顶层键值作为事件参数
    public static void logNormalForJson(String eventName, String json) {
        logNormalForJson(eventName, json, false);
    }

    /**
     * Copies only the top-level keys of the parsed object into a map and then calls log, so
     * EventFilter still applies. Nested objects stay as JSON values. Malformed JSON is printed and
     * dropped.
     */
    public static void logNormalForJson(String eventName, String json, boolean flush) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        try {
            JSONObject object = new JSONObject(json);

            Iterator<String> i = object.keys();
            Map<String, Object> map = new HashMap<>();
            while (i.hasNext()) {
                String key = i.next();
                map.put(key, object.get(key));
            }
            // Example: "{}" yields an empty map and nothing is sent, while {"a":1} sends the event
            // with a=1.
            if (!map.isEmpty()) {
                log(eventName, map, flush);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 用户行为数据
    public static void logUserEvent(String eventName, int value) {
        logUserEvent(eventName, value, false);
    }

    public static void logUserEvent(String eventName, int value, boolean flush) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // User events skip EventFilter. After being queued, they are also forwarded by name to
        // AdjustSdk.
        reportEvent("USER_EVENT", new UserEvent(eventName, value), flush);

        trackEvent(eventName);
    }

    // 用户级状态数据
    public static void logUserStatus(String eventName, String value) {
        logUserStatus(eventName, value, false);
    }

    public static void logUserStatus(String eventName, String value, boolean flush) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        reportEvent("USER_STATUS", new UserStatusEvent(eventName, value), flush);

        // 开灯事件同时通过 Adjust 追踪
        if (eventName.endsWith("_turn_on")) {
            trackEvent(eventName);
        }
    }

    public static void onLoginStateChanged(boolean isLogin) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        // Enables the socket on login and disables it on logout.
        eventReport.setEnabled(isLogin);
    }

    public static void init() {
    }

    /**
     * The context is stored on every call, but the setup below runs only while eventReport is
     * null. If socket creation fails, a later call repeats the whole setup, including registering
     * another tracker.
     */
    public static void init(Application application) {
        AppContextHolder.setContext(application);
        if (eventReport == null) {
            // Seeds the last-pause time with now, so a resume within 30 seconds of init does not
            // log a second launch on top of the one sent below.
            PrefsHelper.putLong(AppContextHolder.getContext(), "KEY_APP_PAUSE_TIME", System.currentTimeMillis());
            try {
                // The tracker is registered before the socket exists. Callbacks that reach
                // eventReport therefore check it, or go through log, which tolerates null.
                new AppTimeTracker().initialize(application, new TimerListener() {

                    @Override
                    public void onBackground() {
                        // Moving to the background flushes queued events through onPause.
                        onPause();
                    }
                    @Override
                    public void onForeground() {
                        if (eventReport != null) {
                            eventReport.startHeartbeat();
                        }
                    }

                    @Override
                    public void onSessionEnd(String sessionId, long sessionBaseTimestamp, long duration) {
                        try {
                            // The session duration is cast to int for MobclickAgent.
                            MobclickAgent.onEventValue(AppContextHolder.getContext(), "app_game_time", new HashMap<String, String>(), (int) duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onActivityTime(String sessionId, long sessionBaseTimestamp, String className, long start, long duration) {

                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        try {
                            // Each paused activity refreshes the timestamp, so the gap measured on
                            // resume starts from the most recent pause.
                            PrefsHelper.putLong(AppContextHolder.getContext(), "KEY_APP_PAUSE_TIME", System.currentTimeMillis());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        long lastPauseTime = PrefsHelper.getLong(AppContextHolder.getContext(), "KEY_APP_PAUSE_TIME", 0);
                        long interval = System.currentTimeMillis() - lastPauseTime;

                        // Only a gap over 30000 counts as a new launch. Example: paused at 100000
                        // and resumed at 145000 gives 45000, so app_game_launcher is logged
                        // unfiltered with flush and the timestamp resets to now. A 10000 gap logs
                        // nothing and leaves the timestamp unchanged.
                        if (interval > 30000) {
                            log("app_game_launcher", null, true, false);
                            PrefsHelper.putLong(AppContextHolder.getContext(), "KEY_APP_PAUSE_TIME", System.currentTimeMillis());
                            try {
                                MobclickAgent.onEvent(AppContextHolder.getContext(), "app_game_launcher");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onOnlineReport(String sessionId, long sessionTime, long startTime, long stayTime) {
                        try {
                            MobclickAgent.onEventValue(AppContextHolder.getContext(), "app_game_time_item", new HashMap<String, String>(), (int) (stayTime));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            MobclickAgent.onEvent(AppContextHolder.getContext(), "app_game_time_cnt");
                        } catch (Exception e) {

                        }

                        try {
                            Map<String, Object> map = new HashMap<>();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("session_id", sessionId);
                            jsonObject.put("session_time", sessionTime);
                            jsonObject.put("start_time", startTime);
                            // stayTime is divided by 1000 as a double, so 2500 becomes 2.5.
                            double time = stayTime;
                            time = time / 1000;
                            jsonObject.put("stay_time", time);
                            map.put("session", jsonObject);
                            // Sent with flush and with filter=false, so EventFilter cannot drop
                            // the session record.
                            log("app_game_time", map, true, false);
                        } catch (Exception e) {
                        }

                    }
                });
            } catch (Exception e) {

            }

            try {
                // If construction throws, eventReport stays null and every later log call only
                // prints the init error.
                eventReport = new ReportSocket();
            } catch (Exception e) {

            }

            try {
                // 上报lib 版本
                log("newbyear_lib_ver", new HashMap<String, Object>() {{
                    put("name", "core");
                    put("value", "2.0.63");
                }}, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The first launch event is sent unfiltered and with flush once setup is done.
            log("app_game_launcher", null, true, false);

            try {
                MobclickAgent.onEvent(AppContextHolder.getContext(), "app_game_launcher");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing before init. Otherwise it asks the socket to reset and connect again.
     */
    static void onNetworkConnected() {
        if (eventReport == null) {
            return;
        }

        eventReport.resetAndConnect();
    }

    /**
     * Failures from AdjustSdk are printed and swallowed, so they never interrupt event logging.
     */
    private static void trackEvent(String key) {
        try {
            AdjustSdk.trackEventByInternalKey(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 切换后台调用
    private static void onPause() {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        eventReport.flush();
    }

    private static void onResume() {
        if (eventReport != null) {
            eventReport.onIdle();
        }
    }

    private static void reportEvent(String type, BaseEvent event) {
        reportEvent(type, event, true);
    }

    /**
     * Single funnel into the socket. The two-argument overload defaults flush to true.
     */
    private static void reportEvent(String type, BaseEvent event, boolean flush) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        eventReport.reportEvent(type, event, flush);
    }

    /**
     * 使用此接口上报用户ID并传输上报Url，登录游戏成功后执行。
     *
     * @param uid 用户唯一id
     * @param url 上报url前缀
     */
    public static void onLoginSuccess(final String uid, final String url) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(url)) {
            Log.e(TAG, "uid or urlPrefix is empty");
            return;
        }

        // The work is posted to the shared handler, so the preference writes and the reconnect
        // happen after this method returns, on that handler's thread.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LogTools.v(TAG, "onLoginSuccess called uid: = " + uid + " url: " + url);

                String wssUrl = url;
                if (wssUrl.charAt(wssUrl.length() - 1) == '/') {
                    wssUrl = wssUrl.substring(0, wssUrl.length() - 1);
                }

                PrefsHelper.putString(AppContextHolder.getContext(), "KEY_WSS_URL", wssUrl);

                String buildUrl = wssUrl.replace("wss:", "https:");

                LogTools.v(TAG, "onLoginSuccess called buildUrl: " + buildUrl);

                PrefsHelper.putString(AppContextHolder.getContext(), "KEY_UID", uid);
                PrefsHelper.putString(AppContextHolder.getContext(), "KEY_URL_PREFIX", buildUrl);

                // Reconnect comes after all three preference writes, so the new uid and prefixes
                // are already stored when it runs.
                eventReport.reconnect();
            }
        });
    }

}
