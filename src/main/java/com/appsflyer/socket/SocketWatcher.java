package com.appsflyer.socket;

import app.ads.AccountManager;
import app.ads.ReportManager;

import com.appsflyer.events.AppContextHolder;

/**
 * Retries the link to the game server every RETRY_INTERVAL while it is not connected, and the
 * install report first while its reply has not arrived (a login during the run).
 */
public class SocketWatcher implements Runnable {

    private static final long RETRY_INTERVAL = 10 * 1000;
    private static final SocketWatcher instance = new SocketWatcher();
    private boolean started = false;

    public static SocketWatcher getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        AppContextHolder.getHandler().postDelayed(this, RETRY_INTERVAL);
    }

    @Override
    public void run() {
        if (!AccountManager.getInstance().isReady()) {
            ReportManager.getInstance().send();
        } else if (SocketManager.getInstance().getState() != SocketManager.SocketState.CONNECTED) {
            SocketManager.getInstance().connect();
        }
        AppContextHolder.getHandler().postDelayed(this, RETRY_INTERVAL);
    }
}
