package event;

import java.util.Map;

/**
 * A named event with parameters.
 */
public class CustomEvent extends BaseEvent {

    public CustomEvent(String name, Map<String, Object> value) {
        super(name, value);
    }
}
