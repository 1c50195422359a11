/*
 * Listener lists are kept per EventType in a concurrent map, and register works before or after
 * start. Each post calls listeners in the order they registered.
 */
package event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's one bus. Once started, post hands an event to every listener registered for its type,
 * on the posting thread.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Map<EventType, List<EventListener>> listeners = new ConcurrentHashMap<>();
    /**
     * Until start is called, every post is dropped, not queued.
     */
    private volatile boolean started;

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void register(EventListener listener, EventType type) {
        // computeIfAbsent creates one list per type, and the contains check keeps a listener from
        // being called twice for one post.
        List<EventListener> list = listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void post(EventType type, Object data) {
        List<EventListener> list = listeners.get(type);
        if (!started || list == null) {
            return;
        }
        // Copy-on-write lists let listeners register during a post, and the loop sees the list as
        // it was when the loop began.
        for (EventListener listener : list) {
            listener.onEvent(type, data);
        }
    }
}
