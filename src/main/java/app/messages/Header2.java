/*
 * Holds a single int version under field number 1, where zero also means unset. A0 writes the
 * field and L counts it only when version is non-zero, and L caches its result in the inherited c
 * field. HeaderBuilder changes the value by calling z1() and then the private setter on the
 * Header2 in this.b. Every static parse method hands DEFAULT_INSTANCE to an l4.q_2 helper. k1
 * dispatches the generic operations, including the tag loop that reads version from a stream and
 * the lazy creation of PARSER.
 */
package app.messages;

public final class Header2 extends
        l4.q_2<
                Header2, Header2.HeaderBuilder> implements
        HeaderOrBuilder2 {
    private Header2() {
    }

    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * There is no presence flag, so a stored 0 cannot be told apart from an unset version.
     */
    private int version;

    @Override
    public int getVersion() {
        return version;
    }

    /**
     * Any int is accepted, negatives included. Setting 0 has the same effect as clearVersion.
     */
    private void setVersion(int value) {

        version = value;
    }

    private void clearVersion() {

        version = 0;
    }

    /**
     * Writes the version field (number 1) when it is non-zero.
     */
    @Override
    public void A0(l4.i_2 output)
            throws java.io.IOException {
        // Example: version 0 writes nothing, while version 5 writes field 1 through r1.
        if (version != 0) {
            output.r1(1, version);
        }
    }

    /**
     * Computes the serialized size once and caches it.
     */
    @Override
    public int L() {
        // -1 in c means no size is stored yet; otherwise the cached value is returned at once. A
        // first call with version 0 stores 0.
        int size = this.c;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (version != 0) {
            size += l4.i_2.c0(1, version);
        }
        this.c = size;
        return size;
    }

    /**
     * All parse overloads pass DEFAULT_INSTANCE and their input to a static l4.q_2 helper; they
     * differ only in the input type and the optional extension registry.
     */
    public static Header2 parseFrom(
            byte[] data)
            throws l4.t_2 {
        return l4.q_2.U1(DEFAULT_INSTANCE, data);
    }

    public static Header2 parseFrom(
            byte[] data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return l4.q_2.V1(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Header2 parseFrom(
            l4.g_2 data)
            throws l4.t_2 {
        return l4.q_2.O1(DEFAULT_INSTANCE, data);
    }

    public static Header2 parseFrom(
            l4.g_2 data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return l4.q_2.P1(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Header2 parseFrom(
            java.io.InputStream input)
            throws java.io.IOException {
        return l4.q_2.M1(DEFAULT_INSTANCE, input);
    }

    public static Header2 parseFrom(
            java.io.InputStream input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.N1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Header2 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return l4.q_2.S1(DEFAULT_INSTANCE, input);
    }

    public static Header2 parseDelimitedFrom(
            java.io.InputStream input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.T1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Header2 parseFrom(
            l4.h_2 input)
            throws java.io.IOException {
        return l4.q_2.Q1(DEFAULT_INSTANCE, input);
    }

    public static Header2 parseFrom(
            l4.h_2 input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.R1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HeaderBuilder newBuilder() {
        return (HeaderBuilder) DEFAULT_INSTANCE.x();
    }

    public static HeaderBuilder newBuilder(Header2 prototype) {
        return (HeaderBuilder) ((HeaderBuilder) DEFAULT_INSTANCE
                .x())
                .D1(prototype);
    }

    /**
     * Wraps the Header2 in the inherited field b. Setters call z1() first, then change the wrapped
     * message and return this for chaining.
     */
    public static final class HeaderBuilder extends
            l4.q_2.b_2<
                    Header2, HeaderBuilder> implements
            HeaderOrBuilder2 {
        private HeaderBuilder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public int getVersion() {
            return ((Header2) this.b).getVersion();
        }

        public HeaderBuilder setVersion(int value) {
            z1();
            ((Header2) this.b).setVersion(value);
            return this;
        }

        public HeaderBuilder clearVersion() {
            z1();
            ((Header2) this.b).clearVersion();
            return this;
        }
    }

    /**
     * Dispatches the generic message operations (creation, merging, parsing).
     */
    @Override
    protected final Object k1(
            l4.q_2.l_2 method,
            Object arg0, Object arg1) {
        // An operation with no case falls out of the switch to the UnsupportedOperationException
        // at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Header2();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new HeaderBuilder();
            }
            case VISIT: {
                l4.q_2.n_2 visitor = (l4.q_2.n_2) arg0;
                Header2 other = (Header2) arg1;
                // The visitor sees version != 0 as presence, so a zero on either side counts as
                // absent. Example: this 0 and other 3 are passed as (false, 0, true, 3).
                version = visitor.s(version != 0, version,
                        other.version != 0, other.version);
                l4.q_2.k_2 mergeVisitor = l4.q_2.k_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                l4.h_2 input = (l4.h_2) arg0;
                l4.n_2 extensionRegistry = (l4.n_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.X();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unmatched tags go to g0, and a false result ends the loop, just
                                // as tag 0 does.
                                if (!input.g0(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 with the varint wire type: 1 << 3 | 0. A repeated
                            // field 1 overwrites the earlier value, so the last one read wins.
                            case 8: {
                                version = input.Y();

                                break;
                            }
                        }
                    } catch (l4.t_2 e) {
                        // An l4.t_2 is rethrown unchecked after j(this); an IOException is first
                        // wrapped in a new l4.t_2 built from its message.
                        throw new RuntimeException(e.j(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new l4.t_2(
                                        e.getMessage()).j(this));
                    } finally {
                    }
                }
            }
            // The stream case has no return, so it continues here after its loop and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile PARSER is checked twice, the second time under the class lock, so
                // at most one parser is created.
                if (PARSER == null) {
                    synchronized (Header2.class) {
                        if (PARSER == null) {
                            PARSER = new l4.q_2.c_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Shared by getDefaultInstance, the builder constructor, the parse helpers and the parser.
     */
    private static final Header2 DEFAULT_INSTANCE;
    ;

    static {
        Header2 defaultInstance = new Header2();
        DEFAULT_INSTANCE = defaultInstance;
        // The field is assigned before y1() runs on the new object.
        defaultInstance.y1();
    }

    public static Header2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile l4.g0_2<Header2> PARSER;

    public static l4.g0_2<Header2> parser() {
        return DEFAULT_INSTANCE.d1();
    }
}
