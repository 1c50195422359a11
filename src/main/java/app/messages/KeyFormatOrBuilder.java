package app.messages;

/**
 * Read view shared by KeyFormat and its Builder. The message getters never return null; the has
 * methods report presence.
 */
public interface KeyFormatOrBuilder extends
    l4.c0_2 {

  boolean hasParameters();
  KeyParams2 getParameters();

  boolean hasPublicKey();
  Envelope getPublicKey();

  /**
   * @return The enum numeric value on the wire for format.
   */
  int getFormatValue();
  OutputFormat getFormat();
}
