/*
 * Read-only accessors for a version, an optional params field and bytes data.
 */
package app.messages;

public interface HeaderOrBuilder extends
        l4.c0_2 {

    int getVersion();
    boolean hasParams();
    KeyTemplate getParams();
    l4.g_2 getData();
}
