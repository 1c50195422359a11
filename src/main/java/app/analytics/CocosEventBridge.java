/*
 * Forwards an event name and its values to the game's JavaScript side. The plugin core must report
 * the game initialised and its activity must be a CocosActivity. If so, the two strings are
 * spliced into one script, which is run on the game thread. In every other state the method
 * returns false.
 */
package app.analytics;

import android.util.Log;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import codec.StringDecoder;

public class CocosEventBridge extends com.appsflyer.plugin.EventForwardingPluginApi {
    private final String logTag = StringDecoder.decode(new byte[]{}, "");

    @Override // com.appsflyer.plugin.EventForwardingPluginApi
    protected boolean dispatchEvent(final String eventName, final String eventValues) {
        // Events that arrive before the core's gameInitSuccess flag is set are logged as errors
        // and refused, not queued for later.
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        // The script is built here on the calling thread and captured as a final local, so the
        // Runnable later evaluates exactly this string.
        final String script = StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + eventValues + StringDecoder.decode(new byte[]{}, "");
        if (AppsFlyerPluginCore.getInstance().activity instanceof CocosActivity) {
            CocosHelper.runOnGameThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    CocosJavascriptJavaBridge.evalString(script);
                }
            });
            // True means only that the script was posted to the game thread, not that it has
            // already been evaluated.
            return true;
        }
        return false;
    }
}
