/*
 * An empty message type: it writes no bytes, reports a serialized size of 0, and when parsed it
 * skips every tag until the end of the input. DEFAULT_INSTANCE is built in the static block, and
 * every new builder and the lazily created parser start from it. Framework requests arrive through
 * k1, which makes new instances and builders, returns the shared instance and parser, and runs the
 * parse loop.
 */
package app.messages;

/**
 * Message with no fields that the code reads; the payload (field 2) of Envelope.
 */
public final class Payload extends
        l4.q_2<
                Payload, Payload.Builder> {
    private Payload() {
    }

    /**
     * No field is set, so nothing is written.
     */
    @Override
    public void A0(l4.i_2 output)
            throws java.io.IOException {
    }

    @Override
    public int L() {
        // A value other than -1 was stored by an earlier call and is returned as is.
        int size = this.c;
        if (size != -1) {
            return size;
        }

        // With no fields the computed size is always 0. Storing it means later calls return at the
        // check above.
        size = 0;
        this.c = size;
        return size;
    }

    public static Payload.Builder newBuilder(Payload prototype) {
        // The builder starts from DEFAULT_INSTANCE, and the prototype is then passed to D1.
        return (Builder) DEFAULT_INSTANCE.x()
                .D1(prototype);
    }

    public static final class Builder extends
            l4.q_2.b_2<
                    Payload, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object k1(
            l4.q_2.l_2 method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Payload();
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
                return this;
            }
            // The message has no known fields, so every nonzero tag goes to g0. The loop ends at
            // tag 0 or when g0 returns false for a tag.
            case MERGE_FROM_STREAM: {
                l4.h_2 input = (l4.h_2) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.X();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Every field is unknown here and is skipped.
                            default: {
                                if (!input.g0(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (l4.t_2 e) {
                        // Both kinds of failure are rethrown unchecked. A plain IOException is
                        // first wrapped in l4.t_2 with its message.
                        throw new RuntimeException(e.j(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new l4.t_2(
                                        e.getMessage()).j(this));
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to here after its loop and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation: PARSER is volatile, so a thread that sees it as
                // non-null sees a fully built parser, and the class lock lets only one thread
                // build it.
                if (PARSER == null) {
                    synchronized (Payload.class) {
                        if (PARSER == null) {
                            PARSER = new l4.q_2.c_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached by any method value that has no case above.
        throw new UnsupportedOperationException();
    }


    private static final Payload DEFAULT_INSTANCE;

    static {
        Payload defaultInstance = new Payload();
        // DEFAULT_INSTANCE is assigned before y1 runs on it.
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.y1();
    }

    public static Payload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile l4.g0_2<Payload> PARSER;

    public static l4.g0_2<Payload> parser() {
        return DEFAULT_INSTANCE.d1();
    }
}
