package event;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalEvent extends BaseEvent {
    private final String name;
    private final String value;

    public NormalEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("value", value);
        return json;
    }
}
