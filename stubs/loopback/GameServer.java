/**
 * Stand-in for the game server (stubs/, not the real service): on 127.0.0.1, on an ephemeral port,
 * built on okhttp's mockwebserver. It takes the install report (POST /install) and answers it from
 * what it received (the uid becomes the session's userId) and from what a test set (catalogue,
 * purchases, event tokens, stuff turn, invite code, and, only when set, sample rate, interstitial
 * interval, campaign rule, remote config, name and source tag); it keeps the WebSocket link (/game),
 * records every text the SDK sends over it and pushes the messages a test gives it.
 */
package loopback;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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

public class GameServer {
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<JSONObject> installs = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> texts = new LinkedBlockingQueue<>();
    private final BlockingQueue<WebSocket> opened = new LinkedBlockingQueue<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final JSONArray inAppItems = new JSONArray();
    private final JSONArray subscriptions = new JSONArray();
    private final JSONArray purchases = new JSONArray();
    private final JSONObject eventTokens = new JSONObject();
    private boolean stuffEnabled = false;
    private String inviteCode = "";
    private Float sampleRate;
    private Float limit;
    private JSONObject campaignRule;
    private JSONObject remoteConfig;
    private String name;
    private String sourceTag;
    private Dispatcher forward;

    public GameServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                if ("/install".equals(path)) {
                    return install(request.getBody().readUtf8());
                }
                if ("/game".equals(path)) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            sockets.add(webSocket);
                            opened.add(webSocket);
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            texts.add(text);
                        }

                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            webSocket.close(code, null);
                        }

                        @Override
                        public void onClosed(WebSocket webSocket, int code, String reason) {
                            sockets.remove(webSocket);
                        }

                        @Override
                        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                            sockets.remove(webSocket);
                        }
                    });
                }
                return forward != null ? forward.dispatch(request) : new MockResponse().setResponseCode(404);
            }
        });
    }

    /**
     * Hands the paths it does not serve to another stand-in (the report server's), so that one
     * address serves both, as the one URL a game logs in with names both.
     */
    public void forward(Dispatcher other) {
        forward = other;
    }

    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /**
     * The address a game passes to Events.onLoginSuccess.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public synchronized void addProduct(String id, boolean subscription) throws JSONException {
        (subscription ? subscriptions : inAppItems).put(new JSONObject().put("id", id));
    }

    public synchronized void addPurchase(String productId, String orderId, long expireTime) throws JSONException {
        purchases.put(new JSONObject().put("productId", productId).put("orderId", orderId).put("expireTime", expireTime));
    }

    public synchronized void setEventToken(String key, String token) throws JSONException {
        eventTokens.put(key, new JSONObject().put("token", token));
    }

    public synchronized void setStuffEnabled(boolean enabled) {
        stuffEnabled = enabled;
    }

    public synchronized void setInviteCode(String code) {
        inviteCode = code;
    }

    public synchronized void setSampleRate(float percent) {
        sampleRate = percent;
    }

    /**
     * The minimum time between interstitials, in seconds.
     */
    public synchronized void setLimit(float seconds) {
        limit = seconds;
    }

    /**
     * The campaign rule, given as its settings.
     */
    public synchronized void setCampaignRule(JSONObject settings) throws JSONException {
        campaignRule = new JSONObject().put("settings", settings);
    }

    public synchronized void setRemoteConfig(String id, String data) throws JSONException {
        remoteConfig = new JSONObject().put("id", id).put("data", data);
    }

    public synchronized void setName(String name) {
        this.name = name;
    }

    public synchronized void setSourceTag(String tag) {
        sourceTag = tag;
    }

    /**
     * Sends {"type": type, "body": body} over every open link; how many links took it.
     */
    public int push(String type, JSONObject body) throws JSONException {
        String text = new JSONObject().put("type", type).put("body", body).toString();
        int count = 0;
        for (WebSocket socket : sockets) {
            if (socket.send(text)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Closes every open link from the server's side.
     */
    public void closeLinks() {
        for (WebSocket socket : sockets) {
            socket.close(1001, "going away");
        }
    }

    /**
     * The next install report received, waiting at most millis; null if none came.
     */
    public JSONObject takeInstall(long millis) throws InterruptedException {
        return installs.poll(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * The next text received over a link, waiting at most millis; null if none came.
     */
    public String takeText(long millis) throws InterruptedException {
        return texts.poll(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Waits at most millis for a link to open; false if none did.
     */
    public boolean awaitLink(long millis) throws InterruptedException {
        return opened.poll(millis, TimeUnit.MILLISECONDS) != null;
    }

    private synchronized MockResponse install(String text) {
        try {
            JSONObject report = new JSONObject(text);
            installs.add(report);
            String uid = report.optString("uid");
            JSONObject data = new JSONObject()
                    .put("userId", uid)
                    .put("attributionPayload", new JSONObject().put("eventTokens", eventTokens)
                            .putOpt("limit", limit == null ? null : new JSONObject().put("value", limit)))
                    .put("attributionExtra", new JSONObject().put("products",
                            new JSONObject().put("inAppItems", inAppItems).put("subscriptions", subscriptions)))
                    .put("settings", new JSONObject().put("stuffEnabled", stuffEnabled).put("purchases", purchases)
                            .putOpt("sampleRate", sampleRate))
                    .put("inviteCode", inviteCode)
                    .putOpt("campaignRule", campaignRule)
                    .putOpt("remoteConfig", remoteConfig)
                    .putOpt("name", name)
                    .putOpt("sourceTag", sourceTag);
            return new MockResponse().setHeader("Content-Type", "application/json")
                    .setBody(new JSONObject().put("data", data).toString());
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400);
        }
    }
}
