/*
 * Read access to an int version and an optional Text params value.
 */
package app.messages;

public interface OptionsOrBuilder extends
        l4.c0_2 {

    int getVersion();

    boolean hasParams();

    app.messages.Text getParams();
}
