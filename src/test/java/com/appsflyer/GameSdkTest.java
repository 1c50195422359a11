/*
 * Exercises GameSdk.init against loopback game and report servers. A stored login must lead to an
 * install report, invite-code and stuff-turn plugin calls, and a socket link carrying messages
 * both ways. The link must reconnect after resume, after a network change and on a timed retry.
 * The plugin is replaced by a dynamic proxy that logs "method:firstArgument", and an EventBus
 * recorder keeps server messages as objects and other events as "TYPE:data". Work crosses between
 * server threads and the main looper, so awaitMain pumps the looper and polls instead of asserting
 * at once.
 */
package com.appsflyer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.ads.AccountManager;
import app.core.AttributionManager;
import app.core.SessionInfo;

import com.appsflyer.adjust.AppState;
import com.appsflyer.events.Events;
import com.appsflyer.plugin.AppsFlyerCallPluginApi;
import com.appsflyer.plugin.CachingCallPluginApi;
import com.appsflyer.socket.SocketClient;
import com.appsflyer.socket.SocketManager;

import event.EventBus;
import event.EventListener;
import event.EventType;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import loopback.GameServer;
import loopback.ReportServer;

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
        // 500 rounds with a 10 ms sleep give the 5 s bound, and the looper is idled each round so
        // that posted callbacks run.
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
        ReportServer reports = new ReportServer();
        server.forward(reports.dispatcher());
        server.start();
        try {
            server.setEventToken("level_up", "tok1");
            // other tests in this sandbox may have set the stuff turn already: the reply turns it over
            boolean stuff = !AttributionManager.getInstance().stuffEnabled;
            server.setStuffEnabled(stuff);
            server.setInviteCode("INV42");
            server.addProduct("gem_pack", false);
            List<String> pluginCalls = Collections.synchronizedList(new ArrayList<>());
            CachingCallPluginApi.getInstance().setDelegate((AppsFlyerCallPluginApi) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[]{AppsFlyerCallPluginApi.class},
                    (proxy, method, args) -> {
                        pluginCalls.add(method.getName() + ":" + args[0]);
                        // Boolean methods answer true, and any other method returns null.
                        return method.getReturnType() == boolean.class ? true : null;
                    }));
            List<Object> posted = Collections.synchronizedList(new ArrayList<>());
            // Server messages are kept whole so their type and body can be read, and other events
            // become strings such as SOCKET_STATE:CONNECTED.
            EventListener recorder = (type, data) -> posted.add(data instanceof ServerMessage ? data : type + ":" + data);
            for (EventType type : new EventType[]{EventType.SERVER_MESSAGE, EventType.SOCKET_STATE, EventType.PUBLISH}) {
                EventBus.getInstance().register(recorder, type);
            }

            // a login stored by an earlier launch
            Application app = RuntimeEnvironment.getApplication();
            Events.init(app);
            // Records uid u1 and the loopback url as the stored login that init will find.
            Events.onLoginSuccess("u1", server.url());
            shadowOf(getMainLooper()).idle();
            // (a link that an earlier test in this sandbox opened has gone with its server)
            assertTrue(awaitMain(() -> SocketManager.getInstance().getState() == SocketManager.SocketState.DISCONNECTED));
            // While disconnected, send reports false.
            assertFalse(SocketClient.getInstance().send("early"));

            GameSdk.init(app, false);

            // Waits up to 5000 ms for the install report, whose uid shows the stored login was
            // used.
            JSONObject install = server.takeInstall(5000);
            assertNotNull(install);
            assertEquals("u1", install.getString("uid"));
            assertTrue(awaitMain(() -> pluginCalls.contains("onInviteCode:INV42")));
            assertTrue(server.awaitLink(5000));
            assertTrue(AccountManager.getInstance().isReady());
            assertEquals("u1", SessionInfo.getInstance().getUserId());
            // the token's own field name is a hidden string, so the key arrives with no token
            assertTrue(AppState.getParams().containsKey("level_up"));
            assertNull(AppState.getParams().get("level_up"));
            // The plugin receives the reply's stuff value, the opposite of the state read before.
            assertTrue(pluginCalls.contains("onStuffTurnChanged:" + stuff));
            // The PUBLISH event was posted with null data.
            assertTrue(posted.contains("PUBLISH:null"));

            assertTrue(awaitMain(() -> posted.contains("SOCKET_STATE:CONNECTED")));
            // push returns the number of links it reached, one here.
            assertEquals(1, server.push("notice", new JSONObject().put("n", 1)));
            assertTrue(awaitMain(() -> posted.get(posted.size() - 1) instanceof ServerMessage));
            ServerMessage message = (ServerMessage) posted.get(posted.size() - 1);
            assertEquals("notice", message.type);
            assertEquals("{\"n\":1}", message.body);
            assertTrue(SocketClient.getInstance().send(Collections.singletonMap("k", "v")));
            // A map sent over the link arrives as JSON text.
            assertEquals("{\"k\":\"v\"}", server.takeText(5000));

            // the link is closed in the background and opened again on resume
            EventBus.getInstance().post(EventType.PAUSED, null);
            // After PAUSED the link is down, so send fails at once.
            assertFalse(SocketClient.getInstance().send("x"));
            EventBus.getInstance().post(EventType.RESUMED, null);
            assertTrue(server.awaitLink(5000));

            // a dropped link comes back when the network does, and by the watcher's retry
            assertTrue(awaitMain(() -> SocketManager.getInstance().getState() == SocketManager.SocketState.CONNECTED));
            server.closeLinks();
            assertTrue(awaitMain(() -> SocketManager.getInstance().getState() == SocketManager.SocketState.DISCONNECTED));
            // The connectivity broadcast brings the link back without waiting for a timer.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(getMainLooper()).idle();
            assertTrue(server.awaitLink(5000));
            assertTrue(awaitMain(() -> SocketManager.getInstance().getState() == SocketManager.SocketState.CONNECTED));
            server.closeLinks();
            assertTrue(awaitMain(() -> SocketManager.getInstance().getState() == SocketManager.SocketState.DISCONNECTED));
            // With no broadcast, no link comes within 200 ms, and it returns only after 10 s of
            // looper time.
            assertFalse(server.awaitLink(200));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertTrue(server.awaitLink(5000));

            // a second init does nothing: no second report
            GameSdk.init(app, false);
            // No install within 300 ms shows that the second init sent no report.
            assertNull(server.takeInstall(300));

            // with a login stored, init leaves reporting on
            Events.logNormal("after_init", "1", true);
            // The event reaches the report server under u1, showing that reporting stayed on.
            assertTrue(awaitMain(() -> reports.events("u1").toString().contains("after_init")));
        } finally {
            // Runs in finally so that the servers stop even when an assertion fails.
            server.shutdown();
        }
    }
}
