package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent (stubs/, not the real library): records each call it is
 * given, as the method name followed by its arguments other than the Context, in call order. No network.
 */
public class MobclickAgent {
    private static final List<List<Object>> records = new ArrayList<>();

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static synchronized void record(Object... call) {
        records.add(Arrays.asList(call));
    }

    public static synchronized List<List<Object>> getRecords() {
        return new ArrayList<>(records);
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        record("setScenarioType", type);
    }

    public static void onResume(Context context) {
        record("onResume", context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("onPause", context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent", eventId, label);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        record("onEventValue", eventId, map, du);
    }

    public static void reportError(Context context, String error) {
        record("reportError", error);
    }
}
