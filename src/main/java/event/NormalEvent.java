/*
 * An event whose string value BaseEvent writes unchanged under "value".
 */
package event;

public class NormalEvent extends BaseEvent {

    public NormalEvent(String name, String value) {
        super(name, value);
    }
}
