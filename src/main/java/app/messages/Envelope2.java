/*
 * Holds a message with an integer version as field 1 and a nested Text message as field 2
 * (params), plus a Builder whose mutators change the wrapped instance b. Presence of params is
 * tracked by null: hasParams and the A0 and L methods test params_ != null, and getParams returns
 * Text's default instance in its place. Writing goes through A0, with L caching the matching size
 * in c. Reading runs through the MERGE_FROM_STREAM case of k1, where a repeated field 2 is folded
 * into the existing params in the same way mergeParams does. Every static parseFrom overload
 * starts from the shared DEFAULT_INSTANCE, which also seeds builders and the lazily built PARSER.
 */
package app.messages;

public final class Envelope2 extends l4.q_2<Envelope2, Envelope2.Builder> implements app.messages.OptionsOrBuilder {
    private Envelope2() {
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

    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Null means unset. Unlike version_, the field has no initializer, so a new instance reports
     * hasParams() as false.
     */
    private app.messages.Text params_;
    @Override
    public boolean hasParams() {
        return params_ != null;
    }
    /**
     * @return The params, or the default instance when unset.
     */
    @Override
    public app.messages.Text getParams() {
        // Callers never get null back. For an unset field this returns the shared Text default,
        // whose value is the empty string.
        return params_ == null ? app.messages.Text.getDefaultInstance() : params_;
    }
    /**
     * @param value The params to set.
     */
    private void setParams(app.messages.Text value) {
        // getClass() throws NullPointerException on a null value before params_ is changed, so
        // this setter never stores null.
        value.getClass();
      params_ = value;
    }
    private void setParams(app.messages.Text.Builder builderForValue) {
        // Stores the result of build(), so later changes to builderForValue do not reach params_
        // through this call.
        params_ = builderForValue.build();
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeParams(app.messages.Text value) {
    // The != test against Text's default instance is a reference comparison, which is why
    // ReferenceEquality is suppressed. When params_ is null or is that shared default, value is
    // stored as it is. Otherwise a builder started from params_ takes value through D1, and T()
    // produces the stored result.
    if (params_ != null &&
        params_ != app.messages.Text.getDefaultInstance()) {
      params_ =
        app.messages.Text.newBuilder(params_).D1(value).T();
    } else {
      params_ = value;
    }
    }
    /**
     * After this, hasParams() is false and getParams() falls back to Text's default instance.
     */
    private void clearParams() {  params_ = null;
    }

    @Override
    public void A0(l4.i_2 output) throws java.io.IOException {
        if (version_ != 0) {
            output.r1(1, version_);
        }
        // Guarded by the null test, so getParams() here always returns params_ itself rather than
        // the fallback default.
        if (params_ != null) {
            output.S0(2, getParams());
        }
    }

    @Override
    public int L() {
        // c caches the size, and -1 means it has not been computed yet. Later calls return the
        // cached value without reading the fields again.
        int size = c;
        if (size != -1) return size;

        size = 0;
        if (version_ != 0) {
            size += l4.i_2.c0(1, version_);
        }
        // These conditions must mirror A0 field for field, or the reported size would not match
        // what A0 writes.
        if (params_ != null) {
            size += l4.i_2.L(2, getParams());
        }
        c = size;
        return size;
    }

    public static app.messages.Envelope2 parseFrom(
            byte[] data)
            throws l4.t_2 {
        // This overload and the next declare l4.t_2, while the stream forms further down declare
        // IOException.
        return l4.q_2.U1(
                DEFAULT_INSTANCE, data);
    }
    public static app.messages.Envelope2 parseFrom(
            byte[] data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return l4.q_2.V1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.messages.Envelope2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static app.messages.Envelope2.Builder newBuilder() {
        return (app.messages.Envelope2.Builder) DEFAULT_INSTANCE.x();
    }
    public static app.messages.Envelope2.Builder newBuilder(app.messages.Envelope2 prototype) {
        return (app.messages.Envelope2.Builder) DEFAULT_INSTANCE.x()
                .D1(prototype);
    }

    /**
     * Each builder starts from DEFAULT_INSTANCE. Every mutator calls z1() before it changes b, and
     * the getters read b directly, so new setters should follow that order.
     */
    public static final class Builder extends
            l4.q_2.b_2<
                    app.messages.Envelope2, Builder> implements
            app.messages.OptionsOrBuilder {
        // Construct using app.messages.Envelope2.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * @param value The version to set.
         * @return This builder for chaining.
         */
        public Builder setVersion(int value) {
            z1();
            ((Envelope2)b).setVersion(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearVersion() {
            z1();
            ((Envelope2)b).clearVersion();
            return this;
        }
        /**
         * @return The version.
         */
        @Override
        public int getVersion() {
            return ((Envelope2)b).getVersion();
        }

        @Override
        public boolean hasParams() {
            return ((Envelope2)b).hasParams();
        }
        /**
         * @return The params.
         */
        @Override
        public app.messages.Text getParams() {
            return ((Envelope2)b).getParams();
        }
        /**
         * @param value The params to set.
         * @return This builder for chaining.
         */
        public Builder setParams(app.messages.Text value) {
            z1();
            ((Envelope2)b).setParams(value);
            return this;
        }
        /**
         * Builds the message at once through the private setter. The builder is not kept, so
         * editing it afterwards does not change this message.
         */
        public Builder setParams(
                app.messages.Text.Builder builderForValue) {
            z1();
            ((Envelope2)b).setParams(builderForValue);
            return this;
        }
        /**
         * Has the same rule as the private mergeParams: with no params set, or with params equal
         * to the default instance by reference, value simply becomes the params.
         */
        public Builder mergeParams(app.messages.Text value) {
            z1();
            ((Envelope2)b).mergeParams(value);
            return this;
        }
        public Builder clearParams() {
            z1(); ((Envelope2)b).clearParams();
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
                // Each call makes a fresh object with version 0 and params null, unlike
                // GET_DEFAULT_INSTANCE, which returns the shared one.
                return new app.messages.Envelope2();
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
                app.messages.Envelope2 other = (app.messages.Envelope2) arg1;
                // Version is passed with set flags, where non-zero counts as set. Params goes to
                // visitor.n as the two references alone, with no flags, and the result is stored
                // back into params_.
                version_ = visitor.s(version_ != 0, version_,
                        other.version_ != 0, other.version_);
                params_ = visitor.n(params_, other.params_);
                l4.q_2.k_2 unused = l4.q_2.k_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                l4.h_2 input =
                        (l4.h_2) arg0;
                l4.n_2 extensionRegistry =
                        (l4.n_2) arg1;
                boolean done = false;
                // Reads tags until tag 0, or until input.g0 returns false for a tag that is not 8
                // or 18. The position of the default label above case 8 does not affect which case
                // matches.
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
                            // Tag 8 is field 1 with wire type 0, that is (1 << 3) | 0, read as an
                            // integer.
                            case 8: {

                                version_ = input.Y();
                                break;
                            }
                            // Tag 18 is field 2 with wire type 2, that is (2 << 3) | 2, a
                            // length-delimited nested Text.
                            case 18: {
                                app.messages.Text.Builder subBuilder = null;
                                // When params is already set, a builder is taken from it before
                                // parsing. The freshly parsed message then goes through D1 and T()
                                // on that builder instead of being stored on its own, so a second
                                // field 2 goes through the same builder path that mergeParams
                                // uses.
                                if (params_ != null) {
                                    subBuilder = ((app.messages.Text) params_).x();
                                }
                                params_ = input.F(
                                        app.messages.Text.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.D1(params_);
                                    params_ = subBuilder.T();
                                }

                                break;
                            }
                        }
                    } catch (l4.t_2 e) {
                        // Both failure kinds leave k1 as a RuntimeException. An IOException is
                        // first wrapped in a new l4.t_2 carrying its message, so both pass through
                        // j(this).
                        throw new RuntimeException(e.j(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new l4.t_2(e.getMessage()).j(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return and falls through to this case when its loop ends,
            // so it returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on a volatile field. A thread that reads PARSER as
                // non-null sees a fully built parser, and the lock on the class object lets only
                // one be created.
                if (PARSER == null) {    synchronized (app.messages.Envelope2.class) {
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


    private static volatile l4.g0_2<app.messages.Envelope2> PARSER;
    private static final app.messages.Envelope2 DEFAULT_INSTANCE;
    static {
        // Runs once, at class initialization, before any static method or Builder constructor can
        // read DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new Envelope2();
        DEFAULT_INSTANCE.y1();
    }
    public static app.messages.Envelope2 parseFrom(
            l4.g_2 data)
            throws l4.t_2 {
        return l4.q_2.O1(DEFAULT_INSTANCE, data);
    }
    public static app.messages.Envelope2 parseFrom(
            l4.g_2 data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return l4.q_2.P1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.messages.Envelope2 parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return l4.q_2.M1(
                DEFAULT_INSTANCE, input);
    }
    public static app.messages.Envelope2 parseFrom(
            java.io.InputStream input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.N1(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.messages.Envelope2 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return l4.q_2.S1(DEFAULT_INSTANCE, input);
    }
    public static app.messages.Envelope2 parseDelimitedFrom(
            java.io.InputStream input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.T1(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.messages.Envelope2 parseFrom(
            l4.h_2 input)
            throws java.io.IOException {
        return l4.q_2.Q1(DEFAULT_INSTANCE, input);
    }
    public static app.messages.Envelope2 parseFrom(
            l4.h_2 input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.R1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static l4.g0_2<app.messages.Envelope2> parser() {
        return DEFAULT_INSTANCE.d1();
    }
}
