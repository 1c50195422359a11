/*
 * An event whose int value is boxed into BaseEvent's value.
 */
package event;

public class UserEvent extends BaseEvent {

    public UserEvent(String name, int value) {
        super(name, value);
    }
}
