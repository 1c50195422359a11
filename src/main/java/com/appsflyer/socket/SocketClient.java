/*
 * Owns the one OkHttp WebSocket to the game server. start builds the client, open and close
 * replace or drop the socket, and the listener callbacks move SocketManager between CONNECTING,
 * CONNECTED and DISCONNECTED. onOpen, onClosed and onFailure are ignored when they come from a
 * socket that is no longer current, so an old socket cannot change the state of a newer link.
 * Incoming text becomes a ServerMessage posted through the handler, and send writes Gson JSON only
 * while the state is CONNECTED.
 */
package com.appsflyer.socket;

import androidx.annotation.Nullable;

import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;
import com.appsflyer.events.AppContextHolder;

import event.EventBus;
import event.EventType;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.ServerMessage;

/**
 * The WebSocket to the game server: sends the SDK's requests as JSON and posts each text the server
 * sends as a SERVER_MESSAGE on the main thread.
 */
public class SocketClient extends WebSocketListener {

    private static final String TAG = "appsflyer_SocketClient";
    private static final SocketClient instance = new SocketClient();

    private OkHttpClient client;
    private volatile WebSocket webSocket;

    public static SocketClient getInstance() {
        return instance;
    }

    /**
     * Must run before open, which uses client without a null check. Repeated calls keep the first
     * client, and its 30-second ping lets OkHttp detect a dead link.
     */
    public synchronized void start() {
        if (client == null) {
            client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
        }
    }

    synchronized void open(String url) {
        // The new socket becomes current at once, so an onOpen from any earlier socket no longer
        // matches.
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    synchronized void close() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            // Once the field is null, the onClosed for this socket fails the check in onLost, so
            // the caller sets the state itself, as pause does.
            webSocket = null;
        }
    }

    /**
     * Sends the object as JSON; true when the open link accepted it.
     */
    public boolean send(Object object) {
        // Reads the volatile field once, so the null check and the send use the same socket
        // without taking the lock.
        WebSocket socket = webSocket;
        if (socket == null || SocketManager.getInstance().getState() != SocketManager.SocketState.CONNECTED) {
            return false;
        }
        // OkHttp's send returns false when the message cannot be queued, for example while the
        // socket is closing.
        return socket.send(GameSdk.getGson().n(object));
    }

    private synchronized boolean isCurrent(WebSocket socket) {
        return socket == webSocket;
    }

    private void onLost(WebSocket socket) {
        synchronized (this) {
            // Only the current socket may clear the field and report DISCONNECTED. setState runs
            // after this lock is released, which keeps the lock order of SocketManager.connect:
            // that method holds SocketManager's lock and then takes this one in open.
            if (socket != webSocket) {
                return;
            }
            webSocket = null;
        }
        SocketManager.getInstance().setState(SocketManager.SocketState.DISCONNECTED);
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        // An open from a replaced socket is ignored, so an old link cannot mark the state
        // CONNECTED.
        if (isCurrent(socket)) {
            SocketManager.getInstance().setState(SocketManager.SocketState.CONNECTED);
        }
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        // Text that is not a JSON object is logged and dropped. A missing type or body becomes an
        // empty string through optString.
        final ServerMessage message = new ServerMessage();
        try {
            JSONObject json = new JSONObject(text);
            message.type = json.optString("type");
            message.body = json.optString("body");
        } catch (JSONException e) {
            LogTools.d(TAG, "not a message: " + text);
            return;
        }
        // Posting to the handler runs listeners on its thread rather than OkHttp's reader thread.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventBus.getInstance().post(EventType.SERVER_MESSAGE, message);
            }
        });
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        // Answers the server's close with the normal code 1000, and onClosed then reports the
        // loss.
        socket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        onLost(socket);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, @Nullable Response response) {
        LogTools.d(TAG, "failure: " + t);
        // A failure ends the socket the same way a completed close does.
        onLost(socket);
    }
}
