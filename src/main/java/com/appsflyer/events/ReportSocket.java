/*
 * Queues event records and reports them in batches over an OkHttp WebSocket to the URL stored in
 * preferences. Flush requests are coalesced onto a background HandlerThread. There flushEvents
 * sends the whole queue once the server has issued a msgid, then keeps the batch in inFlight under
 * its request id. Replies are routed by dispatchMessage and either advance msgId and drop covered
 * records, or push rejected records back to the front of the queue. A close or failure requeues
 * in-flight records and schedules a reconnect with backoff, while a 60 s main-looper heartbeat
 * keeps flushing.
 */
package com.appsflyer.events;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.appsflyer.LogTools;

import event.BaseEvent;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener of each socket it opens, and every callback ignores events from
 * any socket other than the current one.
 */
public class ReportSocket extends WebSocketListener {
    private WebSocket socket;
    /**
     * Decides what may be sent: the msgid request needs CONNECTED, event batches need
     * GET_REPORT_MSGID_SUCCESS, and connect() starts only from INIT or CLOSED.
     */
    private ConnectionState state = ConnectionState.INIT;
    /**
     * Worker handler on the thread made in initHandler; it runs flushEvents and the reconnect
     * task.
     */
    private Handler handler;
    private HandlerThread thread;
    /**
     * Records waiting to be sent, guarded by their own monitor; requeued records are inserted at
     * the front so they go out before newer ones.
     */
    private final List<EventRecord> pendingEvents = new LinkedList<>();
    private final List<EventRecord> backlog = new LinkedList<>();
    /**
     * When false, flushEvents returns at once, but reportEvent still queues records.
     */
    private boolean enabled = true;
    // Events already sent, keyed by the request id, waiting for the server's answer.
    private final Map<Long, List<EventRecord>> inFlight = new HashMap<>();
    /**
     * Calls to reportEvent since the last flush it triggered; reaching 10 triggers one.
     */
    private int eventCounter = 0;
    /**
     * Outer lock for flushing, reply handling and reconnecting; in the code shown, inFlight and
     * pendingEvents are locked inside it and never the other way round.
     */
    private final Object lock = new Object();
    /**
     * Runs on the main-looper handler: it posts a flush and re-arms itself 60 s later.
     */
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            flush();
            scheduleHeartbeat();
        }
    };
    private boolean debug = false;
    /**
     * Start time of the latest connect attempt; scheduleReconnect compares it with now to choose
     * the delay.
     */
    long lastConnectTime = 0;
    /**
     * Attempts since the last reset, used as the exponent of the reconnect delay.
     */
    int retryCount = 0;
    Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    /**
     * Request id of each batch; it grows by at least one per send and never falls behind the wall
     * clock in ms.
     */
    private long lastId = System.currentTimeMillis();
    /**
     * Highest event id issued or confirmed. Zero means none, which blocks flushing and makes
     * onOpen ask the server for one.
     */
    private long msgId = 0;
    /**
     * Read once at construction, so AppContextHolder.setContext must have run first.
     */
    private final Context context = AppContextHolder.getContext();

    ReportSocket() {
        debug = AppInfo.isDebug(context);
        // The worker handler must exist before connect(), because a failing socket calls
        // scheduleReconnect, which posts to it.
        initHandler();
        new ConnectivityWatcher(context);
        connect();
        scheduleHeartbeat();
    }

    /**
     * Removes the batch stored in inFlight under the reply's id and matches the reply's events to
     * its records by evid. Records marked -102, -4, or -1 on their first send are reset to id 0
     * and sent count 0 and put back at the head of pendingEvents. All other records of the batch
     * are dropped. Example: a batch holding evids 6 and 7, with a reply listing 7 as -102, drops
     * 6, requeues 7 and asks for a new msgid.
     */
    private void handleEventsResponse(JSONObject msg) {
        synchronized (lock) {
            JSONObject dataObj = msg.optJSONObject("data");
            if (dataObj == null) return;
            List<EventRecord> records = null;
            long id = -1;
            long msgId;
            int code;
            // Local list, distinct from the field of the same name; it collects the records to
            // requeue.
            List<EventRecord> backlog = new LinkedList<>();
            boolean failed = false;
            try {
                code = dataObj.getInt("code");
                msgId = dataObj.getLong("msgid");
                if (dataObj.has("id")) {
                    id = dataObj.getLong("id");
                }
                String message = "msg respond: msgid: " + msgId + ", code: "
                        + code + ", id: " + id;
                // Without a positive id no batch is found, so the loop below is skipped and
                // nothing is requeued.
                if (id > 0) {
                    synchronized (inFlight) {
                        records = inFlight.remove(id);
                    }
                }
                // getJSONArray throws when events is absent. The exception is caught below, after
                // the batch has already left inFlight.
                JSONArray events = dataObj.getJSONArray("events");
                if (events != null && events.length() > 0 && records != null && !records.isEmpty()) {
                    for (int i = 0; i < events.length(); i++) {
                        JSONObject obj = events.getJSONObject(i);
                        long eid = obj.getLong("evid");
                        int ecode = obj.getInt("code");
                        long evtIndex;
                        // Rejected events go back to the queue with a fresh id.
                        switch (ecode) {
                            case -102:
                                evtIndex = eid;
                                message = "cfc error: " + evtIndex;
                                for (EventRecord event : records) {
                                    if (event.getId() == evtIndex) {
                                        event.setId(0);
                                        event.setSentTimes(0);
                                        backlog.add(event);
                                        failed = true;
                                    }
                                }
                                break;
                            // Requeues like -102 but leaves failed unset, so no new msgid is
                            // requested for it.
                            case -4:
                                evtIndex = eid;
                                message = "server not do, id: " + evtIndex;
                                for (EventRecord event : records) {
                                    if (event.getId() == evtIndex) {

                                        event.setId(0);
                                        event.setSentTimes(0);
                                        backlog.add(event);
                                    }
                                }
                                break;
                            case -1:
                                evtIndex = eid;
                                message = "duplicate msg id: " + evtIndex;
                                for (EventRecord event : records) {
                                    if (event.getId() == evtIndex) {
                                        message = "duplicate msg id: " + evtIndex
                                                + ", event.getSentTimes()=" + event.getSentTimes();
                                        // Only a record sent once is requeued; one already resent
                                        // is left out.
                                        if (event.getSentTimes() == 1) {
                                            event.setId(0);
                                            event.setSentTimes(0);
                                            backlog.add(event);
                                            failed = true;
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            if (!backlog.isEmpty()) {
                synchronized (pendingEvents) {
                    // Index 0 puts rejected records ahead of newer events.
                    pendingEvents.addAll(0, backlog);
                }
            }
            // requestMsgId sets the state back to CONNECTED, which holds batches until a code-0
            // reply. The requeued records then get ids above the new msgid.
            if (failed) {
                requestMsgId();
            }
        }
    }

    /**
     * Routes by the type field; other types and unparsable text are ignored.
     */
    private void dispatchMessage(String text) {
        try {
            if (debug) {
                String message = "onReceiveMsg: " + text;
            }
            JSONObject msg = new JSONObject(text);
            String type = msg.optString("type", "");
            switch (type) {
                case "S2C_get_report_msgid":
                    handleMsgIdResponse(msg);
                    break;
                case "S2C_report_client_events":
                    handleEventsResponse(msg);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Until a msgid has been obtained, only the msgid request may be sent.
    private boolean sendWhenConnected(JSONObject msg) {
        String type = msg.optString("type");
        if (state == ConnectionState.GET_REPORT_MSGID_SUCCESS || TextUtils.equals(type, "C2S_get_report_msgid")) {
            return sendRaw(msg.toString());
        }
        return false;
    }

    /**
     * An absent or empty stored URL makes connect() return before any socket is made.
     */
    private boolean hasWssUrl() {
        String wssUrl = PrefsHelper.getString(context, "KEY_WSS_URL", "");
        if (TextUtils.isEmpty(wssUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Setting CONNECTED first lets sendRaw pass this request, while sendWhenConnected still holds
     * back event batches.
     */
    private void requestMsgId() {
        state = ConnectionState.CONNECTED;
        JSONObject msg = newMessage("C2S_get_report_msgid");
        JSONObject data = msg.optJSONObject("data");
        try {
            data.put("uid", SDKUtils.getUid());
            sendWhenConnected(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private long getMsgId() {
        return msgId;
    }

    // Appends "/report" to the stored URL and keeps its cfc query value, if any.
    private String buildReportUrl() {
        String urlCfc = "";
        String wssUrl = PrefsHelper.getString(context, "KEY_WSS_URL", "");
        if (!wssUrl.contains("/?")) {
            return wssUrl + "/report";
        }
        // Example: BASE/?a=1&cfc=x9&b=2 splits into BASE and a=1&cfc=x9&b=2. The text after the
        // last cfc= is x9&b=2, which is cut at & to x9, giving BASE/report?cfc=x9.
        String[] urls = wssUrl.split("/\\?");
        String url = wssUrl;
        String query = "";
        if (urls != null && urls.length > 1) {
            url = urls[0];
            query = urls[1];
        }
        if (query.contains("cfc=")) {
            String[] queryArr = query.split("cfc=");
            if (queryArr.length > 0) {
                urlCfc = queryArr[queryArr.length - 1];
                if (urlCfc.contains("&")) {
                    // A value that starts or ends with &, as in cfc=&b=2, becomes empty, leaving a
                    // bare cfc= in the result.
                    if (urlCfc.charAt(0) != '&' && urlCfc.charAt(urlCfc.length() - 1) != '&') {
                        urlCfc = urlCfc.split("&")[0];
                    } else {
                        urlCfc = "";
                    }
                }
            }
            return url + "/report?cfc=" + urlCfc;
        } else {
            return url + "/report";
        }
    }

    /**
     * Only raises msgId, so a smaller server value never lowers the base for new ids.
     */
    private void updateMsgId(long id) {
        if (msgId < id) {
            msgId = id;
        }
    }

    /**
     * Drops records whose id is non-zero and at most msgid, since id 0 marks a record not yet
     * numbered. With msgid 7, ids 6 and 7 go, while 8 and 0 stay.
     */
    private void removeAcked(List<EventRecord> events, int msgid) {
        for (Iterator<EventRecord> it = events.iterator(); it.hasNext(); ) {
            EventRecord event = it.next();
            if (event.getId() != 0 && msgid >= event.getId()) {
                it.remove();
            }
        }
    }

    /**
     * Applies removeAcked to each in-flight batch and deletes any batch left empty.
     */
    private void removeAckedFromMap(Map<Long, List<EventRecord>> map, int msgid) {
        if (map == null) return;
        for (Iterator<Map.Entry<Long, List<EventRecord>>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, List<EventRecord>> entry = it.next();
            List<EventRecord> records = entry.getValue();
            removeAcked(records, msgid);
            if (records.isEmpty()) {
                it.remove();
            }
        }
    }

    /**
     * Code 0 adopts the server's msgid, discards records it already covers, allows batches and
     * posts a flush. -102 clears msgId and reconnects; other codes change nothing.
     */
    private void handleMsgIdResponse(JSONObject msg) {
        synchronized (lock) {
            JSONObject data = msg.optJSONObject("data");
            if (data == null) return;
            int code = data.optInt("code", -1);
            switch (code) {
                case -102:
                    msgId = 0;
                    scheduleReconnect();
                    break;
                case 0:
                    // This local shadows the msgId field, and updateMsgId writes the field. A
                    // missing msgid returns with the state unchanged.
                    int msgId = data.optInt("msgid", -1);
                    if (msgId == -1) return;
                    updateMsgId(msgId);
                    state = ConnectionState.GET_REPORT_MSGID_SUCCESS;
                    synchronized (pendingEvents) {
                        removeAcked(pendingEvents, msgId);
                    }
                    synchronized (inFlight) {
                        removeAckedFromMap(inFlight, msgId);
                    }
                    postFlush();
                    break;
            }
        }
    }


    /**
     * Returns false without a socket or outside CONNECTED and GET_REPORT_MSGID_SUCCESS. Otherwise
     * it returns OkHttp's send result, which is false when OkHttp will not enqueue the text.
     */
    private boolean sendRaw(String text) {
        if (state != ConnectionState.CONNECTED &&
                state != ConnectionState.GET_REPORT_MSGID_SUCCESS) {
            return false;
        }
        if (socket == null) return false;
        if (debug) {
            String message = "sendSocketMsg: " + text;
        }
        return socket.send(text);
    }

    /**
     * Builds one message for the whole list. Sent counts and new ids are written to the records
     * before sending, so they stay set even when the send returns false. Example: with msgId 5,
     * records with ids 0 and 0 get 6 and 7, and msgId becomes 7. The message's msgid is the id of
     * the last record, here 7.
     */
    private boolean sendEvents(List<EventRecord> events) {
        String uid = SDKUtils.getUid();
        String ver = AppInfo.getVersionName(AppContextHolder.getContext());
        int verCode = AppInfo.getVersionCode(AppContextHolder.getContext());
        int sessionTime = PrefsHelper.currentTimeSeconds();
        JSONArray array = new JSONArray();
        JSONObject msg = newMessage("C2S_report_client_events");
        JSONObject data = msg.optJSONObject("data");
        try {
            long msgid = 0;
            long newMsgId = getMsgId();
            Iterator<EventRecord> iterator = events.iterator();
            while (iterator.hasNext()) {
                EventRecord event = iterator.next();
                event.setSentTimes(event.getSentTimes() + 1);
                // Events without an id get the next one after the last known msgid.
                if (event.getId() == 0) {
                    newMsgId++;
                    updateMsgId(newMsgId);
                    event.setId(newMsgId);
                    msgid = event.getId();
                } else {
                    msgid = event.getId();
                }
                JSONObject obj = new JSONObject();
                obj.put("evid", event.getId());
                obj.put("evtime", event.getEventTime());
                obj.put("evtype", event.getEventType());
                obj.put("data", event.getParams().toJson());
                array.put(obj);
            }
            data.put("msgid", msgid);
            data.put("sessiontime", sessionTime);
            data.put("uid", uid);
            data.put("ver", ver);
            data.put("ver_code", verCode);
            data.put("events", array);
            // lastId becomes the larger of lastId+1 and the current time in ms; flushEvents reads
            // it back as the inFlight key.
            lastId++;
            long now = System.currentTimeMillis();
            if (lastId < now) {
                lastId = now;
            }
            data.put("id", lastId);
            return sendWhenConnected(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void connect() {
        // Calls made while connecting or connected return here, so repeated calls are harmless.
        if (state != ConnectionState.INIT && state != ConnectionState.CLOSED) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (!hasWssUrl()) {
            return;
        }
        lastConnectTime = System.currentTimeMillis();
        // Counts each attempt for the backoff in scheduleReconnect.
        retryCount++;
        WebSocket prev = socket;
        state = ConnectionState.CONNECTING;
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .readTimeout(15L, TimeUnit.SECONDS)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        String url = buildReportUrl();
        LogTools.d("appsflyer_ReportSocket", "report url: " + url);
        socket = client.newWebSocket(new Request.Builder()
                .url(url)
                .build(), this);
        // The old socket is cancelled only after socket points to the new one, so its callbacks
        // fail the socket != webSocket check and trigger no second reconnect.
        if (prev != null) {
            prev.cancel();
        }
    }

    /**
     * Removing first keeps a single pending heartbeat however often this runs; failures to post
     * are ignored.
     */
    private void scheduleHeartbeat() {
        try {
            AppContextHolder.getHandler().removeCallbacks(heartbeatTask);
        } catch (Exception e) {
        }
        try {
            AppContextHolder.getHandler().postDelayed(heartbeatTask, 60000L);
        } catch (Exception e) {
        }
    }

    // Requeues unanswered events and reconnects with exponential backoff.
    private void scheduleReconnect() {
        synchronized (lock) {
            // CLOSED lets the delayed connect() proceed.
            state = ConnectionState.CLOSED;
            List<EventRecord> removeList = new LinkedList<>();
            synchronized (inFlight) {
                if (!inFlight.isEmpty()) {
                    // Unanswered batches are requeued ahead of pending records with their ids
                    // kept, so removeAcked can drop them once a msgid covers them.
                    for (List<EventRecord> records : inFlight.values()) {
                        removeList.addAll(records);
                    }
                }
                inFlight.clear();
            }
            synchronized (pendingEvents) {
                pendingEvents.addAll(0, removeList);
            }
            long now = System.currentTimeMillis();
            int DELTA_TIME_30S = 30 * 1000;
            long delay = 2000L;
            // If the last attempt began less than 30 s ago, the delay doubles per attempt:
            // retryCount 1 gives 4000 ms, 2 gives 8000 ms. Otherwise the delay is 2000 ms and the
            // count restarts.
            if ((now - lastConnectTime) < DELTA_TIME_30S) {
                delay = (long) (2000L * Math.pow(2, retryCount));
            } else {
                retryCount = 0;
            }
            // Replacing any queued reconnect keeps only one pending.
            handler.removeCallbacks(reconnectTask);
            handler.postDelayed(reconnectTask, delay);
        }
    }

    /**
     * Flush requests run on this dedicated thread, not on the caller's thread or the main thread.
     */
    private void initHandler() {
        thread = new HandlerThread("report event");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // flush request
                    case 1:
                        flushEvents();
                        break;
                }
            }
        };
    }

    /**
     * Sends the whole pending queue as one batch and moves it into inFlight under the batch's
     * request id. When the state, uid or msgId is not ready, it calls connect(), which acts only
     * from INIT or CLOSED, and returns. An empty queue or a refused send leaves everything in
     * pendingEvents.
     */
    private void flushEvents() {
        synchronized (lock) {
            if (!enabled) return;
            if (state != ConnectionState.GET_REPORT_MSGID_SUCCESS
                    || TextUtils.isEmpty(SDKUtils.getUid())
                    || getMsgId() == 0) {
                LogTools.v("appsflyer_ReportSocket", "Network not Available or no uid");
                connect();
                return;
            }
            List<EventRecord> records = new LinkedList<>();
            boolean ok = false;
            long cid = lastId;
            synchronized (pendingEvents) {
                if (pendingEvents.size() == 0) return;
                if (sendEvents(pendingEvents)) {
                    // sendEvents has just advanced lastId, so this is the id sent in the message
                    // and the key handleEventsResponse looks up.
                    cid = lastId;
                    ok = true;
                    for (Iterator<EventRecord> it = pendingEvents.iterator(); it.hasNext(); ) {
                        records.add(it.next());
                        it.remove();
                    }
                }
            }
            if (ok) {
                synchronized (inFlight) {
                    inFlight.put(cid, records);
                }
            }
        }
    }

    private JSONObject newMessage(String type) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", type);
            msg.put("data", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    void resetAndConnect() {
        // Clearing the count makes the next failed attempt within 30 s wait 4000 ms instead of a
        // larger delay.
        retryCount = 0;
        connect();
    }

    public void startHeartbeat() {
        scheduleHeartbeat();
    }

    public void flush() {
        postFlush();
    }

    public void onIdle() {
    }

    public void reconnect() {
        connect();
    }

    // onClosing
    @Override
    public void onClosing(WebSocket webSocket, int code, String text) {
        if (socket != webSocket) return;
        scheduleReconnect();
    }

    // Connection opened: fetch a msgid first if none is known yet.
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (socket != webSocket) return;
        // A known msgId is reused, so a reconnect does not wait for a new one.
        if (getMsgId() == 0) {
            requestMsgId();
        } else {
            state = ConnectionState.GET_REPORT_MSGID_SUCCESS;
            postFlush();
        }
    }

    // Text message received
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (socket != webSocket) return;
        dispatchMessage(text);
    }

    // onFailure
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        if (socket != webSocket) return;
        scheduleReconnect();
    }

    // onClosed
    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (socket != webSocket) return;
        scheduleReconnect();
    }

    void postFlush() {
        postMessage(1);
    }

    void postMessage(int what) {
        // Removing the same message first coalesces bursts of flush requests into one.
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }

    /**
     * Queues the record at the tail. A flush is posted for immediate events or on the tenth call
     * since the last triggered flush; otherwise records wait for the heartbeat.
     */
    void reportEvent(String type, BaseEvent event, boolean isImmediate) {
        eventCounter++;
        synchronized (pendingEvents) {
            pendingEvents.add(new EventRecord(type, event));
        }
        LogTools.v("appsflyer_ReportSocket", "reportEvents " + type);
        if (eventCounter >= 10 || isImmediate) {
            eventCounter = 0;
            postFlush();
        }
    }

    /**
     * Disabling stops sending only; re-enabling posts a flush for what queued meanwhile.
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
        if (enabled) {
            postFlush();
        }
    }

    /**
     * connect() moves INIT or CLOSED to CONNECTING. Requesting a msgid sets CONNECTED, and a
     * code-0 reply, or opening with a known msgId, sets GET_REPORT_MSGID_SUCCESS. Any close,
     * failure or -102 reply sets CLOSED.
     */
    enum ConnectionState {
        INIT,
        CONNECTING,
        CONNECTED,
        GET_REPORT_MSGID_SUCCESS,
        CLOSED
    }
}
