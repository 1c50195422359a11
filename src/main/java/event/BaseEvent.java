package event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reported event. Each kind writes its own fields; ReportSocket sends the object as the
 * event's "data".
 */
public abstract class BaseEvent {

    public abstract JSONObject toJson() throws JSONException;
}
