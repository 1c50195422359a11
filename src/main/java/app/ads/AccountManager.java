package app.ads;

import android.text.TextUtils;

import app.core.SessionInfo;
import app.device.AppHelper;

import com.appsflyer.events.AppContextHolder;

/**
 * The player's account: logged in once Events.onLoginSuccess stored a uid, ready once the game
 * server's session info has arrived.
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppHelper.getString(AppContextHolder.getContext(), "KEY_UID", ""));
    }

    public boolean isReady() {
        return SessionInfo.getInstance().getInfo() != null;
    }
}
