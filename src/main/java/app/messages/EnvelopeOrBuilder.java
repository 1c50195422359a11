package app.messages;

/**
 * Read view shared by Envelope and its builder. getPayload never returns null; hasPayload reports
 * presence.
 */
public interface EnvelopeOrBuilder extends
        l4.c0_2 {

    boolean hasPayload();

    Payload getPayload();
}
