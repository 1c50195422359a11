/*
 * Registered on the application for connectivity broadcasts. Each broadcast that finds a network
 * asks SocketManager to connect, and SocketManager returns at once unless the link is
 * disconnected, not paused and the account is ready.
 */
package com.appsflyer.socket;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.appsflyer.events.NetworkUtils;

/**
 * Connects the link to the game server when the network comes back.
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    public NetworkChangedReceiver(Application application) {
        application.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            SocketManager.getInstance().connect();
        }
    }
}
