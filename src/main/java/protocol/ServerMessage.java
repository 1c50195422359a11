package protocol;

/**
 * A text from the game server: {"type": ..., "body": ...}, body being the message's own JSON text.
 */
public class ServerMessage {
    public String type;
    public String body;
}
