/*
 * Does the same forwarding as CocosEventBridge, but for the older Cocos2d-x activity. After the
 * plugin core's init flag is checked, the event name and values are spliced into a script string.
 * That string is evaluated on the activity's GL thread. False is returned when the game is not
 * initialised or the activity is of another type.
 */
package app.analytics;

import android.util.Log;

import com.appsflyer.plugin.AppsFlyerPluginCore;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import codec.StringDecoder;

public class LegacyCocosEventBridge extends com.appsflyer.plugin.EventForwardingPluginApi {
    private final String logTag = StringDecoder.decode(new byte[]{}, "");

    @Override // com.appsflyer.plugin.EventForwardingPluginApi
    protected boolean dispatchEvent(final String eventName, final String eventValues) {
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        // The script is concatenated before posting and captured by the anonymous Runnable, so the
        // GL thread sees this exact string even if the caller moves on.
        final String script = StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + eventValues + StringDecoder.decode(new byte[]{}, "");
        if (AppsFlyerPluginCore.getInstance().activity instanceof Cocos2dxActivity) {
            ((Cocos2dxActivity) AppsFlyerPluginCore.getInstance().activity).runOnGLThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
            // Returns as soon as the runnable is queued on the GL thread; evaluation happens
            // afterwards.
            return true;
        }
        return false;
    }
}
