package app.messages;

public interface EnvelopeOrBuilder2 extends
        l4.c0_2 {

    /**
     * @return The version.
     */
    int getVersion();

    /**
     * Lets callers tell an unset params from what getParams returns.
     */
    boolean hasParams();
    /**
     * @return The params.
     */
    Header2 getParams();
}
