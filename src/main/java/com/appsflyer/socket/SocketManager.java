package com.appsflyer.socket;

import android.text.TextUtils;

import app.ads.AccountManager;
import app.device.AppHelper;

import com.appsflyer.LogTools;
import com.appsflyer.events.AppContextHolder;

import event.EventBus;
import event.EventType;

/**
 * Keeps the one link to the game server: opens it at the address that Events.onLoginSuccess stored
 * and posts each change of its state as SOCKET_STATE.
 */
public class SocketManager {

    private static final String TAG = "appsflyer_SocketManager";
    private static final SocketManager instance = new SocketManager();

    public enum SocketState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    private volatile SocketState state = SocketState.DISCONNECTED;
    private boolean paused = false;

    public static SocketManager getInstance() {
        return instance;
    }

    public SocketState getState() {
        return state;
    }

    // The link's first use, billing's catalogue, needs the install reply, so it waits for it
    public synchronized void connect() {
        if (paused || state != SocketState.DISCONNECTED || !AccountManager.getInstance().isReady()) {
            return;
        }
        String url = AppHelper.getString(AppContextHolder.getContext(), "KEY_WSS_URL", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LogTools.d(TAG, "connect " + url);
        setState(SocketState.CONNECTING);
        try {
            SocketClient.getInstance().open(url + "/game");
        } catch (Exception e) {
            setState(SocketState.DISCONNECTED);
        }
    }

    // The app went to the background: the link is closed and not retried until resume
    public synchronized void pause() {
        paused = true;
        SocketClient.getInstance().close();
        setState(SocketState.DISCONNECTED);
    }

    public synchronized void resume() {
        paused = false;
        connect();
    }

    synchronized void setState(SocketState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventBus.getInstance().post(EventType.SOCKET_STATE, newState);
            }
        });
    }
}
