package com.adjust.sdk;

import android.content.Context;

/**
 * Stand-in for the Adjust SDK's AdjustConfig (stubs/, not the real library): holds the app token, the
 * environment, the log level and the attribution listener.
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public final Context context;
    public final String appToken;
    public final String environment;
    public LogLevel logLevel = LogLevel.INFO;
    OnAttributionChangedListener onAttributionChangedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener onAttributionChangedListener) {
        this.onAttributionChangedListener = onAttributionChangedListener;
    }
}
