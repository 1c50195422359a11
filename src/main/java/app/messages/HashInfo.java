/*
 * Holds a message with two integer version numbers, a hash-type enum kept as its raw number, and
 * an optional nested KeyTemplate, plus the code to write it, size it and read it from input.
 * Outside the class, the private setters are reachable only through the nested Builder, whose
 * mutators call z1() and then change the message held in b. A0 and L skip the same default values,
 * so the two must change together. The dispatcher k1 answers the base class's requests for new
 * instances, builders, field visits, stream merges, the shared default instance and the parser.
 */
package app.messages;

import java.io.IOException;
import java.io.InputStream;
import l4.q_2;

public final class HashInfo extends q_2<
    HashInfo, HashInfo.Builder> implements
    HashInfoOrBuilder {
  private HashInfo() {
  }
  public static final int MAJOR_VERSION_FIELD_NUMBER = 1;
  /**
   * Zero is the initial value and also counts as unset: A0 does not write a zero and
   * clearMajorVersion restores it.
   */
  private int majorVersion_;
  /**
   * @return The majorVersion.
   */
  @Override
  public int getMajorVersion() {
    return majorVersion_;
  }
  /**
   * @param value The majorVersion to set.
   */
  private void setMajorVersion(int value) {
    
    majorVersion_ = value;
  }
  private void clearMajorVersion() {
    
    majorVersion_ = 0;
  }

  public static final int MINOR_VERSION_FIELD_NUMBER = 2;
  private int minorVersion_;
  /**
   * @return The minorVersion.
   */
  @Override
  public int getMinorVersion() {
    return minorVersion_;
  }
  /**
   * @param value The minorVersion to set.
   */
  private void setMinorVersion(int value) {
    
    minorVersion_ = value;
  }
  private void clearMinorVersion() {
    
    minorVersion_ = 0;
  }

  public static final int HASH_TYPE_FIELD_NUMBER = 3;
  /**
   * Stores the raw number rather than the enum, so a number that matches no HashType constant is
   * still kept and written back unchanged.
   */
  private int hashType_;
  /**
   * @return The enum numeric value on the wire for hashType.
   */
  @Override
  public int getHashTypeValue() {
    return hashType_;
  }
  /**
   * @return The hashType.
   */
  @Override
  public HashType getHashType() {
    HashType result = HashType.forNumber(hashType_);
    // A null from forNumber, meaning no constant matches the stored number, becomes UNRECOGNIZED
    // here, while getHashTypeValue still returns the raw number.
    return result == null ? HashType.UNRECOGNIZED : result;
  }
  /**
   * @param value The hashType to set.
   */
  private void setHashType(HashType value) {
    // A null value throws NullPointerException on getNumber before the field changes.
    hashType_ = value.getNumber();
    
  }
/**
   * @param value The enum numeric value on the wire for hashType to set.
   */
private void setHashTypeValue(int value) {
    // Any int is accepted without a range check, and A0 writes it unless it equals UNKNOWN_HASH's
    // number.
    hashType_ = value;
  }
  private void clearHashType() {
    
    hashType_ = 0;
  }

  public static final int PARAMS_FIELD_NUMBER = 4;
  /**
   * Null means unset. hasParams tests for null, and getParams returns the shared KeyTemplate
   * default instead, so callers of the getter never receive null.
   */
  private KeyTemplate params_;
  @Override
  public boolean hasParams() {
    return params_ != null;
  }
  /**
   * @return The params, or the default instance when unset.
   */
  @Override
  public KeyTemplate getParams() {
    return params_ == null ? KeyTemplate.getDefaultInstance() : params_;
  }
  private void setParams(KeyTemplate value) {
    // getClass throws NullPointerException on a null argument, so a null is rejected before
    // params_ is assigned.
    value.getClass();
  params_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
private void setParamsFromBuilder(KeyTemplate.Builder builderForValue) {
    params_ = builderForValue.build();
    
  }
  @SuppressWarnings("ReferenceEquality")
  private void mergeParams(KeyTemplate value) {
  // A merge is done only when a real, non-default value is already present; otherwise value simply
  // replaces the field. The default is detected by reference identity, which is why the
  // ReferenceEquality warning is suppressed.
  if (params_ != null &&
        params_ != KeyTemplate.getDefaultInstance()) {
      params_ =
        KeyTemplate.newBuilder(params_).D1(value).T();
    } else {
      params_ = value;
    }
    
  }
  /**
   * Setting null rather than the default instance makes hasParams false again and drops field 4
   * from both A0 and L.
   */
  private void clearParams() {  params_ = null;
    
  }

  @Override
  public void A0(l4.i_2 output) throws IOException {
    // Fields are written in field-number order, each only when it is not its default, so a freshly
    // created message writes nothing.
    if (majorVersion_ != 0) {
      output.r1(1, majorVersion_);
    }
    if (minorVersion_ != 0) {
      output.r1(2, minorVersion_);
    }
    // Only a hashType that differs from UNKNOWN_HASH's number is written.
    if (hashType_ != HashType.UNKNOWN_HASH.getNumber()) {
      output.E0(3, hashType_);
    }
    if (params_ != null) {
      // The null case is excluded above, so getParams returns params_ itself here.
      output.S0(4, getParams());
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
    // Each test mirrors one in A0. A field counted here but not written there, or the reverse,
    // would make the cached size disagree with the bytes actually written.
    if (majorVersion_ != 0) {
      size += l4.i_2.c0(1, majorVersion_);
    }
    if (minorVersion_ != 0) {
      size += l4.i_2.c0(2, minorVersion_);
    }
    if (hashType_ != HashType.UNKNOWN_HASH.getNumber()) {
      size += l4.i_2.s(3, hashType_);
    }
    if (params_ != null) {
      size += l4.i_2.L(4, getParams());
    }
    this.c = size;
    return size;
  }

  /**
   * Every parse entry point below passes DEFAULT_INSTANCE to a static q_2 helper, and the
   * WithRegistry forms also pass the extension registry along.
   */
  public static HashInfo parseFromByteString(
      l4.g_2 data)
      throws l4.t_2 {
    return q_2.O1(DEFAULT_INSTANCE, data);
  }
  public static HashInfo parseFromByteStringWithRegistry(
      l4.g_2 data,
      l4.n_2 extensionRegistry)
      throws l4.t_2 {
    return q_2.P1(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HashInfo parseFromBytes(byte[] data)
      throws l4.t_2 {
    return q_2.U1(DEFAULT_INSTANCE, data);
  }
  public static HashInfo parseFromBytesWithRegistry(
      byte[] data,
      l4.n_2 extensionRegistry)
      throws l4.t_2 {
    return q_2.V1(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HashInfo parseFromInputStream(
      InputStream input)
      throws IOException {
    return q_2.M1(DEFAULT_INSTANCE, input);
  }
  public static HashInfo parseFromInputStreamWithRegistry(
      InputStream input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return q_2.N1(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HashInfo parseDelimitedFrom(
      InputStream input)
      throws IOException {
    return q_2.S1(DEFAULT_INSTANCE, input);
  }
  public static HashInfo parseDelimitedFromWithRegistry(
      InputStream input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return q_2.T1(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static HashInfo parseFromCodedInput(l4.h_2 input)
      throws IOException {
    return q_2.Q1(DEFAULT_INSTANCE, input);
  }
  public static HashInfo parseFromCodedInputWithRegistry(
      l4.h_2 input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return q_2.R1(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Builders are obtained from DEFAULT_INSTANCE.x() because the Builder constructor is private.
   * The prototype form starts from the same kind of builder and passes prototype to D1.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.x();
  }
  public static Builder newBuilder(HashInfo prototype) {
    return ((Builder) DEFAULT_INSTANCE.x())
        .D1(prototype);
  }

  /**
   * Wrapper around a {@link HashInfo}
   * that is being constructed.
   */
  public static final class Builder extends
      l4.q_2.b_2<
          HashInfo, Builder> implements
      HashInfoOrBuilder {
    // Construct using app.messages.HashInfo.newBuilder()
    private Builder() {
      // Each new builder starts out around DEFAULT_INSTANCE.
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The majorVersion.
     */
    @Override
    public int getMajorVersion() {
      return this.b.getMajorVersion();
    }
    /**
     * @param value The majorVersion to set.
     * @return This builder for chaining.
     */
    public Builder setMajorVersion(int value) {
      // Every mutator in this Builder calls z1() first, then changes the message in b through its
      // private setter, and returns this for chaining. The getters read b without calling z1().
      z1();
      ((HashInfo) this.b).setMajorVersion(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearMajorVersion() {      z1();
      ((HashInfo) this.b).clearMajorVersion();
      return this;
    }

    /**
     * @return The minorVersion.
     */
    @Override
    public int getMinorVersion() {
      return this.b.getMinorVersion();
    }
    /**
     * @param value The minorVersion to set.
     * @return This builder for chaining.
     */
    public Builder setMinorVersion(int value) {
      z1();
      ((HashInfo) this.b).setMinorVersion(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearMinorVersion() {      z1();
      ((HashInfo) this.b).clearMinorVersion();
      return this;
    }

    /**
     * @return The enum numeric value on the wire for hashType.
     */
    @Override
    public int getHashTypeValue() {
      return this.b.getHashTypeValue();
    }
    /**
     * @return The hashType.
     */
    @Override
    public HashType getHashType() {
      return this.b.getHashType();
    }
    /**
     * @param value The hashType to set.
     * @return This builder for chaining.
     */
    public Builder setHashType(HashType value) {
      // A null value reaches the message's setHashType and throws there, after z1() has already
      // run.
      z1();
      ((HashInfo) this.b).setHashType(value);
      return this;
    }
/**
     * @param value The enum numeric value on the wire for hashType to set.
     * @return This builder for chaining.
     */
public Builder setHashTypeValue(int value) {
      z1();
      ((HashInfo) this.b).setHashTypeValue(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearHashType() {      z1();
      ((HashInfo) this.b).clearHashType();
      return this;
    }

    @Override
    public boolean hasParams() {
      return this.b.hasParams();
    }
    @Override
    public KeyTemplate getParams() {
      return this.b.getParams();
    }
    public Builder setParams(KeyTemplate value) {
      z1();
      ((HashInfo) this.b).setParams(value);
      return this;
    }
    public Builder setParamsFromBuilder(
        KeyTemplate.Builder builderForValue) {
      z1();
      ((HashInfo) this.b).setParamsFromBuilder(builderForValue);
      return this;
    }
    public Builder mergeParams(KeyTemplate value) {
      // Delegates to the message's mergeParams, so when params is unset or the default, value
      // simply becomes the field.
      z1();
      ((HashInfo) this.b).mergeParams(value);
      return this;
    }
    public Builder clearParams() {      z1();
      ((HashInfo) this.b).clearParams();
      return this;
    }
  }
  @Override
  @SuppressWarnings("fallthrough")
  protected final Object k1(
      q_2.l_2 method,
      Object arg0, Object arg1) {
    // Each case handles one request kind. MERGE_FROM_STREAM falls through, as annotated, to return
    // DEFAULT_INSTANCE once parsing ends, and any kind with no case reaches the throw at the end.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new HashInfo();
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
        HashInfo other = (HashInfo) arg1;
        // Each scalar is passed together with a flag that says whether it is non-zero on each
        // side, so the visitor can choose between this value and other's. The nested params go
        // through visitor.n instead.
        majorVersion_ = visitor.s(majorVersion_ != 0, majorVersion_,
            other.majorVersion_ != 0, other.majorVersion_);
        minorVersion_ = visitor.s(minorVersion_ != 0, minorVersion_,
            other.minorVersion_ != 0, other.minorVersion_);
        hashType_ = visitor.s(hashType_ != 0, hashType_,
            other.hashType_ != 0, other.hashType_);
        params_ = visitor.n(params_, other.params_);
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
              // Tag 0 ends the loop.
              case 0:
                done = true;
                break;
              // Following the tag layout, 8 = 1 << 3 | 0, which is field 1 with wire type 0; case
              // 16 is field 2 in the same way.
              case 8:
                majorVersion_ = input.Y();
                break;
              case 16:
                minorVersion_ = input.Y();
                break;
              // 24 = 3 << 3 | 0 gives field 3. The raw number is stored even when no HashType
              // constant matches it.
              case 24:
                hashType_ = input.x();
                break;
              // 34 = 4 << 3 | 2 gives field 4, the nested KeyTemplate.
              case 34: {
                // A repeated message field is merged into the value already read.
                KeyTemplate.Builder subBuilder = null;
                if (params_ != null) {
                  subBuilder = params_.x();
                }
                params_ = input.F(KeyTemplate.parser(), extensionRegistry);
                // subBuilder is null the first time field 4 appears, and in that case the parsed
                // value is kept as it is.
                if (subBuilder != null) {
                  subBuilder.D1(params_);
                  params_ = subBuilder.T();
                }
                break;
              }
              default:
                // Any other tag is handed to g0, and the loop stops when g0 returns false.
                if (!input.g0(tag)) {
                  done = true;
                }
                break;
            }
          } catch (l4.t_2 e) {
            // Both kinds of exception leave the loop as a RuntimeException. An IOException is
            // first wrapped in an l4.t_2 that carries its message, and then j is called with this
            // message.
            throw new RuntimeException(e.j(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new l4.t_2(e.getMessage()).j(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // This case is reached directly and also after MERGE_FROM_STREAM completes, so the merge
        // request returns DEFAULT_INSTANCE rather than this.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked creation: PARSER is read once outside the lock and again inside it, so at
        // most one parser is built even when several threads ask for it at once.
        l4.g0_2<HashInfo> parser = PARSER;
        if (parser == null) {
          synchronized (HashInfo.class) {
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
    throw new UnsupportedOperationException();
  }


  private static final HashInfo DEFAULT_INSTANCE;
  static {
    HashInfo defaultInstance = new HashInfo();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.y1();
  }

  public static HashInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static l4.g0_2<HashInfo> parser() {
    // Returns DEFAULT_INSTANCE.d1(). PARSER itself is filled lazily, and only by the GET_PARSER
    // case.
    return DEFAULT_INSTANCE.d1();
  }

  /**
   * Stays null until the first GET_PARSER request. It is volatile so that the unlocked read in
   * that case sees a fully built parser.
   */
  private static volatile l4.g0_2<HashInfo> PARSER;

}
