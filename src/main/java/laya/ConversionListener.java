package laya;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.EventForwardingPluginApi;

import layaair.game.browser.ExportJavaFunction;

/**
 * Hands each SDK event to the LayaAir game as a script callback on this listener's class, refusing events
 * until the game has reported its init.
 */
public class ConversionListener extends EventForwardingPluginApi {

    @Override
    protected boolean dispatchEvent(final String eventName, final String eventValues) {
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            return false;
        }
        ExportJavaFunction.CallBackToJS(ConversionListener.class, eventName, eventValues);
        return true;
    }
}
