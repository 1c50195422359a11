/*
 * Holds a message with an int version as field 1 and a payload value as field 2, writes it in a
 * tagged form and reads it back. Instances are built through Builder, whose setters forward to the
 * private setters of the message it wraps. The parseFrom overloads and parser() hand
 * DEFAULT_INSTANCE to static helpers of the base class. k1 is the single dispatch point the base
 * class calls for creation, visiting, stream merging and parser lookup. A0 and L must agree on
 * which fields count as present, and both skip a field equal to its default.
 */
package app.messages;

import java.io.IOException;
import java.io.InputStream;

public final class VersionInfo extends l4.q_2<
    VersionInfo, VersionInfo.Builder> implements PayloadOrBuilder {
  /**
   * Starts payload_ at the shared default object, which is what VISIT compares against by
   * reference.
   */
  private VersionInfo() {
    payload_ = l4.g_2.e;
  }
  public static final int VERSION_FIELD_NUMBER = 1;
  /**
   * Zero is the default: A0 and L omit it, and VISIT treats zero as unset.
   */
  private int version_;
  @java.lang.Override
  public int getVersion() {
    return version_;
  }
  private void setVersion(int value) {
    
    version_ = value;
  }
  private void clearVersion() {
    
    version_ = 0;
  }

  public static final int PAYLOAD_FIELD_NUMBER = 2;
  private l4.g_2 payload_;
  @java.lang.Override
  public l4.g_2 getPayload() {
    return payload_;
  }
  private void setPayload(l4.g_2 value) {
    // Rejecting null keeps payload_ non-null, so A0, L and VISIT use it without checks.
    if (value == null) {
    throw new NullPointerException();
  }
  
    payload_ = value;
  }
  private void clearPayload() {
    
    // Resets to DEFAULT_INSTANCE's payload, which its constructor set to the shared default
    // object.
    payload_ = getDefaultInstance().getPayload();
  }

  public static VersionInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static VersionInfo.Builder newBuilder() {
    return (VersionInfo.Builder) DEFAULT_INSTANCE.x();
  }
  public static VersionInfo.Builder newBuilder(VersionInfo prototype) {
    return (VersionInfo.Builder) DEFAULT_INSTANCE.x()
        .D1(prototype);
  }

  public static VersionInfo parseFrom(
      InputStream input)
      throws IOException {
    // Each parse overload passes DEFAULT_INSTANCE and its input to a base-class static helper;
    // stream inputs declare IOException, while the byte-array and payload-value forms declare
    // l4.t_2.
    return l4.q_2.M1(
        DEFAULT_INSTANCE, input);
  }
  public static VersionInfo parseFrom(
      InputStream input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return l4.q_2.N1(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VersionInfo parseFrom(
      l4.g_2 data)
      throws l4.t_2 {
    return l4.q_2.O1(DEFAULT_INSTANCE, data);
  }
  public static VersionInfo parseFrom(
      l4.g_2 data,
      l4.n_2 extensionRegistry)
      throws l4.t_2 {
    return l4.q_2.P1(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VersionInfo parseFrom(l4.h_2 input)
      throws IOException {
    return l4.q_2.Q1(DEFAULT_INSTANCE, input);
  }
  public static VersionInfo parseFrom(
      l4.h_2 input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return l4.q_2.R1(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static VersionInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return l4.q_2.S1(DEFAULT_INSTANCE, input);
  }
  public static VersionInfo parseDelimitedFrom(
      InputStream input,
      l4.n_2 extensionRegistry)
      throws IOException {
    return l4.q_2.T1(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VersionInfo parseFrom(
      byte[] data)
      throws l4.t_2 {
    return l4.q_2.U1(
        DEFAULT_INSTANCE, data);
  }
  public static VersionInfo parseFrom(
      byte[] data,
      l4.n_2 extensionRegistry)
      throws l4.t_2 {
    return l4.q_2.V1(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static l4.g0_2<VersionInfo> parser() {
    return DEFAULT_INSTANCE.d1();
  }

  /**
   * Writes the non-default fields: version as field 1, payload as field 2.
   */
  @java.lang.Override
  public void A0(l4.i_2 output) throws IOException {
    // A version of 0 writes nothing, and parsing that output leaves version_ at its default 0, so
    // the value still round-trips.
    if (version_ != 0) {
      output.r1(1, version_);
    }
    if (!payload_.isEmpty()) {
      output.A0(2, payload_);
    }
  }

  /**
   * Computes the serialized size once and caches it; -1 means not yet computed.
   */
  @java.lang.Override
  public int L() {
    // Because of the early return, the size is fixed after the first call. It is counted under the
    // same conditions A0 uses, so it matches the bytes A0 writes.
    int size = c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (version_ != 0) {
      size += l4.i_2.c0(1, version_);
    }
    if (!payload_.isEmpty()) {
      size += l4.i_2.o(2, payload_);
    }
    c = size;
    return size;
  }

  @java.lang.Override
  protected final java.lang.Object k1(
      l4.q_2.l_2 method,
      java.lang.Object arg0, java.lang.Object arg1) {
    // MERGE_FROM_STREAM has no return of its own; after its loop ends it falls into
    // GET_DEFAULT_INSTANCE and returns DEFAULT_INSTANCE.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VersionInfo();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new VersionInfo.Builder();
      }
      case VISIT: {
        l4.q_2.n_2 visitor = (l4.q_2.n_2) arg0;
        VersionInfo other = (VersionInfo) arg1;
        // Each field is taken from the visitor using both sides' presence flags: non-zero for
        // version, and not the shared default object for payload.
        version_ = visitor.s(version_ != 0, version_, other.version_ != 0, other.version_);
        payload_ = visitor.x(payload_ != l4.g_2.e, payload_, other.payload_ != l4.g_2.e, other.payload_);
        l4.q_2.k_2 mergeVisitor = l4.q_2.k_2.a;
        return this;
      }
      case MERGE_FROM_STREAM: {
        l4.h_2 input = (l4.h_2) arg0;
        l4.n_2 extensionRegistry = (l4.n_2) arg1;
        boolean done = false;
        try {
          while (!done) {
            // Tags are the field number times 8 plus the wire type: 1*8+0 = 8 and 2*8+2 = 18.
            int tag = input.X();
            // tag 8: field 1 as varint, tag 18: field 2 as length-delimited
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // An unrecognised tag goes to input.g0; a false result stops the loop, and
                // otherwise reading continues.
                if (!input.g0(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                // A repeated field 1 overwrites the earlier value, so the last one read wins.
                version_ = input.Y();
                break;
              }
              case 18: {

                payload_ = input.v();
                break;
              }
            }
          }
        } catch (l4.t_2 e) {
          // Parse failures leave as RuntimeException. An IOException is first turned into l4.t_2
          // using its message.
          throw new RuntimeException(e.j(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new l4.t_2(e.getMessage()).j(this));
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The volatile PARSER lets threads that see it non-null skip the lock, and the second
        // check under the lock stops two threads from each creating one.
        if (PARSER == null) {    synchronized (VersionInfo.class) {
              if (PARSER == null) {
                PARSER = new l4.q_2.c_2<VersionInfo>(
                    DEFAULT_INSTANCE);
              }
            }
          }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  /**
   * Builder keeps no fields of its own. Getters read the wrapped message, and each setter or clear
   * calls z1() before changing that message.
   */
  public static final class Builder extends l4.q_2
      .b_2<VersionInfo, Builder> implements
      PayloadOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public int getVersion() {
      return ((VersionInfo) b).getVersion();
    }
    public Builder setVersion(int value) {
      z1();
      ((VersionInfo) b).setVersion(value);
      return this;
    }
    public Builder clearVersion() {      z1();
      ((VersionInfo) b).clearVersion();
      return this;
    }

    @java.lang.Override
    public l4.g_2 getPayload() {
      return ((VersionInfo) b).getPayload();
    }
    public Builder setPayload(l4.g_2 value) {
      // A null value still throws NullPointerException from the message's setPayload, after z1()
      // has already run.
      z1();
      ((VersionInfo) b).setPayload(value);
      return this;
    }
    public Builder clearPayload() {      z1();
      ((VersionInfo) b).clearPayload();
      return this;
    }
  }

  private static final VersionInfo DEFAULT_INSTANCE;
  static {
    // The default instance is created once during class initialisation, and y1() runs on it there.
    DEFAULT_INSTANCE = new VersionInfo();
    DEFAULT_INSTANCE.y1();
  }

  /**
   * Stays null until the first GET_PARSER request fills it.
   */
  private static volatile l4.g0_2<VersionInfo> PARSER;

}
