package com.appsflyer.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Listens for connectivity changes for the life of the process; each change that leaves a network
 * available lets Events reconnect the report socket.
 */
class ConnectivityWatcher extends BroadcastReceiver {

    ConnectivityWatcher(Context context) {
        context.getApplicationContext().registerReceiver(this,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Events.onNetworkConnected();
        }
    }
}
