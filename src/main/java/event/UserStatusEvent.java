/*
 * A status event that carries a string value through BaseEvent unchanged.
 */
package event;

public class UserStatusEvent extends BaseEvent {

    public UserStatusEvent(String name, String value) {
        super(name, value);
    }
}
