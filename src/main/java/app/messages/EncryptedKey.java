/*
 * Holds an encrypted key as a message with two fields: a bytes value (field 2) and a nested
 * KeyDetails params (field 3). It is read from tagged input through the static parseFrom and
 * parseDelimitedFrom methods, which all hand DEFAULT_INSTANCE to helpers on l4.q_2, and through
 * the MERGE_FROM_STREAM case of k1. A0 passes the fields to an output, and L totals their size
 * once and caches it. Callers change fields only through Builder, whose setters call z1() and then
 * the private setters on the message held in b.
 */
package app.messages;

import java.io.IOException;

public final class EncryptedKey extends
    l4.q_2<
        EncryptedKey,
        EncryptedKey.Builder> implements
    EncryptedKeyOrBuilder {
  /**
   * Starts value_ at l4.g_2.e and params_ at null, so a new instance has neither field set;
   * DEFAULT_INSTANCE is built this way, and clearValue and getParams fall back on it.
   */
  private EncryptedKey() {
    value_ = l4.g_2.e;
  }

  /**
   * In MERGE_FROM_STREAM this field is tag 18, that is (2 << 3) | 2: the field number shifted left
   * three bits, with wire type 2 for length-delimited bytes.
   */
  public static final int VALUE_FIELD_NUMBER = 2;
  private l4.g_2 value_;
  /**
   * <code>bytes value = 2;</code>
   * @return The value.
   */
  @Override
  public l4.g_2 getValue() {
    return value_;
  }
  /**
   * <code>bytes value = 2;</code>
   * @param value The value to set.
   */
  private void setValue(l4.g_2 value) {
    // Rejecting null keeps value_ non-null, since A0, L and VISIT call methods on it or compare it
    // without a null check.
    if (value == null) { throw new NullPointerException(); }
    value_ = value;
  }
  /**
   * <code>bytes value = 2;</code>
   */
  private void clearValue() {

    // Restores the starting value by reading it from DEFAULT_INSTANCE, whose value_ was set to
    // l4.g_2.e in the constructor.
    value_ = getDefaultInstance().getValue();
  }

  /**
   * In the stream this field is tag 26: (3 << 3) | 2, again wire type 2, because a nested message
   * is length-delimited.
   */
  public static final int PARAMS_FIELD_NUMBER = 3;
  private KeyDetails params_;
  /**
   * <code>.app.messages.KeyDetails params = 3;</code>
   */
  @Override
  public boolean hasParams() {
    // Presence is tracked by null alone: a params_ set to an all-default KeyDetails still counts
    // as present, and A0 writes it.
    return params_ != null;
  }
  /**
   * <code>.app.messages.KeyDetails params = 3;</code>
   * @return The params.
   */
  @Override
  public KeyDetails getParams() {
    // Never returns null. When params_ is unset it returns the shared KeyDetails default, so
    // callers must use hasParams to tell unset from default.
    return params_ == null ? KeyDetails.getDefaultInstance() : params_;
  }
  /**
   * <code>.app.messages.KeyDetails params = 3;</code>
   */
  private void setParams(KeyDetails value) {
    if (value == null) {
      throw new NullPointerException();
    }
    params_ = value;

  }
  /**
   * <code>.app.messages.KeyDetails params = 3;</code>
   */
  private void setParams(KeyDetails.Builder builderForValue) {
    params_ = builderForValue.build();

  }
  /**
   * <code>.app.messages.KeyDetails params = 3;</code>
   */
  private void mergeParams(KeyDetails value) {
    // Only a present, non-default params_ is merged with value, through a builder seeded from it
    // (D1 then T). When params_ is null or is the default instance itself, value simply replaces
    // it. The check against the default is by identity, so an equal but separate KeyDetails still
    // takes the merge route.
    if (params_ != null &&
        params_ != KeyDetails.getDefaultInstance()) {
      params_ =
        KeyDetails.newBuilder(params_).D1(value).T();
    } else {
      params_ = value;
    }

  }
  /**
   * <code>.app.messages.KeyDetails params = 3;</code>
   */
  private void clearParams() {  params_ = null;

  }

  /**
   * The overloads differ only in input type and in an optional extension registry, and each passes
   * DEFAULT_INSTANCE along with the input. The byte-array and l4.g_2 forms declare only l4.t_2;
   * the stream forms declare IOException.
   */
  public static EncryptedKey parseFrom(
      byte[] data)
      throws l4.t_2 {
    return l4.q_2.U1(DEFAULT_INSTANCE, data);
  }
  public static EncryptedKey parseFrom(
      byte[] data,
      l4.n_2 extensionRegistry)
      throws l4.t_2 {
    return l4.q_2.V1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EncryptedKey parseFrom(
      l4.g_2 data)
      throws l4.t_2 {
    return l4.q_2.O1(DEFAULT_INSTANCE, data);
  }
  public static EncryptedKey parseFrom(
      l4.g_2 data,
      l4.n_2 extensionRegistry)
      throws l4.t_2 {
    return l4.q_2.P1(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EncryptedKey parseFrom(java.io.InputStream input)
      throws IOException {
    return l4.q_2.M1(DEFAULT_INSTANCE, input);
  }
  public static EncryptedKey parseFrom(
      java.io.InputStream input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return l4.q_2.N1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EncryptedKey parseFrom(l4.h_2 input)
      throws IOException {
    return l4.q_2.Q1(DEFAULT_INSTANCE, input);
  }
  public static EncryptedKey parseFrom(
      l4.h_2 input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return l4.q_2.R1(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EncryptedKey parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return l4.q_2.S1(DEFAULT_INSTANCE, input);
  }
  public static EncryptedKey parseDelimitedFrom(
      java.io.InputStream input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return l4.q_2.T1(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  @Override
  public void A0(l4.i_2 output)
                      throws IOException {
    // Field 2 is skipped when value_ is empty and field 3 when params_ is null, so a fresh
    // instance passes nothing; when both are present, field 2 always goes out before field 3.
    if (!value_.isEmpty()) {
      output.A0(2, value_);
    }
    if (params_ != null) {
      output.S0(3, getParams());
    }
  }

  @Override
  public int L() {
    int size = c;
    // c holds the cached total, with -1 meaning not yet computed. Any other value, including 0 for
    // an empty message, is returned without recounting.
    if (size != -1) {
      return size;
    }

    // Adds up the same two fields under the same conditions as A0; the two methods must stay in
    // step or the cached size will not match what A0 passes on.
    size = 0;
    if (!value_.isEmpty()) {
      size += l4.i_2
        .o(2, value_);
    }
    if (params_ != null) {
      size += l4.i_2
        .L(3, getParams());
    }
    // Nothing in this class sets c back to -1, so this total is computed at most once per instance
    // here.
    c = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.x();
  }

  public static Builder newBuilder(EncryptedKey prototype) {
    return ((Builder) DEFAULT_INSTANCE.x())
        .D1(prototype);
  }

  /**
   * Builder for {@link EncryptedKey}.
   */
  public static final class Builder extends
      l4.q_2.b_2<
        EncryptedKey, Builder> implements
      EncryptedKeyOrBuilder {
    // Construct using app.messages.EncryptedKey.newBuilder()
    private Builder() {
      // Every builder starts from DEFAULT_INSTANCE. Each setter below calls z1() before changing
      // the message in b, while getters read b directly, and any new setter needs the same order.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>bytes value = 2;</code>
     * @return The value.
     */
    @Override
    public l4.g_2 getValue() {
      return b.getValue();
    }
    /**
     * <code>bytes value = 2;</code>
     * @param value The value to set.
     * @return This builder for chaining.
     */
    public Builder setValue(l4.g_2 value) {
      z1();
      ((EncryptedKey) b).setValue(value);
      return this;
    }
    /**
     * <code>bytes value = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearValue() {
      z1();
      ((EncryptedKey) b).clearValue();
      return this;
    }

    /**
     * <code>.app.messages.KeyDetails params = 3;</code>
     */
    @Override
    public boolean hasParams() {
      return b.hasParams();
    }
    /**
     * <code>.app.messages.KeyDetails params = 3;</code>
     * @return The params.
     */
    @Override
    public KeyDetails getParams() {
      return b.getParams();
    }
    /**
     * <code>.app.messages.KeyDetails params = 3;</code>
     */
    public Builder setParams(KeyDetails value) {
      z1();
      ((EncryptedKey) b).setParams(value);
      return this;
    }
    /**
     * <code>.app.messages.KeyDetails params = 3;</code>
     */
    public Builder setParams(
        KeyDetails.Builder builderForValue) {
      z1();
      ((EncryptedKey) b).setParams(builderForValue);
      return this;
    }
    /**
     * <code>.app.messages.KeyDetails params = 3;</code>
     */
    public Builder mergeParams(KeyDetails value) {
      z1();
      ((EncryptedKey) b).mergeParams(value);
      return this;
    }
    /**
     * <code>.app.messages.KeyDetails params = 3;</code>
     */
    public Builder clearParams() {  z1();
      ((EncryptedKey) b).clearParams();
      return this;
    }
  }
  @SuppressWarnings("unchecked")
  @Override
  protected final Object k1(
      l4.q_2.l_2 method,
      Object arg0, Object arg1) {
    // Dispatches on the l4.q_2.l_2 constant: NEW_MUTABLE_INSTANCE and NEW_BUILDER return fresh
    // objects, GET_DEFAULT_INSTANCE returns the shared instance, and a constant not listed ends in
    // UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EncryptedKey();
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
        EncryptedKey other = (EncryptedKey) arg1;
        // Each side counts as set when its value_ differs from l4.g_2.e by reference, and both
        // flags and values go to visitor.x; params_ passes its two references to visitor.n
        // directly.
        value_ = visitor.x(value_ != l4.g_2.e, value_, other.value_ != l4.g_2.e, other.value_);
        params_ = visitor.n(params_, other.params_);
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
            // Reads tags until tag 0, or until g0 returns false. A repeated tag 18 overwrites
            // value_, so only the last bytes read are kept.
            int tag = input.X();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 18:
                value_ = input.v();
                break;
              case 26: {
                // merge a repeated occurrence into the params read so far
                KeyDetails.Builder subBuilder = null;
                if (params_ != null) {
                  subBuilder = (KeyDetails.Builder) params_.x();
                }
                // With no earlier params_, subBuilder stays null and the freshly read message is
                // stored as is.
                params_ = input.F(KeyDetails.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.D1(params_);
                  params_ = subBuilder.T();
                }
                break;
              }
              default:
                // Any other tag goes here, including field 2 sent with varint wire type (tag 16).
                // A false result from g0 stops the loop without an error.
                if (!input.g0(tag)) {
                  done = true;
                }
                break;
            }
          } catch (l4.t_2 e) {
            // Both failure kinds leave the loop as a RuntimeException: an IOException is first
            // wrapped in an l4.t_2 built from its message, and j(this) is called on either before
            // wrapping.
            throw new RuntimeException(e.j(this));
          } catch (IOException e) {
            throw new RuntimeException(new l4.t_2(e.getMessage()).j(this));
          }
        }
        return DEFAULT_INSTANCE;
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked creation: the volatile PARSER is read into a local, and only when it is
        // null does the thread lock the class and check again, so one parser is stored even when
        // several threads arrive at once.
        l4.g0_2<EncryptedKey> parser = PARSER;
        if (parser == null) {
          synchronized (EncryptedKey.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new l4.q_2.c_2<
                      EncryptedKey>(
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


  private static final EncryptedKey DEFAULT_INSTANCE;
  static {
    // The instance is assigned to the field before y1() runs on it. clearValue, the getParams
    // fallback, newBuilder, newParser and every parse method rely on this one shared object.
    EncryptedKey defaultInstance = new EncryptedKey();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.y1();
  }

  public static EncryptedKey getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile l4.g0_2<EncryptedKey> PARSER;

  public static l4.g0_2<EncryptedKey> newParser() {
    return DEFAULT_INSTANCE.d1();
  }
}
