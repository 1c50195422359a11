/*
 * Caches two server results, attribution data and a remote config, in memory, falling back lazily
 * to files that saveResponse writes. saveResponse parses a raw HTTP body and writes each part to
 * its own file only when the needed fields are present and non-empty; it leaves the in-memory
 * copies untouched. handleResponse takes a parsed ResponseModel, replaces the in-memory copies,
 * unpacks the remote config into a referrer code and refreshes Environment. It then builds an
 * event token map for AdjustSdk. Once a value is cached in memory, later file writes are not
 * reread.
 */
package app.core;

import model.AttributionResponse;
import model.ResponseModel;

import android.text.TextUtils;

import app.device.AppHelper;
import app.device.Environment;

import com.appsflyer.AdjustSdk;
import com.appsflyer.GameSdk;
import com.appsflyer.events.AppContextHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import codec.StringDecoder;

/**
 * 保存归因的信息
 */
public class AttributionStore {
    private static final String storageKey = StringDecoder.decode(new byte[] {},"");
    private static final AttributionStore instance = new AttributionStore();
    //归因状态
    private AttributionResponse.AttributionData attributionData = null;
    private ResponseModel.RemoteConfig remoteConfig = null;
    private String referrerCode = "";

    public static AttributionStore getInstance() {
        return instance;
    }
    /**
     * Returns null when the file is missing or empty, or when the parsed config lacks an id or
     * data, so only complete configs are accepted.
     */
    private ResponseModel.RemoteConfig loadRemoteConfig() {
        String serializedText = AppHelper.readFile(AppContextHolder.getContext(), StringDecoder.decode(new byte[] {},""), true);
        ResponseModel.RemoteConfig accepted = null;
        if(!TextUtils.isEmpty(serializedText)) {
            ResponseModel.RemoteConfig config = GameSdk.getGson().fromJson(serializedText, ResponseModel.RemoteConfig.class);
            if(config != null && !TextUtils.isEmpty(config.id) && !TextUtils.isEmpty(config.data)) {
                accepted = config;
            }
        }
        return accepted;
    }

    /**
     * 读取保存的归因数据
     */
    private AttributionResponse.AttributionData loadAttributionData() {
        // Uses the same acceptance rule as the config loader, except that it requires only a
        // non-null payload.
        String serializedText = AppHelper.readFile(AppContextHolder.getContext(), StringDecoder.decode(new byte[] {},""), true);
        AttributionResponse.AttributionData accepted = null;
        if(!TextUtils.isEmpty(serializedText)) {
            AttributionResponse.AttributionData data = GameSdk.getGson().fromJson(serializedText, AttributionResponse.AttributionData.class);
            if(data != null && data.payload != null) {
                accepted = data;
            }
        }
        return accepted;
    }

    /**
     * 存储 attribution 归因数据
     */
    public void saveResponse(String httpJsonResponse) {
        // The outer try guards parsing of the body and of the root object. Each inner block has
        // its own try, so a failure while writing attribution data does not stop the remote config
        // write.
        try {
            JSONObject rootJsonObject = new JSONObject(httpJsonResponse).getJSONObject(StringDecoder.decode(new byte[] {},""));
            try {
                // The object rebuilt here keeps only the target object and the id, so the file
                // holds a reduced form of the response.
                if(rootJsonObject.has(StringDecoder.decode(new byte[] {},"")) && rootJsonObject.has(StringDecoder.decode(new byte[] {},""))) {
                    JSONObject targetJsonObject = rootJsonObject.getJSONObject(StringDecoder.decode(new byte[] {},""));
                    String atId = rootJsonObject.getString(StringDecoder.decode(new byte[] {},""));
                    if(!TextUtils.isEmpty(atId)) {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put(StringDecoder.decode(new byte[] {},""), targetJsonObject);
                        jsonObj.put(StringDecoder.decode(new byte[] {},""), atId);
                        String cleanText = jsonObj.toString();
                        if(!TextUtils.isEmpty(cleanText)) {
                            AppHelper.writeFile(AppContextHolder.getContext(), StringDecoder.decode(new byte[] {},""), cleanText, true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The remote config object is written whole, provided its data string is
                // non-empty.
                if(rootJsonObject.has(StringDecoder.decode(new byte[] {},""))) {
                    JSONObject arr = rootJsonObject.getJSONObject(StringDecoder.decode(new byte[] {},""));
                    if(arr.has(StringDecoder.decode(new byte[] {},"")) && arr.has(StringDecoder.decode(new byte[] {},""))) {
                        String data = arr.getString(StringDecoder.decode(new byte[] {},""));
                        if(!TextUtils.isEmpty(data)) {
                            String cleanText = arr.toString();
                            if(!TextUtils.isEmpty(cleanText)) {
                                AppHelper.writeFile(AppContextHolder.getContext(), StringDecoder.decode(new byte[] {},""), cleanText, true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gives 0 when there is no attribution data, payload or limit, and otherwise the stored limit
     * value.
     */
    public float getLimit() {
        AttributionResponse.AttributionData attributionData = getAttributionData();
        float result = 0f;
        if(attributionData != null && attributionData.payload != null && attributionData.payload.limit != null) {
            result = attributionData.payload.limit.value;
        }
        return result;
    }

    /**
     * A null load result leaves the field null, so every call retries the file until usable data
     * is found.
     */
    public AttributionResponse.AttributionData getAttributionData() {
        if(attributionData == null) {
            attributionData = loadAttributionData();
        }
        return attributionData;
    }

    /**
     * Like the attribution getter, it keeps rereading the file while the loader keeps returning
     * null.
     */
    public ResponseModel.RemoteConfig getRemoteConfig() {
        if(remoteConfig == null) {
            remoteConfig = loadRemoteConfig();
        }
        return remoteConfig;
    }

    /**
     * A response without data is ignored. Attribution data in the response replaces the cached
     * copy outright. A remote config replaces it only when its id and data are both non-empty.
     */
    public void handleResponse(ResponseModel response) {
        if(response.data == null) {
            return;
        }
        AttributionResponse.AttributionPayload payload;
        if(response.data.attributionPayload != null) {
            payload = response.data.attributionPayload;
            AttributionResponse.AttributionData data = new AttributionResponse.AttributionData();
            data.payload = payload;
            data.response = response.data.attributionExtra;
            attributionData = data;
        }
        if(response.data.remoteConfig != null) {
            if(!TextUtils.isEmpty(response.data.remoteConfig.id) && !TextUtils.isEmpty(response.data.remoteConfig.data)) {
                remoteConfig = response.data.remoteConfig;
            }
        }
        //从远程配置中解出 referrer code
        if(remoteConfig != null && !TextUtils.isEmpty(remoteConfig.data)) {
            String info = AppHelper.decompress(remoteConfig.data);
            if(!TextUtils.isEmpty(info)) {
                referrerCode = info;
                Environment.refresh(AppContextHolder.getContext());
            }
        }
        // Goes through the getter, so a payload loaded from disk can still feed the token map when
        // the response carried no attribution payload.
        AttributionResponse.AttributionData attributionData = getAttributionData();
        // adjust plugin map
        if (attributionData != null && attributionData.payload != null) {
            Map<String, Map<String, String>> value = attributionData.payload.eventTokens;
            if (value != null && !value.isEmpty()) {
                try {
                    // For each event name, picks one field out of its inner map. For example,
                    // purchase → {field → abc} becomes purchase → abc, and a missing field gives a
                    // null value. The catch covers a null inner map or a failed cast.
                    Iterator iterator = this.attributionData.payload.eventTokens.entrySet().iterator();
                    Map<String, String> result = new HashMap<>();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Map<String, String>> entry = (Map.Entry) iterator.next();
                        String key = entry.getKey();
                        String value1 = entry.getValue().get(StringDecoder.decode(new byte[] {},""));
                        result.put(key, value1);
                    }
                    //设置事件 token
                    if(!result.isEmpty()) {
                        AdjustSdk.setTrackEventTokenMap(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
