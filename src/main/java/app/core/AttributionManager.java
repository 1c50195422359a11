/*
 * Holds process-wide attribution state in one singleton: the merged campaign settings, the flag
 * mirrored from them, the campaign rule and the invite code. applyConfig merges incoming settings
 * into the held copy. When the flag flips, it tells the plugin layer through CachingCallPluginApi
 * and writes the flag to local storage, and the first call writes the flag even without a change.
 * isStuffActive answers from memory once settings exist, and otherwise from the stored flag,
 * defaulting to whether a non-organic network is reported. reportStuffTurn pushes that fallback
 * answer to the plugin layer only while no settings have arrived and game initialisation has
 * succeeded.
 */
package app.core;

import model.CampaignConfig;

import android.text.TextUtils;

import app.ads.AccountManager;
import app.device.AppHelper;

import com.appsflyer.AdjustSdk;
import com.appsflyer.events.AppContextHolder;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.CachingCallPluginApi;

import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;

/**
 * 管理 stuff 节拍配置与邀请码
 */
public class AttributionManager {
    private static final String  placeholder = StringDecoder.decode(new byte[] {},"");
    private static final AttributionManager instance = new AttributionManager();
    public String inviteCode;
    /* 是否已首次保存状态 */
    private boolean firstNotified = false;
    private CampaignConfig.CampaignRule campaignRule = null;
    //stuff节拍配置
    public CampaignConfig.CampaignSettings settings = null;
    public boolean stuffEnabled = false;

    public static AttributionManager getInstance() {
        return instance;
    }

    /**
     * Returns the rate from the merged settings, or 100 while no settings have been applied.
     */
    public float getSampleRate() {
        if(settings != null) {
            return settings.sampleRate;
        } else {
            return 100f;
        }
    }

    /**
     * The first call adopts the given object itself and needs it non-null, because its flag is
     * read right after. Later calls merge into the held copy, and the merged result is also pushed
     * into the held campaign rule's settings when there are any.
     */
    public void applyConfig(CampaignConfig.CampaignSettings settings, JSONObject rawJson) {
        if(this.settings == null) {
            this.settings = settings;
        } else {
            this.settings.merge(settings, rawJson);
            if(campaignRule != null && campaignRule.settings != null && this.settings != null) {
                campaignRule.settings.merge(this.settings, rawJson);
            }
        }
        // Compares against the previous field value before it is overwritten below, so the
        // notification fires only on a real change, for example false to true.
        if(this.settings.stuffEnabled != stuffEnabled) {
            //stuff节拍状态发生改变，通知插件层
            CachingCallPluginApi.getInstance().onStuffTurnChanged(this.settings.stuffEnabled);
            //存下stuff节拍的状态
            AppHelper.putFlag(AppContextHolder.getContext(), StringDecoder.decode(new byte[] {},""), this.settings.stuffEnabled);
        }
        this.stuffEnabled = this.settings.stuffEnabled;
        // Persists the flag at least once per process, even when it stays at the default false and
        // no change was seen.
        if (!firstNotified) {
            //存下stuff节拍的状态
            AppHelper.putFlag(AppContextHolder.getContext(), StringDecoder.decode(new byte[] {},""), this.settings.stuffEnabled);
            firstNotified = true;
        }
    }

    /**
     * Uses the in-memory flag once settings exist, and also while the account manager is not
     * ready, when it is still false unless set. Only after that does it read the stored flag.
     */
    public boolean isStuffActive() {
        if(settings != null) {
            return stuffEnabled;
        }
        if(!AccountManager.getInstance().isReady()) {
            return stuffEnabled;
        }
        //未保存过时，以是否存在非自然量渠道作为默认值
        boolean nonOrganic =hasNonOrganicNetwork();

        return AppHelper.getFlag(AppContextHolder.getContext(), StringDecoder.decode(new byte[] {},""), nonOrganic);
    }

    /**
     * A null or empty network string from the Adjust side counts as organic, and any non-empty
     * string counts as non-organic.
     */
    public boolean hasNonOrganicNetwork() {
        String none = AdjustSdk.getAdjustNoOrganicNetwork();
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringDecoder.decode(new byte[] {},""));
        logBuilder.append(none);

        return !TextUtils.isEmpty(none);
    }

    public CampaignConfig.CampaignRule getCampaignRule() {
        return campaignRule;
    }
    /**
     * Null or empty codes are ignored, so an existing code is never cleared. A non-empty code
     * replaces the held one and is forwarded to the plugin layer.
     */
    public void setInviteCode(String inviteCode) {
        if(!TextUtils.isEmpty(inviteCode)) {
            this.inviteCode = inviteCode;
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode(new byte[] {},""));
            logBuilder.append(inviteCode);

            CachingCallPluginApi.getInstance().onInviteCode(inviteCode);
        }
    }

    public void reportStuffTurn() {
        if(settings == null) {
            //game sdk 内部初始化完成
            if(AppsFlyerPluginCore.getInstance().gameInitSuccess) {
                CachingCallPluginApi.getInstance().onStuffTurnChanged(isStuffActive());
            }
        }
    }

    /**
     * Only the first rule received becomes the held rule, and later rules contribute just their
     * settings through merge. If the nested object is absent from the raw event JSON, the
     * exception is printed and merge receives null.
     */
    public void applyCampaignRule(CampaignConfig.CampaignRule rule, JSONObject rawEventJson) {
        if(campaignRule == null) {
            campaignRule = rule;
        }
        if(campaignRule.settings != null && rule.settings != null) {

            JSONObject jsonObject = null;
            try {
                jsonObject = rawEventJson.getJSONObject(StringDecoder.decode(new byte[] {},""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            campaignRule.settings.merge(rule.settings, jsonObject);

        }
    }
}
