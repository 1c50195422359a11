package app.messages;

import java.io.IOException;

/**
 * Message with three enum fields stored as raw wire numbers. Numbers this build does not know
 * survive a parse-and-write round trip unchanged.
 */
public final class KeyParams extends
    l4.q_2<
        KeyParams, KeyParams.Builder> implements
    KeyParamsOrBuilder {
  private KeyParams() {
  }

  public static final int HASH_FIELD_NUMBER = 1;
  private int hash_;
  /**
   * <code>.app.messages.HashType hash = 1;</code>
   * @return The enum numeric value on the wire for hash.
   */
  @Override
  public int getHashValue() {
    return hash_;
  }
  /**
   * <code>.app.messages.HashType hash = 1;</code>
   * @return The hash.
   */
  @Override
  public HashType getHash() {
    // A number with no matching constant maps to UNRECOGNIZED instead of null. getHashValue still
    // returns the stored number.
    HashType result = HashType.forNumber(hash_);
    return result == null ? HashType.UNRECOGNIZED : result;
  }
  /**
   * <code>.app.messages.HashType hash = 1;</code>
   * @param value The enum numeric value on the wire for hash to set.
   */
  private void setHashValue(int value) {
      // Accepts any int, including numbers with no HashType constant. The number is stored and
      // written as given.
      hash_ = value;
  }
  /**
   * <code>.app.messages.HashType hash = 1;</code>
   * @param value The hash to set.
   */
  private void setHash(HashType value) {
    if (value == null) {
      throw new NullPointerException();
    }

    hash_ = value.getNumber();
  }
  /**
   * <code>.app.messages.HashType hash = 1;</code>
   */
  private void clearHash() {

    // Zero is what the VISIT case treats as unset.
    hash_ = 0;
  }

  public static final int CURVE_FIELD_NUMBER = 2;
  private int curve_;
  /**
   * <code>.app.messages.CurveType curve = 2;</code>
   * @return The enum numeric value on the wire for curve.
   */
  @Override
  public int getCurveValue() {
    return curve_;
  }
  /**
   * <code>.app.messages.CurveType curve = 2;</code>
   * @return The curve.
   */
  @Override
  public CurveType getCurve() {
    // An unmatched number maps to UNRECOGNIZED, never null.
    CurveType result = CurveType.forNumber(curve_);
    return result == null ? CurveType.UNRECOGNIZED : result;
  }
  /**
   * <code>.app.messages.CurveType curve = 2;</code>
   * @param value The enum numeric value on the wire for curve to set.
   */
  private void setCurveValue(int value) {
      // Accepts any int unchecked, as setHashValue does.
      curve_ = value;
  }
  /**
   * <code>.app.messages.CurveType curve = 2;</code>
   * @param value The curve to set.
   */
  private void setCurve(CurveType value) {
    if (value == null) {
      throw new NullPointerException();
    }

    curve_ = value.getNumber();
  }
  /**
   * <code>.app.messages.CurveType curve = 2;</code>
   */
  private void clearCurve() {

    curve_ = 0;
  }

  public static final int ENCODING_FIELD_NUMBER = 3;
  private int encoding_;
  /**
   * <code>.app.messages.EncodingType encoding = 3;</code>
   * @return The enum numeric value on the wire for encoding.
   */
  @Override
  public int getEncodingValue() {
    return encoding_;
  }
  /**
   * <code>.app.messages.EncodingType encoding = 3;</code>
   * @return The encoding.
   */
  @Override
  public EncodingType getEncoding() {
    // An unmatched number maps to UNRECOGNIZED, never null.
    EncodingType result = EncodingType.forNumber(encoding_);
    return result == null ? EncodingType.UNRECOGNIZED : result;
  }
  /**
   * <code>.app.messages.EncodingType encoding = 3;</code>
   * @param value The enum numeric value on the wire for encoding to set.
   */
  private void setEncodingValue(int value) {
      encoding_ = value;
  }
  /**
   * <code>.app.messages.EncodingType encoding = 3;</code>
   * @param value The encoding to set.
   */
  private void setEncoding(EncodingType value) {
    if (value == null) {
      throw new NullPointerException();
    }

    encoding_ = value.getNumber();
  }
  /**
   * <code>.app.messages.EncodingType encoding = 3;</code>
   */
  private void clearEncoding() {

    encoding_ = 0;
  }

  public static KeyParams parseFrom(
      byte[] data)
      throws l4.t_2 {
    // Every overload parses against DEFAULT_INSTANCE. Malformed input surfaces as the declared
    // checked exception.
    return l4.q_2.U1(DEFAULT_INSTANCE, data);
  }
  public static KeyParams parseFrom(
      byte[] data,
      l4.n_2 extensionRegistry)
      throws l4.t_2 {
    return l4.q_2.V1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static KeyParams parseFrom(
      l4.g_2 data)
      throws l4.t_2 {
    return l4.q_2.O1(DEFAULT_INSTANCE, data);
  }
  public static KeyParams parseFrom(
      l4.g_2 data,
      l4.n_2 extensionRegistry)
      throws l4.t_2 {
    return l4.q_2.P1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static KeyParams parseFrom(java.io.InputStream input)
      throws IOException {
    return l4.q_2.M1(DEFAULT_INSTANCE, input);
  }
  public static KeyParams parseFrom(
      java.io.InputStream input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return l4.q_2.N1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static KeyParams parseFrom(l4.h_2 input)
      throws IOException {
    return l4.q_2.Q1(DEFAULT_INSTANCE, input);
  }
  public static KeyParams parseFrom(
      l4.h_2 input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return l4.q_2.R1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static KeyParams parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    // Expects a length prefix before the message, so several messages can sit back to back in one
    // stream.
    return l4.q_2.S1(DEFAULT_INSTANCE, input);
  }
  public static KeyParams parseDelimitedFrom(
      java.io.InputStream input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return l4.q_2.T1(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  @Override
  public void A0(l4.i_2 output)
                      throws IOException {
    // A field equal to its UNKNOWN_* number is not written. With all three unset, the output is
    // zero bytes. Fields go out in ascending number order.
    if (hash_ != HashType.UNKNOWN_HASH.getNumber()) {
      output.E0(1, hash_);
    }
    if (curve_ != CurveType.UNKNOWN_CURVE.getNumber()) {
      output.E0(2, curve_);
    }
    if (encoding_ != EncodingType.UNKNOWN_ENCODING.getNumber()) {
      output.E0(3, encoding_);
    }
  }

  @Override
  public int L() {
    // c caches the size, and -1 means not yet computed. The skip conditions below must match A0
    // exactly, or the size will disagree with the bytes written.
    int size = c;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (hash_ != HashType.UNKNOWN_HASH.getNumber()) {
      size += l4.i_2
        .s(1, hash_);
    }
    if (curve_ != CurveType.UNKNOWN_CURVE.getNumber()) {
      size += l4.i_2
        .s(2, curve_);
    }
    if (encoding_ != EncodingType.UNKNOWN_ENCODING.getNumber()) {
      size += l4.i_2
        .s(3, encoding_);
    }
    c = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.x();
  }
  public static Builder newBuilder(KeyParams prototype) {
    return ((Builder) DEFAULT_INSTANCE.x())
        .D1(prototype);
  }

  /**
   * Builder for {@link KeyParams}.
   */
  public static final class Builder extends
      l4.q_2.b_2<
        KeyParams, Builder> implements
      KeyParamsOrBuilder {
    // Construct using app.messages.KeyParams.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.app.messages.HashType hash = 1;</code>
     * @return The enum numeric value on the wire for hash.
     */
    @Override
    public int getHashValue() {
      return b.getHashValue();
    }
    /**
     * <code>.app.messages.HashType hash = 1;</code>
     * @param value The enum numeric value on the wire for hash to set.
     * @return This builder for chaining.
     */
    public Builder setHashValue(int value) {
      z1();
      ((KeyParams) b).setHashValue(value);
      return this;
    }
    /**
     * <code>.app.messages.HashType hash = 1;</code>
     * @return The hash.
     */
    @Override
    public HashType getHash() {
      return b.getHash();
    }
    /**
     * <code>.app.messages.HashType hash = 1;</code>
     * @param value The hash to set.
     * @return This builder for chaining.
     */
    public Builder setHash(HashType value) {
      z1();
      ((KeyParams) b).setHash(value);
      return this;
    }
    /**
     * <code>.app.messages.HashType hash = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearHash() {
      z1();
      ((KeyParams) b).clearHash();
      return this;
    }

    /**
     * <code>.app.messages.CurveType curve = 2;</code>
     * @return The enum numeric value on the wire for curve.
     */
    @Override
    public int getCurveValue() {
      return b.getCurveValue();
    }
    /**
     * <code>.app.messages.CurveType curve = 2;</code>
     * @param value The enum numeric value on the wire for curve to set.
     * @return This builder for chaining.
     */
    public Builder setCurveValue(int value) {
      z1();
      ((KeyParams) b).setCurveValue(value);
      return this;
    }
    /**
     * <code>.app.messages.CurveType curve = 2;</code>
     * @return The curve.
     */
    @Override
    public CurveType getCurve() {
      return b.getCurve();
    }
    /**
     * <code>.app.messages.CurveType curve = 2;</code>
     * @param value The curve to set.
     * @return This builder for chaining.
     */
    public Builder setCurve(CurveType value) {
      z1();
      ((KeyParams) b).setCurve(value);
      return this;
    }
    /**
     * <code>.app.messages.CurveType curve = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearCurve() {
      z1();
      ((KeyParams) b).clearCurve();
      return this;
    }

    /**
     * <code>.app.messages.EncodingType encoding = 3;</code>
     * @return The enum numeric value on the wire for encoding.
     */
    @Override
    public int getEncodingValue() {
      return b.getEncodingValue();
    }
    /**
     * <code>.app.messages.EncodingType encoding = 3;</code>
     * @param value The enum numeric value on the wire for encoding to set.
     * @return This builder for chaining.
     */
    public Builder setEncodingValue(int value) {
      z1();
      ((KeyParams) b).setEncodingValue(value);
      return this;
    }
    /**
     * <code>.app.messages.EncodingType encoding = 3;</code>
     * @return The encoding.
     */
    @Override
    public EncodingType getEncoding() {
      return b.getEncoding();
    }
    /**
     * <code>.app.messages.EncodingType encoding = 3;</code>
     * @param value The encoding to set.
     * @return This builder for chaining.
     */
    public Builder setEncoding(EncodingType value) {
      z1();
      ((KeyParams) b).setEncoding(value);
      return this;
    }
    /**
     * <code>.app.messages.EncodingType encoding = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearEncoding() {
      z1();
      ((KeyParams) b).clearEncoding();
      return this;
    }
  }
  @SuppressWarnings("unchecked")
  @Override
  protected final Object k1(
      l4.q_2.l_2 method,
      Object arg0, Object arg1) {
    // Dispatches on method. Any operation not listed falls through to
    // UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeyParams();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        l4.q_2.n_2 visitor = (l4.q_2.n_2) arg0;
        KeyParams other = (KeyParams) arg1;
        // For each side, a non-zero number counts as set.
        hash_ = visitor.s(hash_ != 0, hash_, other.hash_ != 0, other.hash_);
        curve_ = visitor.s(curve_ != 0, curve_, other.curve_ != 0, other.curve_);
        encoding_ = visitor.s(encoding_ != 0, encoding_, other.encoding_ != 0, other.encoding_);
        // the merge visitor instance is looked up but not used
        l4.q_2.k_2 mergeFromVisitor = l4.q_2.k_2.a;
        return this;
      }
      case MERGE_FROM_STREAM: {
        l4.h_2 input = (l4.h_2) arg0;
        l4.n_2 extensionRegistry = (l4.n_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // A tag is the field number shifted left by 3, ORed with the wire type. Tag 0 means
            // end of input.
            int tag = input.X();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 8 = field 1 << 3 | wire type 0 (varint). The raw number is stored without checking
              // it against HashType.
              case 8:
                hash_ = input.x();
                break;
              // 16 = field 2 << 3 | 0. A repeated occurrence overwrites the earlier one.
              case 16:
                curve_ = input.x();
                break;
              // 24 = field 3 << 3 | 0.
              case 24:
                encoding_ = input.x();
                break;
              // Unrecognised tags are handed to g0. The loop ends when it returns false.
              default:
                if (!input.g0(tag)) {
                  done = true;
                }
                break;
            }
          } catch (l4.t_2 e) {
            // k1 declares no checked exceptions, so parse errors escape wrapped in
            // RuntimeException.
            throw new RuntimeException(e.j(this));
          } catch (IOException e) {
            // An I/O failure is first converted to the parse exception type, carrying its message.
            throw new RuntimeException(new l4.t_2(e.getMessage()).j(this));
          }
        }
        return DEFAULT_INSTANCE;
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        l4.g0_2<KeyParams> parser = PARSER;
        // Double-checked locking. Only the first caller per class builds the parser, under the
        // class lock.
        if (parser == null) {
          synchronized (KeyParams.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new l4.q_2.c_2<
                      KeyParams>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final KeyParams DEFAULT_INSTANCE;
  static {
    KeyParams defaultInstance = new KeyParams();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.y1();
  }

  public static KeyParams getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * volatile ensures a thread that reads a non-null PARSER also sees it fully constructed.
   */
  private static volatile l4.g0_2<KeyParams> PARSER;

  public static l4.g0_2<KeyParams> newParser() {
    return DEFAULT_INSTANCE.d1();
  }
}
