package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK settings (stubs/, not the real library): keeps the verbose-logging flag.
 */
public class AppLovinSdkSettings {

    private boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
