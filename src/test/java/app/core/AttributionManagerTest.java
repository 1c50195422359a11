package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.GameSdk;

import model.CampaignConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttributionManagerTest {

    private static CampaignConfig.CampaignSettings settings(JSONObject json) {
        return GameSdk.getGson().fromJson(json.toString(), CampaignConfig.CampaignSettings.class);
    }

    @Test
    public void laterSettingsChangeOnlyTheFieldsTheyCarry() throws Exception {
        AttributionManager manager = AttributionManager.getInstance();
        JSONObject full = new JSONObject().put("sampleRate", 30).put("stuffEnabled", true);
        manager.applyConfig(settings(full), full);
        JSONObject rateOnly = new JSONObject().put("sampleRate", 50);
        manager.applyConfig(settings(rateOnly), rateOnly);

        assertEquals(50f, manager.getSampleRate(), 0f);
        assertTrue(manager.isStuffActive());
    }
}
