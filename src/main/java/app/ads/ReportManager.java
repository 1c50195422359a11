/*
 * Posts the install facts from Environment, plus the stored uid, as JSON to the stored prefix
 * followed by /install. send builds the request on the caller's thread, runs the call on a new
 * thread, and posts a successful body to AppContextHolder's handler, so onReply runs there and not
 * on the worker. onReply parses the same text twice, into a ResponseModel and as a raw JSONObject,
 * and only then updates the app-wide singletons, posts the event and connects the socket.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import app.core.AttributionManager;
import app.core.AttributionStore;
import app.core.SessionInfo;
import app.device.AppHelper;
import app.device.Environment;

import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;
import com.appsflyer.events.AppContextHolder;
import com.appsflyer.socket.SocketManager;

import event.EventBus;
import event.EventType;

import java.util.Map;

import model.ResponseModel;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reports this install to the game server at the prefix that Events.onLoginSuccess stored, hands
 * the reply to the attribution store, the session info and the stuff-turn settings, then posts PUBLISH.
 */
public class ReportManager {
    private static final String TAG = "appsflyer_ReportManager";
    private static final ReportManager instance = new ReportManager();
    private final OkHttpClient client = new OkHttpClient();

    public static ReportManager getInstance() {
        return instance;
    }

    public void send() {
        Context context = AppContextHolder.getContext();
        String prefix = AppHelper.getString(context, "KEY_URL_PREFIX", "");
        // With no stored prefix there is no endpoint, so nothing is built and no thread starts.
        if (TextUtils.isEmpty(prefix)) {
            return;
        }
        // Refreshing first makes the copy taken next current. getValues returns a fresh map, so
        // adding uid leaves Environment's shared map untouched.
        Environment.refresh(context);
        Map<String, Object> install = Environment.getValues();
        install.put("uid", AppHelper.getString(context, "KEY_UID", ""));
        final Request request = new Request.Builder()
                .url(prefix + "/install")
                .post(RequestBody.create(GameSdk.getGson().n(install), MediaType.get("application/json; charset=utf-8")))
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = client.newCall(request).execute()) {
                    // The body is read on the worker thread, before the status check. A
                    // non-success status is only logged, and onReply is not called.
                    final String text = response.body().string();
                    if (!response.isSuccessful()) {
                        LogTools.d(TAG, "install report answered " + response.code());
                        return;
                    }
                    AppContextHolder.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onReply(text);
                        }
                    });
                } catch (Exception e) {
                    LogTools.d(TAG, "install report failed: " + e);
                }
            }
        }).start();
    }

    void onReply(String text) {
        ResponseModel response;
        JSONObject raw;
        try {
            response = GameSdk.getGson().fromJson(text, ResponseModel.class);
            // The raw data object is kept next to the typed model so that settings and
            // campaignRule can be passed on in both forms.
            raw = new JSONObject(text).optJSONObject("data");
        } catch (Exception e) {
            LogTools.d(TAG, "not a reply: " + text);
            return;
        }
        // A reply lacking data in either parse is dropped before any stored state changes.
        if (response == null || response.data == null || raw == null) {
            return;
        }
        // Everything is stored and applied before PUBLISH is posted and the socket connects, so
        // anything reacting to either finds the new session info.
        AttributionStore.getInstance().saveResponse(text);
        AttributionStore.getInstance().handleResponse(response);
        SessionInfo.getInstance().setInfo(response.data);
        if (response.data.settings != null) {
            AttributionManager.getInstance().applyConfig(response.data.settings, raw.optJSONObject("settings"));
        }
        if (response.data.campaignRule != null) {
            AttributionManager.getInstance().applyCampaignRule(response.data.campaignRule, raw.optJSONObject("campaignRule"));
        }
        AttributionManager.getInstance().setInviteCode(response.data.inviteCode);
        EventBus.getInstance().post(EventType.PUBLISH, null);
        SocketManager.getInstance().connect();
    }
}
