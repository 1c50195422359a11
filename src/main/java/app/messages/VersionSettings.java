/*
 * Declares read accessors for params with a presence check, version, payload and checksum.
 */
package app.messages;

public interface VersionSettings extends
    l4.c0_2 {

  boolean hasParams();
  KeyFormat getParams();

  int getVersion();

  l4.g_2 getPayload();

  l4.g_2 getChecksum();
}
