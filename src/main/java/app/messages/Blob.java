/*
 * Holds a message with an integer version as field 1 and a byte-string payload as field 2, plus a
 * nested Builder whose setters change the wrapped instance b. A0 writes only the fields that
 * differ from their defaults, and L computes the matching size once and caches it in c. Reading
 * happens in the MERGE_FROM_STREAM case of k1, which loops over wire tags. Every static parseFrom
 * overload hands the shared DEFAULT_INSTANCE to a static l4.q_2 helper, and that same instance
 * seeds each Builder and the lazily created PARSER.
 */
package app.messages;

public final class Blob extends l4.q_2<Blob, Blob.Builder> implements app.messages.PayloadOrBuilder {
    private Blob() {
    }

    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Field 1. Zero counts as unset, so A0 and L skip it and VISIT reports it as absent.
     */
    private int version_;

    /**
     * @return The version.
     */
    @Override
    public int getVersion() {
        return version_;
    }
    /**
     * @param value The version to set.
     */
    private void setVersion(int value) {
        version_ = value;
    }
    private void clearVersion() {
        version_ = 0;
    }

    public static final int DATA_FIELD_NUMBER = 2;
    /**
     * Starts as the shared constant l4.g_2.e. A0 and L skip the field whenever it is empty, while
     * VISIT counts it as present only when it is a different object from e.
     */
    private l4.g_2 data_ = l4.g_2.e;
    /**
     * @return The data.
     */
    @Override
    public l4.g_2 getPayload() {
        return data_;
    }
    /**
     * @param value The data to set.
     */
    private void setData(l4.g_2 value) {
        // getClass() is called only for its side effect: a null value throws NullPointerException
        // before data_ is overwritten, so data_ never becomes null through this setter.
        value.getClass();
      data_ = value;
    }
    /**
     * Resets the field to whatever the default instance holds for field 2, which starts as
     * l4.g_2.e.
     */
    private void clearData() {  data_ = getDefaultInstance().getPayload();
    }

    @Override
    public void A0(l4.i_2 output) throws java.io.IOException {
        // Only non-default fields are written. With version 3 and an empty payload only field 1
        // goes out; with version 0 and empty data nothing is written.
        if (version_ != 0) {
            output.r1(1, version_);
        }
        if (!data_.isEmpty()) {
            output.A0(2, data_);
        }
    }

    @Override
    public int L() {
        // c caches the size, and -1 means it has not been computed yet. Once it is set, later
        // calls return it without reading the fields again.
        int size = c;
        if (size != -1) return size;

        size = 0;
        // These checks must match A0 one for one, or the size reported here would differ from the
        // bytes A0 writes.
        if (version_ != 0) {
            size += l4.i_2.c0(1, version_);
        }
        if (!data_.isEmpty()) {
            size += l4.i_2.o(2, data_);
        }
        c = size;
        return size;
    }

    public static app.messages.Blob parseFrom(
            byte[] data)
            throws l4.t_2 {
        // This overload and the next declare l4.t_2, while the stream forms further down declare
        // IOException.
        return l4.q_2.U1(
                DEFAULT_INSTANCE, data);
    }
    public static app.messages.Blob parseFrom(
            byte[] data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return l4.q_2.V1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.messages.Blob getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static app.messages.Blob.Builder newBuilder() {
        return (app.messages.Blob.Builder) DEFAULT_INSTANCE.x();
    }
    public static app.messages.Blob.Builder newBuilder(app.messages.Blob prototype) {
        return (app.messages.Blob.Builder) DEFAULT_INSTANCE.x()
                .D1(prototype);
    }

    /**
     * Each builder starts from DEFAULT_INSTANCE. Every mutator calls z1() before it changes b, and
     * the getters read b directly, so new setters should keep that order.
     */
    public static final class Builder extends
            l4.q_2.b_2<
                    app.messages.Blob, Builder> implements
            app.messages.PayloadOrBuilder {
        // Construct using app.messages.Blob.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * @param value The version to set.
         * @return This builder for chaining.
         */
        public Builder setVersion(int value) {
            z1();
            ((Blob)b).setVersion(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearVersion() {
            z1();
            ((Blob)b).clearVersion();
            return this;
        }
        /**
         * @return The version.
         */
        @Override
        public int getVersion() {
            return ((Blob)b).getVersion();
        }

        /**
         * @return The data.
         */
        @Override
        public l4.g_2 getPayload() {
            return ((Blob)b).getPayload();
        }
        /**
         * @param value The data to set.
         * @return This builder for chaining.
         */
        public Builder setData(l4.g_2 value) {
            z1();
            ((Blob)b).setData(value);
            return this;
        }
        public Builder clearData() {
            z1(); ((Blob)b).clearData();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object k1(
            l4.q_2.l_2 method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Each call makes a fresh object with version 0 and data e, unlike
                // GET_DEFAULT_INSTANCE, which hands back the shared one.
                return new app.messages.Blob();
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
                // For both this and other, the visitor receives a set flag and the value of each
                // field: version counts as set when non-zero, and data when it is not the object
                // e. The results are stored back into this object.
                l4.q_2.n_2 visitor =
                        (l4.q_2.n_2) arg0;
                app.messages.Blob other = (app.messages.Blob) arg1;
                version_ = visitor.s(version_ != 0, version_,
                        other.version_ != 0, other.version_);
                data_ = visitor.x(data_ != l4.g_2.e, data_,
                        other.data_ != l4.g_2.e, other.data_);
                l4.q_2.k_2 unused = l4.q_2.k_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                l4.h_2 input =
                        (l4.h_2) arg0;
                l4.n_2 extensionRegistry =
                        (l4.n_2) arg1;
                boolean done = false;
                // Reads tags until tag 0, or until input.g0 returns false for a tag this class
                // does not handle. Those unknown tags leave version_ and data_ unchanged.
                while (!done) {
                    try {
                        int tag = input.X();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // The default label sits above case 8, but Java matches cases by
                            // value, so this label is reached only for tags other than 0, 8 and
                            // 18.
                            default: {
                                if (!input.g0(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 with wire type 0, that is (1 << 3) | 0, so the
                            // value is read as an integer.
                            case 8: {

                                version_ = input.Y();
                                break;
                            }
                            // Tag 18 is field 2 with wire type 2, that is (2 << 3) | 2, the
                            // length-delimited form. A later occurrence replaces an earlier one.
                            case 18: {

                                data_ = input.v();
                                break;
                            }
                        }
                    } catch (l4.t_2 e) {
                        // Both kinds of failure leave k1 as a RuntimeException. An IOException is
                        // first turned into an l4.t_2 with the same message, so both carry the
                        // result of j(this).
                        throw new RuntimeException(e.j(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new l4.t_2(e.getMessage()).j(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own. When its loop ends it falls through to
            // this case and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking. Because PARSER is volatile, a thread that sees it
                // non-null also sees a fully built parser, and the lock on the class object lets
                // only one be created.
                if (PARSER == null) {    synchronized (app.messages.Blob.class) {
                    if (PARSER == null) {
                        PARSER = new l4.q_2.c_2<>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }


    private static volatile l4.g0_2<app.messages.Blob> PARSER;
    private static final app.messages.Blob DEFAULT_INSTANCE;
    static {
        // Runs once, at class initialization, so DEFAULT_INSTANCE exists before any static method
        // or Builder constructor reads it.
        DEFAULT_INSTANCE = new Blob();
        DEFAULT_INSTANCE.y1();
    }
    public static app.messages.Blob parseFrom(
            l4.g_2 data)
            throws l4.t_2 {
        return l4.q_2.O1(DEFAULT_INSTANCE, data);
    }
    public static app.messages.Blob parseFrom(
            l4.g_2 data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return l4.q_2.P1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.messages.Blob parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return l4.q_2.M1(
                DEFAULT_INSTANCE, input);
    }
    public static app.messages.Blob parseFrom(
            java.io.InputStream input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.N1(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.messages.Blob parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return l4.q_2.S1(DEFAULT_INSTANCE, input);
    }
    public static app.messages.Blob parseDelimitedFrom(
            java.io.InputStream input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.T1(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.messages.Blob parseFrom(
            l4.h_2 input)
            throws java.io.IOException {
        return l4.q_2.Q1(DEFAULT_INSTANCE, input);
    }
    public static app.messages.Blob parseFrom(
            l4.h_2 input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.R1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static l4.g0_2<app.messages.Blob> parser() {
        return DEFAULT_INSTANCE.d1();
    }
}
