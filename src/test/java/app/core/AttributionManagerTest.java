/*
 * Checks how AttributionManager combines campaign settings. Through the loopback game server, the
 * first campaign rule is kept while its settings follow later server settings; through
 * applyConfig, later settings change only the fields their JSON carries.
 */
package app.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.ads.ReportManager;

import com.appsflyer.GameSdk;
import com.appsflyer.events.Events;

import java.util.function.BooleanSupplier;

import loopback.GameServer;

import model.CampaignConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttributionManagerTest {

    /**
     * The raw JSON is passed to applyConfig alongside the parsed settings so that absent keys can
     * be told apart from default values.
     */
    private static CampaignConfig.CampaignSettings settings(JSONObject json) {
        return GameSdk.getGson().fromJson(json.toString(), CampaignConfig.CampaignSettings.class);
    }

    // Runs the main looper until the condition holds, for at most 5 s
    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        // Each pass idles the main looper and sleeps 10 ms; the final assert fails on timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theGameServersFirstCampaignRuleStaysAndTakesLaterSettings() throws Exception {
        AttributionManager manager = AttributionManager.getInstance();
        GameServer server = new GameServer();
        server.start();
        try {
            server.setSampleRate(25);
            // First round: the global rate of 25 and the rule rate of 50 are both expected as
            // sent.
            server.setCampaignRule(new JSONObject().put("sampleRate", 50));
            Events.init(RuntimeEnvironment.getApplication());
            Events.onLoginSuccess("u1", server.url());
            shadowOf(getMainLooper()).idle();
            ReportManager.getInstance().send();
            awaitMain(() -> manager.getCampaignRule() != null);
            assertEquals(25f, manager.getSampleRate(), 0f);
            assertEquals(50f, manager.getCampaignRule().settings.sampleRate, 0f);

            // Second round: the rule's 75 is ignored because the first rule stays, while its
            // sampleRate follows the new settings to 10.
            server.setSampleRate(10);
            server.setCampaignRule(new JSONObject().put("sampleRate", 75));
            ReportManager.getInstance().send();
            // The rate reaching 10 is the sign that the second reply was applied.
            awaitMain(() -> manager.getSampleRate() == 10f);
            assertEquals(10f, manager.getCampaignRule().settings.sampleRate, 0f);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void laterSettingsChangeOnlyTheFieldsTheyCarry() throws Exception {
        AttributionManager manager = AttributionManager.getInstance();
        JSONObject full = new JSONObject().put("sampleRate", 30).put("stuffEnabled", true);
        manager.applyConfig(settings(full), full);
        JSONObject rateOnly = new JSONObject().put("sampleRate", 50);
        // rateOnly's JSON lacks stuffEnabled, so the true from full stays while the rate moves
        // from 30 to 50.
        manager.applyConfig(settings(rateOnly), rateOnly);

        assertEquals(50f, manager.getSampleRate(), 0f);
        assertTrue(manager.isStuffActive());
    }
}
