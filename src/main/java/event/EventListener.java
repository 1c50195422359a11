/*
 * Callback that EventBus calls with each posted event type and its data.
 */
package event;

public interface EventListener {
    void onEvent(EventType eventType, Object data);
}
