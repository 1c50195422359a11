package app.messages;

/**
 * Read side shared by HashInfo and its Builder. The Builder answers each getter from the message
 * it wraps.
 */
public interface HashInfoOrBuilder extends l4.c0_2 {

  /**
   * @return The majorVersion.
   */
  int getMajorVersion();

  /**
   * @return The minorVersion.
   */
  int getMinorVersion();

  /**
   * @return The enum numeric value on the wire for hashType.
   */
  int getHashTypeValue();
  /**
   * @return The hashType.
   */
  HashType getHashType();

  /**
   * The only way to tell an unset params from one holding default values.
   */
  boolean hasParams();
  KeyTemplate getParams();
}
