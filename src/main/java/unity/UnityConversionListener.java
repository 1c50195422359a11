package unity;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.EventForwardingPluginApi;
import com.unity3d.player.UnityPlayer;

/**
 * Hands each SDK event to the Unity game as a message to the game object named after this listener,
 * refusing events until the game has reported its init.
 */
public class UnityConversionListener extends EventForwardingPluginApi {
    private static final String gameObject = UnityConversionListener.class.getSimpleName();

    @Override
    protected boolean dispatchEvent(final String eventName, final String eventValues) {
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            return false;
        }
        UnityPlayer.UnitySendMessage(gameObject, eventName, eventValues);
        return true;
    }
}
