/*
 * Holds one optional nested KeyParams value under field number 2, with a builder that changes it
 * and static methods that parse instances from byte arrays, streams or l4 inputs. Getters read the
 * params field directly, and every builder mutator calls z1() before running the matching private
 * method on the Command it wraps in this.b. A0 writes params and L measures it only when params is
 * non-null, and L caches its result in the inherited c field. k1 routes the generic operations by
 * the l4.q_2.l_2 value it receives, including the stream tag loop and the lazy creation of PARSER.
 */
package app.messages;

public final class Command extends
        l4.q_2<
                Command, Command.CommandBuilder> implements
        CommandOrBuilder {
    private Command() {
    }

    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Null means unset. getParams hides this by returning the KeyParams default instance, so
     * callers use hasParams to tell an unset field from a default value.
     */
    private app.messages.KeyParams params;

    @Override
    public boolean hasParams() {
        return params != null;
    }

    @Override
    public app.messages.KeyParams getParams() {
        return params == null ? app.messages.KeyParams.getDefaultInstance() : params;
    }

    private void setParams(app.messages.KeyParams value) {
        // Null is rejected so that null keeps meaning unset; clearParams is the way to unset the
        // field.
        if (value == null) {
            throw new NullPointerException();
        }
        params = value;
    }

    private void setParams(
            app.messages.KeyParams.Builder builderForValue) {
        // This overload has no explicit null check, so a null builder fails with a
        // NullPointerException on the build() call.
        params = builderForValue.build();
    }

    private void mergeParams(app.messages.KeyParams value) {
        // When params is unset, or is the very default instance (compared by reference), value
        // replaces it outright. Otherwise a builder seeded from the current params is given value
        // through D1, and its T() result is stored.
        if (params != null &&
                params != app.messages.KeyParams.getDefaultInstance()) {
            params =
                    app.messages.KeyParams.newBuilder(params).D1(value).T();
        } else {
            params = value;
        }
    }

    private void clearParams() {
        params = null;
    }

    /**
     * Writes the params field (number 2) when it is set.
     */
    @Override
    public void A0(l4.i_2 output)
            throws java.io.IOException {
        // With params unset nothing is written, so an empty Command produces no output here.
        if (params != null) {
            output.S0(2, getParams());
        }
    }

    /**
     * Computes the serialized size once and caches it.
     */
    @Override
    public int L() {
        // The inherited c field serves as the cache: -1 means no size is stored yet, and any other
        // value is returned at once. Example: the first call with params set stores the field's
        // size in c, and later calls return it without recomputing.
        int size = this.c;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (params != null) {
            size += l4.i_2.L(2, getParams());
        }
        this.c = size;
        return size;
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload hands DEFAULT_INSTANCE and its input to a
     * static l4.q_2 helper. The overloads differ only in the input type and in whether an
     * extension registry is passed.
     */
    public static app.messages.Command parseFrom(l4.g_2 data)
            throws l4.t_2 {
        return l4.q_2.O1(DEFAULT_INSTANCE, data);
    }

    public static app.messages.Command parseFrom(
            l4.g_2 data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return l4.q_2.P1(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.messages.Command parseFrom(byte[] data)
            throws l4.t_2 {
        return l4.q_2.U1(DEFAULT_INSTANCE, data);
    }

    public static app.messages.Command parseFrom(
            byte[] data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return l4.q_2.V1(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.messages.Command parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return l4.q_2.M1(DEFAULT_INSTANCE, input);
    }

    public static app.messages.Command parseFrom(
            java.io.InputStream input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.N1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static app.messages.Command parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return l4.q_2.S1(DEFAULT_INSTANCE, input);
    }

    public static app.messages.Command parseDelimitedFrom(
            java.io.InputStream input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.T1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static app.messages.Command parseFrom(l4.h_2 input)
            throws java.io.IOException {
        return l4.q_2.Q1(DEFAULT_INSTANCE, input);
    }

    public static app.messages.Command parseFrom(
            l4.h_2 input,
            l4.n_2 extensionRegistry)
            throws java.io.IOException {
        return l4.q_2.R1(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommandBuilder newBuilder() {
        return (CommandBuilder) DEFAULT_INSTANCE.x();
    }

    public static CommandBuilder newBuilder(app.messages.Command prototype) {
        return (CommandBuilder) ((CommandBuilder) DEFAULT_INSTANCE
                .x())
                .D1(prototype);
    }

    /**
     * Wraps a Command held in the inherited field b. Getters read it directly, and each mutator
     * calls z1() before the matching private method, then returns this so calls can be chained.
     */
    public static final class CommandBuilder extends
            l4.q_2.b_2<
                    app.messages.Command, CommandBuilder> implements
            app.messages.CommandOrBuilder {
        private CommandBuilder() {
            // The super call receives DEFAULT_INSTANCE, the same object that newBuilder calls x()
            // on.
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasParams() {
            return ((app.messages.Command) this.b).hasParams();
        }

        @Override
        public app.messages.KeyParams getParams() {
            return ((app.messages.Command) this.b).getParams();
        }

        public CommandBuilder setParams(app.messages.KeyParams value) {
            z1();
            ((app.messages.Command) this.b).setParams(value);
            return this;
        }

        public CommandBuilder setParams(
                app.messages.KeyParams.Builder builderForValue) {
            z1();
            ((app.messages.Command) this.b).setParams(builderForValue);
            return this;
        }

        public CommandBuilder mergeParams(app.messages.KeyParams value) {
            z1();
            ((app.messages.Command) this.b).mergeParams(value);
            return this;
        }

        public CommandBuilder clearParams() {
            z1();
            ((app.messages.Command) this.b).clearParams();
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
        // Each l4.q_2.l_2 value selects one operation. A value with no case leaves the switch and
        // reaches the UnsupportedOperationException at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new app.messages.Command();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new app.messages.Command.CommandBuilder();
            }
            case VISIT: {
                l4.q_2.n_2 visitor = (l4.q_2.n_2) arg0;
                app.messages.Command other = (app.messages.Command) arg1;
                // This message's params and other's params are both passed to visitor.n, and
                // whatever it returns becomes params.
                params = visitor.n(
                        params, other.params);
                l4.q_2.k_2 mergeVisitor = l4.q_2.k_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                l4.h_2 input = (l4.h_2) arg0;
                l4.n_2 extensionRegistry = (l4.n_2) arg1;
                boolean done = false;
                // The loop ends on tag 0, or when g0 returns false for a tag that has no case of
                // its own.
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
                            // Tag 18 is field 2 with the length-delimited wire type: 2 << 3 | 2.
                            // When params already holds a value, the newly read value goes through
                            // a builder made from the earlier one, so a second occurrence of field
                            // 2 is combined with the first through D1 and T() instead of replacing
                            // it.
                            case 18: {
                                app.messages.KeyParams.Builder subBuilder = null;
                                if (params != null) {
                                    subBuilder = params.x();
                                }
                                params = input.F(
                                        app.messages.KeyParams.newParser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.D1(params);
                                    params = subBuilder.T();
                                }

                                break;
                            }
                        }
                    } catch (l4.t_2 e) {
                        // Parse failures leave k1 as unchecked RuntimeExceptions. An IOException
                        // is first wrapped in a new l4.t_2 carrying its message, and both paths
                        // pass this to j().
                        throw new RuntimeException(e.j(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new l4.t_2(
                                        e.getMessage()).j(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own, so after its loop control continues into
            // this case and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // PARSER is volatile and is checked again under the class lock, so concurrent
                // first calls create at most one parser.
                if (PARSER == null) {
                    synchronized (app.messages.Command.class) {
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
     * This is the object returned by getDefaultInstance and by several k1 cases, and it is passed
     * to every parse helper, builder constructor and parser.
     */
    private static final app.messages.Command DEFAULT_INSTANCE;

    static {
        Command defaultInstance = new Command();
        DEFAULT_INSTANCE = defaultInstance;
        // DEFAULT_INSTANCE is assigned before y1() is called on the new object.
        defaultInstance.y1();
    }

    public static app.messages.Command getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile l4.g0_2<app.messages.Command> PARSER;

    public static l4.g0_2<app.messages.Command> parser() {
        return DEFAULT_INSTANCE.d1();
    }
}
