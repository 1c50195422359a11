/*
 * Adds ad details to BaseEvent. The name and the double value go to the base, and toJson adds
 * eight string fields under snake_case keys such as ad_type and ad_unit_id.
 */
package event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad impression or revenue event. Null strings are left out; a NaN or infinite value throws, so
 * the batch holding it is not sent.
 */
public class AdEvent extends BaseEvent {
    private final String network;
    private final String location;
    private final String adType;
    private final String type;
    private final String rawData;
    private final String policy;
    private final String creative;
    private final String adUnitId;

    public AdEvent(String name, String network, String location, String adType, String type, double value,
                   String rawData, String policy, String creative, String adUnitId) {
        // The double is boxed and stored as the base's value, so it is written under the "value"
        // key.
        super(name, value);
        this.network = network;
        this.location = location;
        this.adType = adType;
        this.type = type;
        this.rawData = rawData;
        this.policy = policy;
        this.creative = creative;
        this.adUnitId = adUnitId;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Starts from the base object that holds name and value, then adds each ad field.
        // JSONObject.put with a null value removes the key.
        JSONObject json = super.toJson();
        json.put("network", network);
        json.put("location", location);
        json.put("ad_type", adType);
        json.put("type", type);
        json.put("raw_data", rawData);
        json.put("policy", policy);
        json.put("creative", creative);
        json.put("ad_unit_id", adUnitId);
        return json;
    }
}
