package filter;

import java.util.Map;

/**
 * The gate Events asks before queueing a custom or normal event. Nothing in the SDK sets a rule,
 * so every event passes.
 */
public class EventFilter {

    private static final EventFilter INSTANCE = new EventFilter();

    public static EventFilter getInstance() {
        return INSTANCE;
    }

    public boolean allowEvent(String eventName, Map<String, Object> value) {
        return true;
    }

    public boolean allowNormalEvent(String event, String value) {
        return true;
    }
}
