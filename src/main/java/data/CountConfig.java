package data;

/**
 * An order the game reports as consumed to the game server.
 */
public class CountConfig {
    public Payload payload = new Payload();

    public static class Payload {
        public String orderId;
    }
}
