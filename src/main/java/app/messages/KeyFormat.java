/*
 * Holds a message with two optional nested messages, a KeyParams2 parameters field and an Envelope
 * publicKey, plus an output-format enum kept as its raw number, along with the code to write it,
 * size it and read it from input. Outside the class, the private setters are reachable only
 * through the nested Builder, whose mutators call z1() and then change the message held in b. A0
 * and L test the same conditions for each field, so any change to one must be made to the other.
 * The dispatcher k1 answers the base class's requests for instances, builders, field visits,
 * stream merges, the default instance and the parser.
 */
package app.messages;

import java.io.IOException;
import java.io.InputStream;
import l4.q_2;

public final class KeyFormat extends q_2<
    KeyFormat, KeyFormat.Builder> implements
    KeyFormatOrBuilder {
  private KeyFormat() {
  }
  public static final int PARAMETERS_FIELD_NUMBER = 1;
  /**
   * Null means unset: hasParameters reports it, getParameters substitutes the shared KeyParams2
   * default, and A0 and L skip field 1.
   */
  private KeyParams2 parameters_;
  /**
   * @return The parameters.
   */
  @Override
  public KeyParams2 getParameters() {
    return parameters_ == null ? KeyParams2.getDefaultInstance() : parameters_;
  }
  /**
   * @param value The parameters to set.
   */
  private void setParams(KeyParams2 value) {
    // getClass throws NullPointerException on null, so a null argument never reaches parameters_.
    value.getClass();
  parameters_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
private void setParametersFromBuilder(KeyParams2.Builder builderForValue) {
    // A null builderForValue throws NullPointerException here.
    parameters_ = builderForValue.build();
    
  }
  @SuppressWarnings("ReferenceEquality")
  private void mergeParameters(KeyParams2 value) {
  // An existing non-default value is combined with value; an unset field or one holding the
  // default, detected by reference identity, is simply replaced.
  if (parameters_ != null &&
        parameters_ != KeyParams2.getDefaultInstance()) {
      parameters_ =
        KeyParams2.newBuilder(parameters_).D1(value).T();
    } else {
      parameters_ = value;
    }
    
  }
  /**
   * Null, not the default instance, is what makes hasParameters return false again.
   */
  private void clearParameters() {  parameters_ = null;
    
  }
  /**
   * @return Whether the parameters field is set.
   */
  @Override
  public boolean hasParameters() {
    return parameters_ != null;
  }

  public static final int PUBLIC_KEY_FIELD_NUMBER = 2;
  /**
   * Follows the same null-means-unset rule as parameters_: getPublicKey returns the shared
   * Envelope default, and field 2 is skipped while the field is null.
   */
  private Envelope publicKey_;
  /**
   * @return The publicKey.
   */
  @Override
  public Envelope getPublicKey() {
    return publicKey_ == null ? Envelope.getDefaultInstance() : publicKey_;
  }
  /**
   * @param value The publicKey to set.
   */
  private void setPublicKey(Envelope value) {
    // A null argument throws NullPointerException here, before the assignment.
    value.getClass();
  publicKey_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
private void setPublicKeyFromBuilder(Envelope.Builder builderForValue) {
    publicKey_ = builderForValue.build();
    
  }
  @SuppressWarnings("ReferenceEquality")
  private void mergePublicKey(Envelope value) {
  // If no real Envelope is present yet, value becomes the field as it is; otherwise the two are
  // combined through an Envelope builder.
  if (publicKey_ != null &&
        publicKey_ != Envelope.getDefaultInstance()) {
      publicKey_ =
        Envelope.newBuilder(publicKey_).D1(value).T();
    } else {
      publicKey_ = value;
    }
    
  }
  /**
   * After this, hasPublicKey is false and field 2 is no longer written or counted.
   */
  private void clearPublicKey() {  publicKey_ = null;
    
  }
  /**
   * @return Whether the publicKey field is set.
   */
  @Override
  public boolean hasPublicKey() {
    return publicKey_ != null;
  }

  public static final int FORMAT_FIELD_NUMBER = 3;
  /**
   * Keeps the raw enum number, so a number with no OutputFormat constant survives a read and a
   * later write unchanged.
   */
  private int format_;
  /**
   * @return The enum numeric value on the wire for format.
   */
  @Override
  public int getFormatValue() {
    return format_;
  }
  /**
   * @return The format.
   */
  @Override
  public OutputFormat getFormat() {
    OutputFormat result = OutputFormat.forNumber(format_);
    // When forNumber gives null, meaning no constant matches the stored number, the caller
    // receives UNRECOGNIZED, while getFormatValue still returns the raw number.
    return result == null ? OutputFormat.UNRECOGNIZED : result;
  }
  /**
   * @param value The format to set.
   */
  private void setFormat(OutputFormat value) {
    // A null value throws NullPointerException on getNumber, leaving format_ unchanged.
    format_ = value.getNumber();
    
  }
/**
   * @param value The enum numeric value on the wire for format to set.
   */
private void setFormatValue(int value) {
    // Any int is stored without checks, and A0 writes it unless it equals UNKNOWN_FORMAT's number.
    format_ = value;
  }
  private void clearFormat() {  format_ = 0;
    
  }

  @Override
  public void A0(l4.i_2 output) throws IOException {
    // Fields are written in field-number order 1, 2, 3, and each is skipped when it is unset or
    // equals its default, so an empty message writes nothing.
    if (parameters_ != null) {
      output.S0(1, getParameters());
    }
    if (publicKey_ != null) {
      output.S0(2, getPublicKey());
    }
    // A format equal to UNKNOWN_FORMAT's number is left out of the output.
    if (format_ != OutputFormat.UNKNOWN_FORMAT.getNumber()) {
      output.E0(3, format_);
    }
  }

  @Override
  public int L() {
    // The serialized size is cached in c; -1 means not yet computed.
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Each condition matches the one in A0, so the cached total equals the bytes A0 writes.
    // Changing one method without the other breaks that.
    if (parameters_ != null) {
      size += l4.i_2.L(1, getParameters());
    }
    if (publicKey_ != null) {
      size += l4.i_2.L(2, getPublicKey());
    }
    if (format_ != OutputFormat.UNKNOWN_FORMAT.getNumber()) {
      size += l4.i_2.s(3, format_);
    }
    this.c = size;
    return size;
  }

  /**
   * Each parse method below hands DEFAULT_INSTANCE to a static q_2 helper, and the WithRegistry
   * variants also forward the extension registry.
   */
  public static KeyFormat parseFromByteString(
      l4.g_2 data)
      throws l4.t_2 {
    return q_2.O1(DEFAULT_INSTANCE, data);
  }
  public static KeyFormat parseFromByteStringWithRegistry(
      l4.g_2 data,
      l4.n_2 extensionRegistry)
      throws l4.t_2 {
    return q_2.P1(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static KeyFormat parseFromBytes(byte[] data)
      throws l4.t_2 {
    return q_2.U1(DEFAULT_INSTANCE, data);
  }
  public static KeyFormat parseFromBytesWithRegistry(
      byte[] data,
      l4.n_2 extensionRegistry)
      throws l4.t_2 {
    return q_2.V1(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static KeyFormat parseFromInputStream(
      InputStream input)
      throws IOException {
    return q_2.M1(DEFAULT_INSTANCE, input);
  }
  public static KeyFormat parseFromInputStreamWithRegistry(
      InputStream input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return q_2.N1(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static KeyFormat parseDelimitedFrom(
      InputStream input)
      throws IOException {
    return q_2.S1(DEFAULT_INSTANCE, input);
  }
  public static KeyFormat parseDelimitedFromWithRegistry(
      InputStream input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return q_2.T1(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static KeyFormat parseFromCodedInput(l4.h_2 input)
      throws IOException {
    return q_2.Q1(DEFAULT_INSTANCE, input);
  }
  public static KeyFormat parseFromCodedInputWithRegistry(
      l4.h_2 input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return q_2.R1(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * The Builder constructor is private, so builders come from DEFAULT_INSTANCE.x(). The prototype
   * overload then passes prototype to D1 on that builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.x();
  }
  public static Builder newBuilder(KeyFormat prototype) {
    return ((Builder) DEFAULT_INSTANCE.x())
        .D1(prototype);
  }

  /**
   * Wrapper around a {@link KeyFormat}
   * that is being constructed.
   */
  public static final class Builder extends
      l4.q_2.b_2<
          KeyFormat, Builder> implements
      KeyFormatOrBuilder {
    // Construct using app.messages.KeyFormat.newBuilder()
    private Builder() {
      // A new builder wraps DEFAULT_INSTANCE at the start.
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return Whether the parameters field is set.
     */
    @Override
    public boolean hasParameters() {
      return this.b.hasParameters();
    }
    /**
     * @return The parameters.
     */
    @Override
    public KeyParams2 getParameters() {
      return this.b.getParameters();
    }
    public Builder setParams(KeyParams2 value) {
      // Each mutator calls z1() before changing the message in b through the private setter of the
      // same purpose, then returns this. Note that setParams here sets the parameters field.
      z1();
      ((KeyFormat) this.b).setParams(value);
      return this;
    }
    public Builder setParametersFromBuilder(
        KeyParams2.Builder builderForValue) {
      z1();
      ((KeyFormat) this.b).setParametersFromBuilder(builderForValue);
      return this;
    }
    public Builder mergeParameters(KeyParams2 value) {
      z1();
      ((KeyFormat) this.b).mergeParameters(value);
      return this;
    }
    public Builder clearParameters() {      z1();
      ((KeyFormat) this.b).clearParameters();
      return this;
    }

    /**
     * @return Whether the publicKey field is set.
     */
    @Override
    public boolean hasPublicKey() {
      return this.b.hasPublicKey();
    }
    /**
     * @return The publicKey.
     */
    @Override
    public Envelope getPublicKey() {
      return this.b.getPublicKey();
    }
    public Builder setPublicKey(Envelope value) {
      z1();
      ((KeyFormat) this.b).setPublicKey(value);
      return this;
    }
    public Builder setPublicKeyFromBuilder(
        Envelope.Builder builderForValue) {
      z1();
      ((KeyFormat) this.b).setPublicKeyFromBuilder(builderForValue);
      return this;
    }
    public Builder mergePublicKey(Envelope value) {
      z1();
      ((KeyFormat) this.b).mergePublicKey(value);
      return this;
    }
    public Builder clearPublicKey() {      z1();
      ((KeyFormat) this.b).clearPublicKey();
      return this;
    }

    /**
     * @return The enum numeric value on the wire for format.
     */
    @Override
    public int getFormatValue() {
      return this.b.getFormatValue();
    }
    /**
     * @return The format.
     */
    @Override
    public OutputFormat getFormat() {
      return this.b.getFormat();
    }
    /**
     * @param value The format to set.
     * @return This builder for chaining.
     */
    public Builder setFormat(OutputFormat value) {
      // Passing null throws inside the message's setFormat, after z1() has run.
      z1();
      ((KeyFormat) this.b).setFormat(value);
      return this;
    }
/**
     * @param value The enum numeric value on the wire for format to set.
     * @return This builder for chaining.
     */
public Builder setFormatValue(int value) {
      z1();
      ((KeyFormat) this.b).setFormatValue(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearFormat() {      z1();
      ((KeyFormat) this.b).clearFormat();
      return this;
    }
  }
  @Override
  @SuppressWarnings("fallthrough")
  protected final Object k1(
      q_2.l_2 method,
      Object arg0, Object arg1) {
    // One case per request kind. MERGE_FROM_STREAM falls through, as annotated, into
    // GET_DEFAULT_INSTANCE, and a kind with no case reaches the final throw.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeyFormat();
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
        q_2.n_2 visitor = (q_2.n_2) arg0;
        KeyFormat other = (KeyFormat) arg1;
        // Both nested messages are combined through visitor.n. The format goes through visitor.s
        // with flags that say whether each side is non-zero.
        parameters_ = visitor.n(parameters_, other.parameters_);
        publicKey_ = visitor.n(publicKey_, other.publicKey_);
        format_ = visitor.s(format_ != 0, format_,
            other.format_ != 0, other.format_);
        q_2.k_2 visitorInstance = q_2.k_2.a;
        return this;
      }
      case MERGE_FROM_STREAM: {
        l4.h_2 input = (l4.h_2) arg0;
        l4.n_2 extensionRegistry = (l4.n_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.X();
            // Tags are (field number << 3) | wire type.
            switch (tag) {
              // A zero tag ends the loop.
              case 0:
                done = true;
                break;
              // 10 = 1 << 3 | 2 gives field 1, the nested KeyParams2.
              case 10: {
                // A repeated message field is merged into the value already read.
                KeyParams2.Builder subBuilder = null;
                // No subBuilder exists the first time field 1 appears, so the parsed value is kept
                // as read. A later occurrence is combined with the earlier one.
                if (parameters_ != null) {
                  subBuilder = parameters_.x();
                }
                parameters_ = input.F(KeyParams2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.D1(parameters_);
                  parameters_ = subBuilder.T();
                }
                break;
              }
              // 18 = 2 << 3 | 2 gives field 2, the Envelope. Its handling follows field 1: the
              // first occurrence is kept as read, and a repeat is combined through subBuilder.
              case 18: {
                Envelope.Builder subBuilder = null;
                if (publicKey_ != null) {
                  subBuilder = publicKey_.x();
                }
                publicKey_ = input.F(Envelope.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.D1(publicKey_);
                  publicKey_ = subBuilder.T();
                }
                break;
              }
              // 24 = 3 << 3 | 0 gives field 3. The raw number is kept whether or not an
              // OutputFormat constant matches it.
              case 24:
                format_ = input.x();
                break;
              default:
                // Unknown tags go to g0, and a false result stops the loop.
                if (!input.g0(tag)) {
                  done = true;
                }
                break;
            }
          } catch (l4.t_2 e) {
            // Failures leave as a RuntimeException. An IOException is first turned into an l4.t_2
            // holding its message, and then j is called with this message.
            throw new RuntimeException(e.j(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new l4.t_2(e.getMessage()).j(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // Reached both on its own and at the end of MERGE_FROM_STREAM, which therefore returns
        // DEFAULT_INSTANCE instead of the merged message.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // PARSER is checked before and again inside the lock on KeyFormat.class, so concurrent
        // first requests still create at most one parser.
        l4.g0_2<KeyFormat> parser = PARSER;
        if (parser == null) {
          synchronized (KeyFormat.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  PARSER = new q_2.c_2<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    }
    // Thrown for any request kind that none of the cases above returns for.
    throw new UnsupportedOperationException();
  }


  private static final KeyFormat DEFAULT_INSTANCE;
  static {
    KeyFormat defaultInstance = new KeyFormat();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.y1();
  }

  public static KeyFormat getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static l4.g0_2<KeyFormat> parser() {
    // Obtained via d1() on the default instance. PARSER is set only inside the GET_PARSER case.
    return DEFAULT_INSTANCE.d1();
  }

  /**
   * Null until the first GET_PARSER request. Declared volatile so the unlocked read in that case
   * sees a fully constructed parser.
   */
  private static volatile l4.g0_2<KeyFormat> PARSER;

}
