/*
 * Holds the current session's response data in memory and remembers the first user id in local
 * storage. setInfo replaces the in-memory data but writes the user id only if none is stored yet,
 * so later calls never overwrite the first stored id. getUserId falls back to that stored id while
 * no data is held.
 */
package app.core;

import model.ResponseModel;

import android.text.TextUtils;

import app.device.AppHelper;

import com.appsflyer.events.AppContextHolder;

import codec.StringDecoder;

public class SessionInfo {
    private static SessionInfo instance = new SessionInfo();
    private ResponseModel.ResponseData currentInfo;
    public static SessionInfo getInstance() {
        return instance;
    }

    public ResponseModel.ResponseData getInfo() {
        return currentInfo;
    }

    public String getUserId() {
        return currentInfo != null ? currentInfo.userId : AppHelper.getString(AppContextHolder.getContext(), StringDecoder.decode(new byte[] {},""), "");
    }

    public String getStoredName() {
        return currentInfo != null ? getInfo().name : "";
    }

    /**
     * The argument must be non-null, because its user id is read whenever no id is stored yet.
     */
    public void setInfo(ResponseModel.ResponseData information) {
        this.currentInfo = information;
        String storedUserId = AppHelper.getString(AppContextHolder.getContext(), StringDecoder.decode(new byte[] {},""), "");
        if(TextUtils.isEmpty(storedUserId)) {
            AppHelper.putString(AppContextHolder.getContext(), StringDecoder.decode(new byte[] {},""), information.userId);
        }
    }
}
