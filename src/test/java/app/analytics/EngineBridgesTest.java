/*
 * Checks that plugin callbacks reach Unity, Laya, Cocos and Cocos2d-x hosts only after the game
 * reports init, and that the Cocos bridge refuses a non-Cocos activity. Each engine class exposes
 * a static list of received messages or scripts, which the tests clear and then inspect after
 * idling the main looper.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appsflyer.BillingItemDetails;
import com.appsflyer.plugin.AppsFlyerCallPluginApi;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.CachingCallPluginApi;
import com.appsflyer.plugin.laya.v1.LayaActivity;
import com.appsflyer.plugin.unity.v1902.UnityPlayerActivity;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.unity3d.player.UnityPlayer;

import layaair.game.browser.ExportJavaFunction;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineBridgesTest {

    /**
     * This is the shared singleton every test calls into; onBillingIapItemDetails and onInviteCode
     * return whether the event was accepted.
     */
    private final CachingCallPluginApi api = CachingCallPluginApi.getInstance();

    /**
     * Builds and starts an activity of the given class; a bridge, when given, is passed to the
     * plugin core's init with that activity.
     */
    private static void host(Class<? extends Activity> activityClass, AppsFlyerCallPluginApi bridge) {
        Activity activity = Robolectric.buildActivity(activityClass).setup().get();
        if (bridge != null) {
            AppsFlyerPluginCore.getInstance().init(activity, bridge, null);
        }
    }

    @Test
    public void callbacksReachEachEngineOnlyOnceTheGameHasStarted() {
        BillingItemDetails sku = new BillingItemDetails();
        sku.id = "gem_pack";
        // The two lists are index-aligned: entry i is the record list that the i-th host's engine
        // fills.
        List<List<String>> records = List.of(UnityPlayer.messages, ExportJavaFunction.callbacks,
                CocosJavascriptJavaBridge.scripts, Cocos2dxJavascriptJavaBridge.scripts);
        List<Runnable> hosts = List.of(
                () -> host(UnityPlayerActivity.class, null),
                () -> host(LayaActivity.class, null),
                () -> host(CocosActivity.class, new CocosEventBridge()),
                () -> host(Cocos2dxActivity.class, new LegacyCocosEventBridge()));
        for (int i = 0; i < hosts.size(); i++) {
            // Reset each round because the flag lives on the shared core singleton and the
            // previous round left it true.
            AppsFlyerPluginCore.getInstance().gameInitSuccess = false;
            records.get(i).clear();
            hosts.get(i).run();

            // Before init, the details call is refused and nothing is recorded, even after queued
            // work runs.
            assertFalse(api.onBillingIapItemDetails(List.of(sku)));
            api.onRewardedVideoAdClosed("rv_main");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(records.get(i).isEmpty());

            AppsFlyerPluginCore.getInstance().gameInitSuccess = true;
            assertTrue(api.onBillingIapItemDetails(List.of(sku)));
            api.onRewardedVideoAdClosed("rv_main");
            shadowOf(Looper.getMainLooper()).idle();
            // Two records arrive in call order: first the item list as JSON with only its id, then
            // the ad placement rv_main.
            assertEquals(2, records.get(i).size());
            assertTrue(records.get(i).get(0).contains("[{\"id\":\"gem_pack\"}]"));
            assertTrue(records.get(i).get(1).contains("rv_main"));
        }
    }

    @Test
    public void cocosBridgeRefusesEventsOutsideACocosActivity() {
        // A Cocos bridge is hosted in a Laya activity here; even with init reported, the invite
        // code is refused and no script reaches Cocos.
        host(LayaActivity.class, new CocosEventBridge());
        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;
        CocosJavascriptJavaBridge.scripts.clear();

        assertFalse(api.onInviteCode("INV42"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CocosJavascriptJavaBridge.scripts.isEmpty());
    }
}
