/*
 * Holds the context given to init for getContext; it is null until init runs.
 */
package com.appsflyer.publish;

import android.content.Context;

public class PublishState {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void init(Context context) {
        PublishState.context = context;
    }
}
