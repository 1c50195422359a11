package app.messages;

/**
 * Read view shared by KeyParams and its Builder. Each enum field has two getters: the raw wire
 * number, and the enum, which maps unknown numbers to UNRECOGNIZED.
 */
public interface KeyParamsOrBuilder extends
    l4.c0_2 {

  /**
   * <code>.app.messages.HashType hash = 1;</code>
   * @return The enum numeric value on the wire for hash.
   */
  int getHashValue();
  /**
   * <code>.app.messages.HashType hash = 1;</code>
   * @return The hash.
   */
  HashType getHash();

  /**
   * <code>.app.messages.CurveType curve = 2;</code>
   * @return The enum numeric value on the wire for curve.
   */
  int getCurveValue();
  /**
   * <code>.app.messages.CurveType curve = 2;</code>
   * @return The curve.
   */
  CurveType getCurve();

  /**
   * <code>.app.messages.EncodingType encoding = 3;</code>
   * @return The enum numeric value on the wire for encoding.
   */
  int getEncodingValue();
  /**
   * <code>.app.messages.EncodingType encoding = 3;</code>
   * @return The encoding.
   */
  EncodingType getEncoding();
}
