package event;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named event with parameters. A null map leaves "value" out.
 */
public class CustomEvent extends BaseEvent {
    private final String name;
    private final Map<String, Object> value;

    public CustomEvent(String name, Map<String, Object> value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        if (value != null) {
            json.put("value", new JSONObject(value));
        }
        return json;
    }
}
