/*
 * Declares a String name getter and a name getter returning l4.g_2.
 */
package app.messages;

public interface NamedOrBuilder extends
        l4.c0_2 {

    String getName();

    l4.g_2
    getNameBytes();
}
