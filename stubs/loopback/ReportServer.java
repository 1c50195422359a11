/**
 * Stand-in for the event report server that com.appsflyer.events.ReportSocket talks to (stubs/, not
 * the real service): a WebSocket server on 127.0.0.1, on an ephemeral port, built on okhttp's
 * mockwebserver. It answers from what it has received: the msgid request with the highest event id
 * it holds for the uid, and each reported event with code 0, or -1 when it already holds that id.
 */
package loopback;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportServer {
    private final MockWebServer server = new MockWebServer();
    private final List<JSONObject> received = new ArrayList<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    // uid -> evid -> the event as received
    private final Map<String, TreeMap<Long, JSONObject>> held = new HashMap<>();
    // uid -> the time, in seconds, the server first heard of it
    private final Map<String, Long> firstSeen = new HashMap<>();

    public ReportServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path == null || !path.startsWith("/report")) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        sockets.add(webSocket);
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        webSocket.close(code, null);
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        String reply = answer(text);
                        if (reply != null) {
                            webSocket.send(reply);
                        }
                    }
                });
            }
        });
    }

    public Dispatcher dispatcher() {
        return server.getDispatcher();
    }

    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    public void shutdown() throws IOException {
        // A server-side socket has no call to cancel, so open links are closed as going away.
        for (WebSocket socket : sockets) {
            socket.close(1001, null);
        }
        server.shutdown();
    }

    /**
     * The prefix a game passes to Events.onLoginSuccess; ReportSocket adds "/report".
     */
    public String url() {
        return "ws://127.0.0.1:" + server.getPort();
    }

    /**
     * Every message received, in order.
     */
    public synchronized List<JSONObject> received() {
        return new ArrayList<>(received);
    }

    /**
     * The events held for a uid, in evid order.
     */
    public synchronized List<JSONObject> events(String uid) {
        TreeMap<Long, JSONObject> events = held.get(uid);
        return events == null ? new ArrayList<JSONObject>() : new ArrayList<>(events.values());
    }

    private synchronized String answer(String text) {
        try {
            JSONObject msg = new JSONObject(text);
            received.add(msg);
            JSONObject data = msg.getJSONObject("data");
            String uid = data.optString("uid");
            switch (msg.optString("type")) {
                case "C2S_get_report_msgid":
                    return reply("S2C_get_report_msgid", new JSONObject()
                            .put("code", 0)
                            .put("msgid", highest(uid)));
                case "C2S_report_client_events":
                    TreeMap<Long, JSONObject> events = heldFor(uid);
                    JSONArray in = data.getJSONArray("events");
                    JSONArray codes = new JSONArray();
                    for (int i = 0; i < in.length(); i++) {
                        JSONObject event = in.getJSONObject(i);
                        long evid = event.getLong("evid");
                        int code = events.containsKey(evid) ? -1 : 0;
                        if (code == 0) {
                            events.put(evid, event);
                        }
                        codes.put(new JSONObject().put("evid", evid).put("code", code));
                    }
                    return reply("S2C_report_client_events", new JSONObject()
                            .put("code", 0)
                            .put("msgid", highest(uid))
                            .put("id", data.getLong("id"))
                            .put("events", codes));
                default:
                    return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }

    private TreeMap<Long, JSONObject> heldFor(String uid) {
        TreeMap<Long, JSONObject> events = held.get(uid);
        if (events == null) {
            events = new TreeMap<>();
            held.put(uid, events);
        }
        return events;
    }

    /**
     * The highest evid held for the uid. Before it holds any, the time it first heard of the uid,
     * in seconds: ReportSocket reads a msgid of 0 as "none yet" and would never send.
     */
    private long highest(String uid) {
        if (!firstSeen.containsKey(uid)) {
            firstSeen.put(uid, System.currentTimeMillis() / 1000);
        }
        TreeMap<Long, JSONObject> events = held.get(uid);
        if (events == null || events.isEmpty()) {
            return firstSeen.get(uid);
        }
        return events.lastKey();
    }

    private static String reply(String type, JSONObject data) throws JSONException {
        return new JSONObject().put("type", type).put("data", data).toString();
    }
}
