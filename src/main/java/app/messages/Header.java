/*
 * Holds three fields and converts them to and from the wire format: an int version (1), a HashInfo
 * message params (2) and a bytes data (3). Public Builder setters call z1() and then forward to
 * the private mutators on the message in b, while the message itself exposes only getters. The
 * scalar fields use their default value to mean unset, 0 for version and l4.g_2.e for data, and A0
 * and L skip a field holding that value. params uses null for unset, which hasParams reports. k1
 * handles the per-type operations, including the tag loop that reads a stream.
 */
package app.messages;

import java.io.IOException;
import java.io.InputStream;

import l4.g0_2;
import l4.q_2;

/**
 * Protobuf type {@code app.messages.Header}
 */
public final class Header extends
        q_2<Header, Header.Builder> implements
        HeaderView {
    private Header() {
        // data_ starts as l4.g_2.e, so it is never null. A0 and L rely on this when they call
        // data_.isEmpty() without a null check.
        data_ = l4.g_2.e;
    }
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * 0 doubles as unset. A version of 0 is not written, so it reads back as 0 either way.
     */
    private int version_;
    /**
     * <code>int32 version = 1;</code>
     */
    @Override
    public int getVersion() {
        return version_;
    }
    /**
     * <code>int32 version = 1;</code>
     */
    private void setVersion(int value) {

        // Any int is accepted, negatives included, since no range is checked.
        version_ = value;
    }
    /**
     * <code>int32 version = 1;</code>
     */
    private void clearVersion() {

        version_ = 0;
    }

    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Null means unset. hasParams reports exactly this, and serialization skips the field while it
     * is null.
     */
    private HashInfo params_;
    /**
     * <code>.app.messages.HashInfo params = 2;</code>
     */
    @Override
    public HashInfo getParams() {
        // Never returns null, because an unset field reads as HashInfo's default instance.
        return params_ == null ? HashInfo.getDefaultInstance() : params_;
    }
    /**
     * <code>.app.messages.HashInfo params = 2;</code>
     */
    @Override
    public boolean hasParams() {
        return params_ != null;
    }
    /**
     * <code>.app.messages.HashInfo params = 2;</code>
     */
    private void setParams(HashInfo value) {
        // Null is refused with an exception. clearParams is the way to unset the field.
        if (value == null) {
            throw new NullPointerException();
        }
        params_ = value;
    }
    /**
     * <code>.app.messages.HashInfo params = 2;</code>
     */
    private void setParams(
            HashInfo.Builder builderForValue) {
        params_ = builderForValue.build();
    }
    /**
     * <code>.app.messages.HashInfo params = 2;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeParams(HashInfo value) {
        // The default instance is compared by reference. If params_ is null or is that default,
        // value replaces it. Otherwise a builder made from the current params gets value through
        // D1, and the result of T() is stored.
        if (params_ != null &&
                params_ != HashInfo.getDefaultInstance()) {
            params_ =
                    HashInfo.newBuilder(params_).D1(
                            value).T();
        } else {
            params_ = value;
        }
    }
    /**
     * <code>.app.messages.HashInfo params = 2;</code>
     */
    private void clearParams() {
        params_ = null;
    }

    public static final int DATA_FIELD_NUMBER = 3;
    /**
     * This field is never null: the constructor, setData and clearData all keep it non-null.
     */
    private l4.g_2 data_ ;
    /**
     * <code>bytes data = 3;</code>
     */
    @Override
    public l4.g_2 getData() {
        return data_;
    }
    /**
     * <code>bytes data = 3;</code>
     */
    private void setData(
            l4.g_2 value) {
        // Refusing null keeps the non-null rule that isEmpty() calls elsewhere depend on.
        if (value == null) {
            throw new NullPointerException();
        }

        data_ = value;
    }
    /**
     * <code>bytes data = 3;</code>
     */
    private void clearData() {

        // Resets to the default instance's data, which is l4.g_2.e as set in the constructor.
        data_ = getDefaultInstance().getData();
    }

    /**
     * The parse overloads differ only in the input form and in whether an extension registry is
     * passed. Each one hands DEFAULT_INSTANCE to its q_2 helper.
     */
    public static Header parseFrom(
            l4.g_2 data)
            throws l4.t_2 {
        return q_2.O1(
                DEFAULT_INSTANCE, data);
    }
    public static Header parseFrom(
            l4.g_2 data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return q_2.P1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Header parseFrom(InputStream input)
            throws IOException {
        return q_2.M1(
                DEFAULT_INSTANCE, input);
    }
    public static Header parseFrom(
            InputStream input,
            l4.n_2 extensionRegistry)
            throws IOException {
        return q_2.N1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Header parseFrom(l4.h_2 input)
            throws IOException {
        return q_2.Q1(
                DEFAULT_INSTANCE, input);
    }
    public static Header parseFrom(
            l4.h_2 input,
            l4.n_2 extensionRegistry)
            throws IOException {
        return q_2.R1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Header parseDelimitedFrom(InputStream input)
            throws IOException {
        return q_2.S1(
                DEFAULT_INSTANCE, input);
    }
    public static Header parseDelimitedFrom(
            InputStream input,
            l4.n_2 extensionRegistry)
            throws IOException {
        return q_2.T1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Header parseFrom(byte[] data)
            throws l4.t_2 {
        return q_2.U1(
                DEFAULT_INSTANCE, data);
    }
    public static Header parseFrom(
            byte[] data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return q_2.V1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Builders are obtained from DEFAULT_INSTANCE through x() and cast to this Builder type.
        return (Builder) DEFAULT_INSTANCE.x();
    }
    public static Builder newBuilder(Header prototype) {
        return (Builder) DEFAULT_INSTANCE.x()
                .D1(prototype);
    }

    /**
     * Protobuf type {@code app.messages.Header}
     */
    public static final class Builder extends
            b_2<
                    Header, Builder> implements
            HeaderView {
        // Construct using app.messages.Header.newBuilder()
        private Builder() {
            // The builder starts from DEFAULT_INSTANCE. Each of its setters calls z1() before it
            // touches the message in b.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int32 version = 1;</code>
         */
        @Override
        public int getVersion() {
            return ((Header) b).getVersion();
        }
        /**
         * <code>int32 version = 1;</code>
         */
        public Builder setVersion(int value) {
            // z1() runs before every mutation in this builder. Keep that order in any setter you
            // add.
            z1();
            ((Header) b).setVersion(value);
            return this;
        }
        /**
         * <code>int32 version = 1;</code>
         */
        public Builder clearVersion() {
            z1();
            ((Header) b).clearVersion();
            return this;
        }

        /**
         * <code>.app.messages.HashInfo params = 2;</code>
         */
        @Override
        public boolean hasParams() {
            return ((Header) b).hasParams();
        }
        /**
         * <code>.app.messages.HashInfo params = 2;</code>
         */
        @Override
        public HashInfo getParams() {
            return ((Header) b).getParams();
        }
        /**
         * <code>.app.messages.HashInfo params = 2;</code>
         */
        public Builder setParams(HashInfo value) {
            z1();
            ((Header) b).setParams(value);
            return this;
        }
        /**
         * <code>.app.messages.HashInfo params = 2;</code>
         */
        public Builder setParams(
                HashInfo.Builder builderForValue) {
            z1();
            ((Header) b).setParams(
                    builderForValue);
            return this;
        }
        /**
         * <code>.app.messages.HashInfo params = 2;</code>
         */
        public Builder mergeParams(HashInfo value) {
            z1();
            ((Header) b).mergeParams(value);
            return this;
        }
        /**
         * <code>.app.messages.HashInfo params = 2;</code>
         */
        public Builder clearParams() {
            z1();
            ((Header) b).clearParams();
            return this;
        }

        /**
         * <code>bytes data = 3;</code>
         */
        @Override
        public l4.g_2 getData() {
            return ((Header) b).getData();
        }
        /**
         * <code>bytes data = 3;</code>
         */
        public Builder setData(
                l4.g_2 value) {
            z1();
            ((Header) b).setData(value);
            return this;
        }
        /**
         * <code>bytes data = 3;</code>
         */
        public Builder clearData() {
            z1();
            ((Header) b).clearData();
            return this;
        }
    }

    @Override
    protected final Object k1(
            l_2 method,
            Object arg0, Object arg1) {
        // Dispatches on the requested l_2 operation. Any value that no case handles falls to the
        // UnsupportedOperationException at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Header();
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
                n_2 visitor = (n_2) arg0;
                Header other = (Header) arg1;
                // Each scalar is passed to the visitor with a flag saying whether it differs from
                // its default. version counts as set only when it is nonzero.
                version_ = visitor.s(
                        version_ != 0, version_,
                        other.version_ != 0, other.version_);
                params_ = visitor.n(
                        params_, other.params_);
                // data counts as set by reference comparison with l4.g_2.e, not by content. An
                // empty value that is a different object therefore counts as set here.
                data_ = visitor.x(
                        data_ != l4.g_2.e, data_,
                        other.data_ != l4.g_2.e, other.data_);
                k_2 mergeVisitor = k_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                l4.h_2 input = (l4.h_2) arg0;
                l4.n_2 extensionRegistry = (l4.n_2) arg1;
                boolean done = false;
                // Reads tags until a tag of 0 or until g0 returns false for an unknown tag.
                while (!done) {
                    try {
                        int tag = input.X();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 8 is field 1 with the varint wire type: (1 << 3) | 0. The value from
                            // Y() becomes version_, replacing any earlier one.
                            case 8: {

                                version_ = input.Y();
                                break;
                            }
                            // 18 is field 2 with the length-delimited wire type: (2 << 3) | 2.
                            case 18: {
                                HashInfo.Builder subBuilder = null;
                                // When params is already set, its builder from x() is kept, and
                                // the newly parsed HashInfo is applied to it through D1. A
                                // repeated field 2 in the stream therefore goes through the
                                // earlier value instead of just replacing it.
                                if (params_ != null) {
                                    subBuilder = params_.x();
                                }
                                params_ = input.F(
                                        HashInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.D1(params_);
                                    params_ = subBuilder.T();
                                }

                                break;
                            }
                            // 26 is field 3 with the length-delimited wire type: (3 << 3) | 2. A
                            // later occurrence replaces data_ outright, unlike params.
                            case 26: {

                                data_ = input.v();
                                break;
                            }
                            default: {
                                // Unknown tags go to g0. A false result ends the loop, the same as
                                // tag 0 does.
                                if (!input.g0(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (l4.t_2 e) {
                        // Failures leave as RuntimeExceptions. A plain IOException is first
                        // wrapped in an l4.t_2 that carries its message, and j(this) is applied in
                        // both cases.
                        throw new RuntimeException(e.j(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new l4.t_2(
                                        e.getMessage()).j(this));
                    }
                }
            }
            // The stream case has no return, so after its loop ends control falls into this case
            // and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER field, so that only one c_2 is
                // ever created even when several threads arrive at once.
                if (PARSER == null) {    synchronized (Header.class) {
                    if (PARSER == null) {
                        PARSER = new c_2<>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Header DEFAULT_INSTANCE;
    static {
        // DEFAULT_INSTANCE is created once at class load with all defaults, and y1() is called on
        // it before any use.
        Header defaultInstance = new Header();
        DEFAULT_INSTANCE = defaultInstance;
        DEFAULT_INSTANCE.y1();
    }

    public static Header getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile g0_2<Header> PARSER;
    @Override
    public void A0(l4.i_2 output)
            throws IOException {
        // Fields are written in field-number order. version is written only when nonzero.
        if (version_ != 0) {
            output.r1(1, version_);
        }
        if (params_ != null) {
            output.S0(
                    2, getParams());
        }
        // Empty data is not written at all, matching the l4.g_2.e default that a reader would fall
        // back to.
        if (!data_.isEmpty()) {
            output.A0(3, data_);
        }
    }

    @java.lang.Override
    public int L() {
        // c caches the computed size, with -1 meaning not yet computed. Later calls reuse the
        // stored value.
        int size = this.c;
        if (size != -1) return size;

        size = 0;
        if (version_ != 0) {
            size += l4.i_2
                    .c0(1, version_);
        }
        if (params_ != null) {
            size += l4.i_2
                    .L(2, getParams());
        }
        // L skips exactly the fields that A0 skips, so the size counted matches the bytes A0
        // writes. Change both together.
        if (!data_.isEmpty()) {
            size += l4.i_2
                    .o(3, data_);
        }
        this.c = size;
        return size;
    }

    public static g0_2<Header> parser() {
        // Returns what d1() gives on DEFAULT_INSTANCE. The PARSER field is filled lazily by the
        // GET_PARSER case.
        return DEFAULT_INSTANCE.d1();
    }
}
