package app.messages;

/**
 * Read view shared by EncryptedKey and its Builder. getParams never returns null; hasParams
 * reports presence.
 */
public interface EncryptedKeyOrBuilder extends
    l4.c0_2 {

  /**
   * <code>bytes value = 2;</code>
   * @return The value.
   */
  l4.g_2 getValue();

  /**
   * <code>.app.messages.KeyDetails params = 3;</code>
   */
  boolean hasParams();
  /**
   * <code>.app.messages.KeyDetails params = 3;</code>
   * @return The params.
   */
  KeyDetails getParams();
}
