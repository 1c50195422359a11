package app.messages;

public interface BundleOrBuilder extends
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

    /**
     * @return The data.
     */
    l4.g_2 getData();
}
