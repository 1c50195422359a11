package data;

/**
 * An in-app purchase submitted to the game server.
 */
public class ItemConfig {
    public Payload payload = new Payload();

    public static class Payload {
        public String json;
        public String signature;
        public String packageName;
    }
}
