package com.appsflyer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.ads.AccountManager;
import app.core.SessionInfo;

import com.appsflyer.adjust.AppState;
import com.appsflyer.events.Events;
import com.appsflyer.plugin.AppsFlyerCallPluginApi;
import com.appsflyer.plugin.CachingCallPluginApi;
import com.appsflyer.socket.SocketClient;
import com.appsflyer.socket.SocketManager;

import event.EventBus;
import event.EventType;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import loopback.GameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import protocol.ServerMessage;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

    // Runs the main looper until the condition holds, for at most 5 s
    private static boolean awaitMain(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void initWithStoredLoginReachesGameServerAndFillsStore() throws Exception {
        GameServer server = new GameServer();
        server.start();
        try {
            server.setEventToken("level_up", "tok1");
            server.setStuffEnabled(true);
            server.setInviteCode("INV42");
            server.addProduct("gem_pack", false);
            List<String> pluginCalls = Collections.synchronizedList(new ArrayList<>());
            CachingCallPluginApi.getInstance().setDelegate((AppsFlyerCallPluginApi) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[]{AppsFlyerCallPluginApi.class},
                    (proxy, method, args) -> {
                        pluginCalls.add(method.getName() + ":" + args[0]);
                        return method.getReturnType() == boolean.class ? true : null;
                    }));
            List<Object> messages = Collections.synchronizedList(new ArrayList<>());
            EventBus.getInstance().register((type, data) -> messages.add(data), EventType.SERVER_MESSAGE);

            // a login stored by an earlier launch
            Application app = RuntimeEnvironment.getApplication();
            Events.init(app);
            Events.onLoginSuccess("u1", server.url());
            shadowOf(getMainLooper()).idle();
            assertFalse(SocketClient.getInstance().send("early"));

            GameSdk.init(app, false);

            JSONObject install = server.takeInstall(5000);
            assertNotNull(install);
            assertEquals("u1", install.getString("uid"));
            assertTrue(server.awaitLink(5000));
            assertTrue(awaitMain(() -> AccountManager.getInstance().isReady()));
            assertEquals("u1", SessionInfo.getInstance().getUserId());
            // the token's own field name is a hidden string, so the key arrives with no token
            assertTrue(AppState.getParams().containsKey("level_up"));
            assertNull(AppState.getParams().get("level_up"));
            assertTrue(pluginCalls.contains("onStuffTurnChanged:true"));
            assertTrue(pluginCalls.contains("onInviteCode:INV42"));

            assertTrue(awaitMain(() -> SocketManager.getInstance().getState() == SocketManager.SocketState.CONNECTED));
            assertEquals(1, server.push("notice", new JSONObject().put("n", 1)));
            assertTrue(awaitMain(() -> !messages.isEmpty()));
            ServerMessage message = (ServerMessage) messages.get(0);
            assertEquals("notice", message.type);
            assertEquals("{\"n\":1}", message.body);
            assertTrue(SocketClient.getInstance().send(Collections.singletonMap("k", "v")));
            assertEquals("{\"k\":\"v\"}", server.takeText(5000));

            // a second init does nothing: no second report
            GameSdk.init(app, false);
            assertNull(server.takeInstall(300));
        } finally {
            server.shutdown();
        }
    }
}
