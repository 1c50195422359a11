/**
 * Stand-in for the AppLovin SDK settings (stubs/, not the real library): keeps the verbose-logging flag.
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {

    private boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
