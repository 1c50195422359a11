/*
 * Robolectric tests for event reporting over a WebSocket: login through Events, queueing and
 * batching in ReportSocket, msgid fetches, resends of rejected events, reconnect backoff, and
 * session timing. Most tests run against a loopback ReportServer that records every message it
 * receives and the events for each uid; one test uses a scripted MockWebServer. Sending happens on
 * other threads, so assertions poll with waitFor, while the main looper is advanced by hand. setUp
 * resets static fields by reflection, and tearDown quits the thread of every ReportSocket and
 * cancels its socket.
 */
package com.appsflyer.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.os.Looper;

import app.timer.AppTimeTracker;
import event.NormalEvent;
import loopback.ReportServer;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * The same uid is used for login and is stored under KEY_UID for sockets the tests open
     * directly.
     */
    private static final String UID = "u1";
    private final ReportServer server = new ReportServer();
    /**
     * Sockets the test built itself; tearDown adds the one Events holds, so each of them is
     * stopped.
     */
    private final List<ReportSocket> opened = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Events, PrefsHelper and AppTimeTracker keep static state across tests in one JVM.
        set(Events.class, null, "eventReport", null);
        set(PrefsHelper.class, null, "prefs", null);
        set(AppTimeTracker.class, null, "initialized", false);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        ReportSocket report = (ReportSocket) get(Events.class, null, "eventReport");
        if (report != null) {
            opened.add(report);
        }
        for (ReportSocket rs : opened) {
            ((HandlerThread) get(ReportSocket.class, rs, "thread")).quit();
            WebSocket socket = (WebSocket) get(ReportSocket.class, rs, "socket");
            // The socket is null when this ReportSocket never connected.
            if (socket != null) {
                socket.cancel();
            }
        }
        set(Events.class, null, "eventReport", null);
        server.shutdown();
    }

    @Test
    public void eventsLoggedAfterLoginArriveWithIdTypeAndData() throws Exception {
        login();
        Events.logNormal("level", "3");
        Events.logUserEvent("purchase", 2);
        Events.logUserStatus("vip", "gold");
        Events.logNormalForJson("stage", "{\"n\":5}");
        Events.logAd("ad_show", "max", "home", "banner", "show", 0.5);
        // Seven events are expected: the two that login sends (the library version and
        // app_game_launcher) plus the five logged here.
        waitFor(() -> server.events(UID).size() == 7);

        List<JSONObject> events = server.events(UID);
        long first = events.get(0).getLong("evid");
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            // Event ids must run on without gaps from the first, in logging order.
            assertEquals(first + i, events.get(i).getLong("evid"));
            seen.add(events.get(i).getString("evtype") + " " + events.get(i).getJSONObject("data"));
        }
        assertEquals(Arrays.asList(
                "NORMAL {\"name\":\"newbyear_lib_ver\",\"value\":{\"name\":\"core\",\"value\":\"2.0.63\"}}",
                "NORMAL {\"name\":\"app_game_launcher\"}",
                "NORMAL {\"name\":\"level\",\"value\":\"3\"}",
                "USER_EVENT {\"name\":\"purchase\",\"value\":2}",
                "USER_STATUS {\"name\":\"vip\",\"value\":\"gold\"}",
                "NORMAL {\"name\":\"stage\",\"value\":{\"n\":5}}",
                "AD_EVENT {\"name\":\"ad_show\",\"value\":0.5,\"network\":\"max\",\"location\":\"home\","
                        + "\"ad_type\":\"banner\",\"type\":\"show\"}"), seen);
        // One msgid request, and every batch names the uid.
        assertEquals(1, count("C2S_get_report_msgid"));
        for (JSONObject batch : batches()) {
            assertEquals(UID, batch.getJSONObject("data").getString("uid"));
        }
    }

    @Test
    public void duplicateOnFirstSendGoesAgainWithFreshId() throws Exception {
        login();
        // A second device of the same user learns the same msgid, then this one takes the next id.
        ReportSocket other = open();
        waitFor(() -> count("C2S_get_report_msgid") == 2);
        Events.logNormal("mine", "a", true);
        waitFor(() -> server.events(UID).size() == 3);
        // "mine" was sent first, so it took the next id after that msgid.
        long taken = server.events(UID).get(2).getLong("evid");

        // The other socket still holds the old msgid and sends "theirs" with the id already taken.
        // The test expects it to be refused, to cause a third msgid fetch, and to be sent again
        // with taken + 1.
        other.reportEvent("NORMAL", new NormalEvent("theirs", "b"), true);
        waitFor(() -> server.events(UID).size() == 4);

        List<Long> sent = new ArrayList<>();
        for (JSONObject batch : batches()) {
            JSONObject event = batch.getJSONObject("data").getJSONArray("events").getJSONObject(0);
            if (event.getJSONObject("data").getString("name").equals("theirs")) {
                sent.add(event.getLong("evid"));
            }
        }
        assertEquals(Arrays.asList(taken, taken + 1), sent);
        assertEquals("mine", server.events(UID).get(2).getJSONObject("data").getString("name"));
        assertEquals(3, count("C2S_get_report_msgid"));
    }

    @Test
    public void rejectedEventsAreRequeuedAndMinus102RefetchesTheMsgid() throws Exception {
        // A scripted server: msgid 100, then -4 for event 101 and -102 for event 102.
        List<String> seen = new CopyOnWriteArrayList<>();
        MockWebServer scripted = new MockWebServer();
        scripted.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject data = new JSONObject(text).getJSONObject("data");
                    // Every reply has code 0 and msgid 100; a reply to a report also echoes the
                    // batch id and gives a code per event.
                    JSONObject reply = new JSONObject().put("code", 0).put("msgid", 100);
                    String type = "S2C_get_report_msgid";
                    if (data.has("events")) {
                        type = "S2C_report_client_events";
                        JSONArray codes = new JSONArray();
                        JSONArray events = data.getJSONArray("events");
                        for (int i = 0; i < events.length(); i++) {
                            long evid = events.getJSONObject(i).getLong("evid");
                            seen.add(evid + events.getJSONObject(i).getJSONObject("data").getString("name"));
                            // Event 101 gets -4, event 102 gets -102, and any other id gets 0.
                            codes.put(new JSONObject().put("evid", evid).put("code", evid == 101 ? -4 : evid == 102 ? -102 : 0));
                        }
                        reply.put("id", data.getLong("id")).put("events", codes);
                    } else {
                        seen.add("msgid");
                    }
                    webSocket.send(new JSONObject().put("type", type).put("data", reply).toString());
                } catch (Exception e) {
                    seen.add(e.toString());
                }
            }
        }));
        scripted.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            ReportSocket rs = open("ws://127.0.0.1:" + scripted.getPort());
            // While disabled, "a" and "b" only queue, so after enabling they go out together after
            // the first msgid.
            rs.setEnabled(false);
            rs.reportEvent("NORMAL", new NormalEvent("a", ""), false);
            rs.reportEvent("NORMAL", new NormalEvent("b", ""), false);
            rs.setEnabled(true);
            waitFor(() -> seen.size() == 6);
            // msgid 100 gives "a" id 101 and "b" id 102. Both are rejected and queued again, the
            // msgid is fetched again (100 once more), and they go out as 103 and 104, so ids keep
            // counting past the refetched msgid.
            assertEquals(Arrays.asList("msgid", "101a", "102b", "msgid", "103a", "104b"), seen);
        } finally {
            scripted.shutdown();
        }
    }

    @Test
    public void tenthEventFlushesAndHeartbeatSendsTheRest() throws Exception {
        ReportSocket rs = open();
        rs.reportEvent("NORMAL", new NormalEvent("first", ""), true);
        waitFor(() -> server.events(UID).size() == 1);
        // Ten events that are not immediate: the tenth triggers a flush, so the last batch holds
        // exactly those ten.
        for (int i = 0; i < 10; i++) {
            rs.reportEvent("NORMAL", new NormalEvent("e" + i, ""), false);
        }
        waitFor(() -> server.events(UID).size() == 11);
        assertEquals(10, lastBatch().length());

        rs.reportEvent("NORMAL", new NormalEvent("late", ""), false);
        // The extra event stays queued, and 60 s of main looper time is expected to bring the
        // heartbeat that sends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> server.events(UID).size() == 12);
    }

    @Test
    public void loggedOutEventsWaitForLoginState() throws Exception {
        login();
        ReportSocket rs = (ReportSocket) get(Events.class, null, "eventReport");
        // The looper of the ReportSocket's HandlerThread; idling it runs the work already posted
        // there while logged out.
        Looper reportLooper = ((HandlerThread) get(ReportSocket.class, rs, "thread")).getLooper();
        Events.onLoginStateChanged(false);
        Events.logNormal("a", "1", true);
        shadowOf(reportLooper).idle();
        Events.logNormal("b", "2", true);
        shadowOf(reportLooper).idle();

        Events.onLoginStateChanged(true);
        // Four events are expected, the two from login plus "a" and "b", and the last batch
        // holding 2 shows both went out together after login was restored.
        waitFor(() -> server.events(UID).size() == 4);
        assertEquals(2, lastBatch().length());
    }

    @Test
    public void backoffRestartsAfter30sAndRegainedNetworkRetriesAtOnce() throws Exception {
        login();
        ReportSocket rs = (ReportSocket) get(Events.class, null, "eventReport");
        // One connect has been made after login.
        assertEquals(1, rs.retryCount);
        // Moving the last connect 31 s back puts it outside the 30 s window, so when the server
        // drops the connection, retryCount is expected to start again at 0.
        rs.lastConnectTime -= 31_000;
        server.shutdown();
        waitFor(() -> rs.retryCount == 0);
        // The backoff retry is 2 s off; a regained network tries now.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> rs.retryCount == 1);
    }

    @Test
    public void sessionLaunchAndGameTimeAreReported() throws Exception {
        login();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.pause();
        // Back after 31 s away: a new launch.
        PrefsHelper.putLong(app, "KEY_APP_PAUSE_TIME", System.currentTimeMillis() - 31_000);
        activity.resume();
        // Thirty seconds in the foreground, which the last app_game_time reports as stay_time
        // 30.0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Five events: the two from login, then app_game_time for the first session, a new
        // app_game_launcher and the second app_game_time.
        waitFor(() -> server.events(UID).size() == 5);

        List<String> names = new ArrayList<>();
        for (JSONObject event : server.events(UID)) {
            names.add(event.getJSONObject("data").getString("name"));
        }
        assertEquals(Arrays.asList("newbyear_lib_ver", "app_game_launcher", "app_game_time",
                "app_game_launcher", "app_game_time"), names);
        JSONObject session = server.events(UID).get(4).getJSONObject("data")
                .getJSONObject("value").getJSONObject("session");
        assertEquals(30.0, session.getDouble("stay_time"), 0);
    }

    private void login() throws Exception {
        Events.init(app);
        // Idling the main looper runs work that login posted there; the two startup events then
        // show that the connection works.
        Events.onLoginSuccess(UID, server.url() + "/");
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> server.events(UID).size() == 2);
    }

    private ReportSocket open() {
        return open(server.url());
    }

    private ReportSocket open(String url) {
        // The context, URL and uid are written before the ReportSocket is built, so the new socket
        // finds them.
        AppContextHolder.setContext(app);
        PrefsHelper.putString(app, "KEY_WSS_URL", url);
        PrefsHelper.putString(app, "KEY_UID", UID);
        ReportSocket rs = new ReportSocket();
        opened.add(rs);
        return rs;
    }

    private int count(String type) {
        int n = 0;
        // Counts every message of that type the server has received, whatever its uid.
        for (JSONObject msg : server.received()) {
            n += msg.optString("type").equals(type) ? 1 : 0;
        }
        return n;
    }

    private List<JSONObject> batches() {
        List<JSONObject> batches = new ArrayList<>();
        for (JSONObject msg : server.received()) {
            if (msg.optString("type").equals("C2S_report_client_events")) {
                batches.add(msg);
            }
        }
        return batches;
    }

    private JSONArray lastBatch() throws Exception {
        List<JSONObject> batches = batches();
        return batches.get(batches.size() - 1).getJSONObject("data").getJSONArray("events");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 2000 × 10 ms, about 20 s, then asserts once more, so a timeout fails with
        // the final state.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Object get(Class<?> type, Object target, String name) throws Exception {
        // Reflection on a declared field, private ones included; a null target reads a static
        // field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        // Same lookup as get; a null target writes a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
