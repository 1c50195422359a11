package mediation;

import android.content.Context;

import com.appsflyer.adjust.SharedPrefs;

public class MediationSettings {

    // Verbose ad logging follows the app's debuggable flag.
    public static boolean isVerbose(Context context) {
        return SharedPrefs.isDebuggable(context);
    }
}
