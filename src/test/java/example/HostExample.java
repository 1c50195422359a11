package example;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.appsflyer.GameSdk;
import com.appsflyer.events.Events;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.CachingCallPluginApi;
import com.appsflyer.plugin.laya.v1.LayaActivity;
import com.appsflyer.plugin.unity.v1902.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;
import loopback.GameServer;
import loopback.ReportServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The host's part, under Robolectric: the game server and report server stand-ins on loopback (one
 * address, as the one login URL names both), the game's Application that calls GameSdk.init, the
 * SDK's activities, a login and a few events; then it prints what the servers and the engines got.
 * Run it with: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostExample.GameApplication.class)
public class HostExample {
    private static final String UID = "player-1";
    private static final ReportServer reportServer = new ReportServer();
    private static final GameServer gameServer = new GameServer();

    /** The game's Application: the host starts the SDK when the app starts. */
    public static class GameApplication extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            GameSdk.init(this, true);
        }
    }

    @BeforeClass
    public static void startServers() throws Exception {
        gameServer.forward(reportServer.dispatcher());
        gameServer.start();
    }

    @Test
    public void runTheSdkInItsHost() throws Exception {
        ActivityController<LayaActivity> laya = Robolectric.buildActivity(LayaActivity.class).setup();
        Events.onLoginSuccess(UID, gameServer.url());
        Events.onLoginStateChanged(true);
        // the link's watcher reports the install of a login made during the run, then opens the link
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;
        CachingCallPluginApi.getInstance().flushPending();
        Map<String, Object> stage = new HashMap<>();
        stage.put("stage", 3);
        stage.put("stars", 2);
        Events.log("stage_clear", stage);
        Events.logNormal("level", "4");
        Events.logUserEvent("tutorial_done", 1);
        Events.logUserStatus("vip", "gold", true);
        awaitEvents(4);
        laya.pause().stop().destroy();

        ActivityController<UnityPlayerActivity> unity = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        CachingCallPluginApi.getInstance().onReward("daily_bonus");
        unity.pause().stop().destroy();

        System.out.println("Game server, install report: " + gameServer.takeInstall(5000));
        System.out.println("Report server received:");
        for (JSONObject message : reportServer.received()) {
            System.out.println("  " + message);
        }
        System.out.println("Report server holds for " + UID + ":");
        for (JSONObject event : reportServer.events(UID)) {
            System.out.println("  " + event);
        }
        System.out.println("LayaAir got: " + ExportJavaFunction.callbacks);
        System.out.println("Unity got: " + UnityPlayer.messages);
        assertFalse(reportServer.events(UID).isEmpty());
    }

    private static void awaitEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (reportServer.events(UID).size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
