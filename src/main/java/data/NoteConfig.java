package data;

/**
 * A subscription receipt submitted to the game server.
 */
public class NoteConfig {
    public Payload payload = new Payload();

    public static class Payload {
        public String receipt;
        public String signature;
        public String orderId;
        public String packageName;
    }
}
