package model;

/**
 * The game server's reply to the install report; JSON names are the field names.
 */
public class ResponseModel {
    public ResponseData data;

    public static class ResponseData {
        public AttributionResponse.AttributionPayload attributionPayload;
        public AttributionResponse.AttributionExtra attributionExtra;
        public RemoteConfig remoteConfig;
        public CampaignConfig.CampaignSettings settings;
        public CampaignConfig.CampaignRule campaignRule;
        public String inviteCode;
        public String userId;
        public String name;
        public String sourceTag;
    }

    public static class RemoteConfig {
        public String id;
        public String data;
    }
}
