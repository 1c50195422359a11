package core;

import com.appsflyer.socket.SocketManager;

import event.EventBus;
import event.EventListener;
import event.EventType;

/**
 * Pauses the link to the game server while the app is in the background and resumes it after.
 */
public class ServiceManager implements EventListener {
    private static final ServiceManager instance = new ServiceManager();

    public static ServiceManager getInstance() {
        return instance;
    }

    public void start() {
        EventBus.getInstance().register(this, EventType.PAUSED);
        EventBus.getInstance().register(this, EventType.RESUMED);
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        if (eventType == EventType.PAUSED) {
            SocketManager.getInstance().pause();
        } else if (eventType == EventType.RESUMED) {
            SocketManager.getInstance().resume();
        }
    }
}
