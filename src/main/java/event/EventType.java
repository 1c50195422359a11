/*
 * Event kinds that EventBus uses as keys; listeners register for each kind.
 */
package event;

public enum EventType {
    SERVER_MESSAGE,
    SOCKET_STATE,
    PUBLISH,
    PAUSED,
    RESUMED
}
