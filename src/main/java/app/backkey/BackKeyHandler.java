/*
 * Routes a back-key press to an ironSource web controller when the current engine type is
 * Controller. It sends that controller the "back" message and reports the press as handled. Other
 * engine types, or an exception while looking up the controller, report it as unhandled.
 */
package app.backkey;

import android.app.Activity;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.data.c_2;

import y5.b_2;

public class BackKeyHandler {
    public static BackKeyHandler instance;

    public static BackKeyHandler getInstance() {
        return instance == null ? new BackKeyHandler() : instance;
    }

    public boolean onBackPressed(Activity activity) {
        c_2.a engineType = h6.c_2.e().a();
        switch (engineType) {
            case Controller:
                try {
                    WebController iGameController = (WebController) b_2.c0(activity).Z().M();
                    if (iGameController != null) {
                        iGameController.E1("back");
                        return true;
                    }
                    // A null controller is still reported as handled, so the press is consumed
                    // without any message being sent.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            default:
                return false;
        }
    }
}
