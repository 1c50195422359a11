package event;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEvent extends BaseEvent {
    private final String name;
    private final int value;

    public UserEvent(String name, int value) {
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
