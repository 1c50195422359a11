package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's LogLevel (stubs/, not the real library).
 */
public enum LogLevel {
    VERBOSE, INFO
}
