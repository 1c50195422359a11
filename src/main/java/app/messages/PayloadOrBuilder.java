/*
 * Read access to an int version and an l4.g_2 payload.
 */
package app.messages;

public interface PayloadOrBuilder extends
        l4.c0_2 {

    int getVersion();

    l4.g_2 getPayload();
}
