/*
 * Runs the game host activities under Robolectric and checks how their lifecycle reaches the
 * plugin core: the core's current activity, CoreSdk's foreground flag, the PAUSED and RESUMED
 * events on the EventBus, and whether billing is ready. Before each test, setUp resets static
 * state by reflection so nothing carries over from the previous test, then registers bus listeners
 * that append each event type to busEvents. Other tests follow the UnityPlayer view through its
 * activity's lifecycle and send a back press to the WebController reached from a Laya activity.
 */
package com.appsflyer.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.appsflyer.CoreSdk;
import com.appsflyer.plugin.laya.v1.LayaActivity;
import com.appsflyer.plugin.unity.v1902.UnityPlayerActivity;
import com.ironsource.sdk.controller.WebController;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.backkey.BackKeyHandler;
import app.lifecycle.BillingHelper;
import app.lifecycle.BillingSdk;
import event.EventBus;
import event.EventType;

@RunWith(RobolectricTestRunner.class)
public class PluginHostTest {

    private final List<EventType> busEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the core is one instance for the whole run: start each test as a fresh host would
        Field splash = AppsFlyerPluginCore.class.getDeclaredField("splashIsShowed");
        splash.setAccessible(true);
        splash.set(AppsFlyerPluginCore.getInstance(), false);
        AppsFlyerPluginCore.getInstance().gameInitSuccess = false;
        // and with no store client left by another test's activity
        Field billing = BillingHelper.class.getDeclaredField("instance");
        billing.setAccessible(true);
        // Passing null as the target writes the static field, so no store client from an earlier
        // activity is left for BillingSdk.isReady to report.
        billing.set(null, null);
        EventBus.getInstance().start();
        // Listeners are registered after start() and record only the type, so busEvents can be
        // compared with a plain list.
        EventBus.getInstance().register((type, data) -> busEvents.add(type), EventType.PAUSED);
        EventBus.getInstance().register((type, data) -> busEvents.add(type), EventType.RESUMED);
    }

    @Test
    public void activitiesHostTheGameAndDriveTheCore() {
        // Both host activities must behave the same, so one loop runs the identical checks on
        // each, clearing busEvents first.
        for (Class<? extends Activity> host : List.of(UnityPlayerActivity.class, LayaActivity.class)) {
            busEvents.clear();
            // setup() drives create, start, postCreate, resume and visible, so exactly one RESUMED
            // event and a ready store are expected afterwards.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(host).setup();
            Activity activity = controller.get();
            assertSame(activity, AppsFlyerPluginCore.getInstance().activity);
            assertTrue(CoreSdk.isForeground);
            assertEquals(List.of(EventType.RESUMED), busEvents);
            assertTrue(BillingSdk.isReady());

            // After pause and stop the activity is off screen: the foreground flag must be cleared
            // and exactly one PAUSED must follow the RESUMED.
            controller.pause().stop();
            assertFalse(CoreSdk.isForeground);
            assertEquals(List.of(EventType.RESUMED, EventType.PAUSED), busEvents);
            // Billing is checked only after destroy, which is when isReady must turn false.
            controller.destroy();
            assertFalse(BillingSdk.isReady());
        }
    }

    @Test
    public void unityPlayerFollowsItsActivityAndOnlyTheFirstGetsTheMask() {
        ActivityController<UnityPlayerActivity> first = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        ViewGroup content = first.get().findViewById(android.R.id.content);
        // The player view is expected as the first child of the content frame; the second child of
        // this first activity is the extra view the test name calls the mask.
        UnityPlayer player = (UnityPlayer) content.getChildAt(0);
        assertTrue(player.started && player.running);
        assertEquals(2, content.getChildCount());

        ActivityController<UnityPlayerActivity> second = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // A second activity in the same run must hold only the player view.
        assertEquals(1, ((ViewGroup) second.get().findViewById(android.R.id.content)).getChildCount());

        first.pause().stop();
        // Pause plus stop must clear both the started and the running flags of the first
        // activity's player.
        assertFalse(player.started || player.running);
        first.destroy();
        assertTrue(player.destroyed);
    }

    @Test
    public void backKeyReachesTheWebController() {
        Activity activity = Robolectric.buildActivity(LayaActivity.class).setup().get();
        // True means the handler took the back press.
        assertTrue(BackKeyHandler.getInstance().onBackPressed(activity));
        WebController controller = (WebController) y5.b_2.c0(activity).Z().M();
        // The controller must have received exactly one message, "back".
        assertEquals(List.of("back"), controller.messages);
    }
}
