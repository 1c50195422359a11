/*
 * Runs the one-time startup of the whole SDK. It sets up core state and logging, then registers an
 * attribution listener with AdjustSdk before starting Adjust, so attribution changes reach
 * AttributionManager. It then starts the Umeng wrapper, mediation (only if the parsed unit-id map
 * is present), the socket, report, session and service managers and a network-change receiver.
 * Finally it logs an event. A static flag makes every call after the first return at once.
 */
package com.appsflyer;

import android.app.Application;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.events.Events;
import com.appsflyer.socket.NetworkChangedReceiver;
import com.appsflyer.socket.SocketClient;
import com.appsflyer.socket.SocketManager;
import com.appsflyer.socket.SocketWatcher;

import java.util.HashMap;
import java.util.Map;

import app.core.AttributionManager;
import event.EventBus;
import app.ads.AccountManager;
import app.ads.ReportManager;
import core.ServiceManager;
import core.SessionManager;
import codec.StringDecoder;
import json.JsonCodec;
import app.device.AppHelper;

public class GameSdk {

    private static String TAG = "";
    /**
     * A single shared codec, returned by getGson.
     */
    final private static JsonCodec GSON;
    private static boolean INITED;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        GSON = new JsonCodec();
        INITED = false;
    }

    public static JsonCodec getGson() {
        return GSON;
    }

    /**
     * Fills the Umeng key and Adjust token with values from StringDecoder.
     */
    public static void init(Application application, boolean isDebug) {
        init(application, isDebug, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static void init(Application application, boolean isDebug, String umengAppKey, String adjustId) {
        // The flag is set before any work, so a repeated call returns immediately, even if an
        // earlier call threw partway through.
        if (INITED) {
            return;
        }
        INITED = true;
        CoreSdk.init(application);
        Events.setLogDebug(isDebug);
        StringDecoder.decode(new byte[]{}, "");
        JsonCodec.setOption(StringDecoder.decode(new byte[]{}, ""), false);

        EventBus.getInstance().start();
        // Registered before AdjustSdk.init on a later line, so callbacks arriving once Adjust
        // starts are already forwarded.
        AdjustSdk.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                AttributionManager.getInstance().reportStuffTurn();
            }
        });
        Events.init(application);
        // Only a logged-in state is pushed to Events here.
        if (AccountManager.getInstance().isLoggedIn()) {
            Events.onLoginStateChanged(true);
        }

        AdjustSdk.init(application, adjustId);
        PublishSdk.init(application, umengAppKey);
        // A null parse result skips mediation entirely and only logs an error.
        final Map<String, String> parseJsonToMap = AppHelper.parseJsonToMap(StringDecoder.decode(new byte[]{}, ""));
        if (parseJsonToMap != null) {
            MediationSdk.init(application, parseJsonToMap);
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        SocketClient.getInstance().start();
        ReportManager.getInstance().send();
        SocketManager.getInstance().connect();
        SocketWatcher.getInstance().start();
        SessionManager.getInstance().startNewSession();
        ServiceManager.getInstance().start();
        // The receiver instance is not stored here.
        new NetworkChangedReceiver(application);

        LogTools.v(TAG, StringDecoder.decode(new byte[]{}, "") + AppHelper.getMetaDataString(application, StringDecoder.decode(new byte[]{}, "")));

        final HashMap<String, Object> map = new HashMap<String, Object>() {
            {
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        };
        Events.log(StringDecoder.decode(new byte[]{}, ""), map);
    }
}
