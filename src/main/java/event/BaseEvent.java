package event;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reported event: its name and value, which ReportSocket sends as the event's "data". A null
 * value is left out; a map becomes an object.
 */
public abstract class BaseEvent {
    private final String name;
    private final Object value;

    protected BaseEvent(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("value", value instanceof Map ? new JSONObject((Map<?, ?>) value) : value);
        return json;
    }
}
