/*
 * Read access to the optional params value for Command and its builder.
 */
package app.messages;

public interface CommandOrBuilder extends
        l4.c0_2 {

    boolean hasParams();

    app.messages.KeyParams getParams();
}
