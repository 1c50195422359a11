/*
 * Holds a message with a single string value as field 1, plus a Builder whose mutators change the
 * wrapped instance b. The value can be set as a String or from an l4.g_2, and getNameBytes
 * converts it back to an l4.g_2. A0 writes the string only when it is not empty, L caches the
 * matching size in c, and the MERGE_FROM_STREAM case of k1 reads it back from tag 10. Every static
 * parseFrom overload hands the shared DEFAULT_INSTANCE to a static l4.q_2 helper, and that
 * instance also seeds builders and the lazily built PARSER.
 */
package app.messages;

public final class Text extends l4.q_2<Text, Text.Builder> implements app.messages.NamedOrBuilder {
    private Text() {
    }

    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Starts as the empty string and is never set to null, because both setters reject null. The
     * empty string counts as unset in A0, L and VISIT.
     */
    private String value_ = "";

    /**
     * @return The value.
     */
    @Override
    public String getName() {
        return value_;
    }
    /**
     * @return The bytes for value.
     */
    @Override
    public l4.g_2
    getNameBytes() {
        // Converted on each call from the stored string, so the bytes always reflect the current
        // value_.
        return l4.g_2.E(value_);
    }
    /**
     * @param value The value to set.
     */
    private void setValue(
            String value) {
        // throw null throws a NullPointerException, so value_ keeps its old contents when null is
        // passed.
        if (value == null) { throw null;  }

        value_ = value;
    }
    private void clearValue() {

        // Resets value_ to the default instance's value, which starts as the empty string.
        value_ = getDefaultInstance().getName();
    }
    /**
     * @param value The bytes for value to set.
     */
    private void setValueBytes(
            l4.g_2 value) {
        // The null test comes first, so l4.a.S and s0() are never reached with a null value.
        if (value == null) { throw null;  }
        l4.a.S(value);

        // Stores the string form of the bytes, so later reads through getName and getNameBytes
        // work from value_ alone.
        value_ = value.s0();
    }

    @Override
    public void A0(l4.i_2 output) throws java.io.IOException {
        // An empty string is not written. For a value such as "ab" field 1 is written; for "" the
        // output is empty.
        if (!value_.isEmpty()) {
            output.o1(1, getName());
        }
    }

    @Override
    public int L() {
        int size = c;
        // -1 in c means the size has not been computed yet. Once set, the cached value is returned
        // without looking at value_ again.
        if (size != -1) return size;

        size = 0;
        // This must stay in step with the test in A0, or the size would differ from the bytes
        // actually written.
        if (!value_.isEmpty()) {
            size += l4.i_2.Z(1, getName());
        }
        c = size;
        return size;
    }

    public static app.messages.Text parseFrom(
            byte[] data)
            throws l4.t_2 {
        // This overload and the next declare l4.t_2, while the stream forms further down declare
        // IOException.
        return l4.q_2.U1(
                DEFAULT_INSTANCE, data);
    }
    public static app.messages.Text parseFrom(
            byte[] data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return l4.q_2.V1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.messages.Text getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.x();
    }
    public static Builder newBuilder(app.messages.Text prototype) {
        return (Builder) DEFAULT_INSTANCE.x()
                .D1(prototype);
    }

    /**
     * Each builder starts from DEFAULT_INSTANCE. Every mutator calls z1() before changing b, and
     * the getters read b directly.
     */
    public static final class Builder extends
            l4.q_2.b_2<
                    app.messages.Text, Builder> implements
            app.messages.NamedOrBuilder {
        // Construct using app.messages.Text.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * @return The value.
         */
        @Override
        public String getName() {
            return ((Text)b).getName();
        }
        /**
         * @return The bytes for value.
         */
        @Override
        public l4.g_2
        getNameBytes() {
            return ((Text)b).getNameBytes();
        }
        /**
         * @param value The value to set.
         * @return This builder for chaining.
         */
        public Builder setValue(
                String value) {
            z1();
            ((Text)b).setValue(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearValue() {
            z1();
            ((Text)b).clearValue();
            return this;
        }
        /**
         * @param value The bytes for value to set.
         * @return This builder for chaining.
         */
        public Builder setValueBytes(
                l4.g_2 value) {
            z1();
            ((Text)b).setValueBytes(value);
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
                // Each call makes a fresh object whose value is the empty string, unlike
                // GET_DEFAULT_INSTANCE, which returns the shared one.
                return new app.messages.Text();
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
                l4.q_2.n_2 visitor =
                        (l4.q_2.n_2) arg0;
                app.messages.Text other = (app.messages.Text) arg1;
                // For both sides the visitor receives a set flag and the string, where set means
                // non-empty. Its result is stored back in value_.
                value_ = visitor.t(!value_.isEmpty(), value_,
                        !other.value_.isEmpty(), other.value_);
                l4.q_2.k_2 unused = l4.q_2.k_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                l4.h_2 input =
                        (l4.h_2) arg0;
                l4.n_2 extensionRegistry =
                        (l4.n_2) arg1;
                boolean done = false;
                // Loops until tag 0, or until input.g0 returns false for a tag other than 10. Such
                // tags leave value_ unchanged.
                while (!done) {
                    try {
                        int tag = input.X();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.g0(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2, that is (1 << 3) | 2, the
                            // length-delimited form used for the string. A later occurrence
                            // replaces an earlier one.
                            case 10: {

                                value_ = input.W();
                                break;
                            }
                        }
                    } catch (l4.t_2 e) {
                        // Both failure kinds leave k1 as a RuntimeException. An IOException is
                        // first wrapped in a new l4.t_2 with the same message so that j(this)
                        // applies to it too.
                        throw new RuntimeException(e.j(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new l4.t_2(e.getMessage()).j(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return and falls through to this case after its loop, so it
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking. The volatile PARSER guarantees that a thread seeing it
                // non-null sees a fully built parser, and the lock on the class object lets only
                // one be created.
                if (PARSER == null) {    synchronized (app.messages.Text.class) {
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


    private static volatile l4.g0_2<app.messages.Text> PARSER;
    private static final app.messages.Text DEFAULT_INSTANCE;
    static {
        // Runs once, at class initialization, so DEFAULT_INSTANCE exists before any static method
        // or Builder constructor uses it.
        DEFAULT_INSTANCE = new Text();
        DEFAULT_INSTANCE.y1();
    }
    public static app.messages.Text parseFrom(
            l4.g_2 data)
            throws l4.t_2 {
        return l4.q_2.O1(DEFAULT_INSTANCE, data);
    }
    public static app.messages.Text parseFrom(
            l4.g_2 data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return l4.q_2.P1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.messages.Text parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return l4.q_2.M1(
                DEFAULT_INSTANCE, input);
    }
    public static app.messages.Text parseFrom(
            java.io.InputStream input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.N1(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.messages.Text parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return l4.q_2.S1(DEFAULT_INSTANCE, input);
    }
    public static app.messages.Text parseDelimitedFrom(
            java.io.InputStream input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.T1(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.messages.Text parseFrom(
            l4.h_2 input)
            throws java.io.IOException {
        return l4.q_2.Q1(DEFAULT_INSTANCE, input);
    }
    public static app.messages.Text parseFrom(
            l4.h_2 input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.R1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static l4.g0_2<app.messages.Text> parser() {
        return DEFAULT_INSTANCE.d1();
    }
}
