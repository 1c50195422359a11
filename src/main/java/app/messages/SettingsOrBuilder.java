/*
 * Read-only accessors for an owner of type HashType and three integer settings.
 */
package app.messages;

public interface SettingsOrBuilder extends
        l4.c0_2 {

    HashType getOwner();
    int getPriority();
    int getLimit();
    int getCount();
}
