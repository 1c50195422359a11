/*
 * Holds one optional message field, payload (field 2), and moves it to and from the wire format.
 * Callers read it through getPayload and hasPayload and change it only through Builder, whose
 * setters call z1() and then forward to the private mutators on the message held in b. Every
 * static parse method passes DEFAULT_INSTANCE and the input to a q_2 helper. k1 answers the
 * per-type requests named by l_2 constants, such as creating instances and builders, merging and
 * reading tags from a stream. A null payload_ means unset: getPayload then returns Payload's
 * default instance, and A0 and L skip the field.
 */
package app.messages;

import java.io.IOException;
import java.io.InputStream;

import l4.g0_2;
import l4.q_2;

/**
 * Protobuf type {@code app.messages.Envelope}
 */
public final class Envelope extends
        q_2<
                Envelope, Envelope.Builder> implements
        EnvelopeOrBuilder {
    private Envelope() {
    }
    public static final int PAYLOAD_FIELD_NUMBER = 2;
    /**
     * Null means unset. hasPayload reports exactly this, and A0 and L leave the field out while it
     * is null.
     */
    private Payload payload_;
    /**
     * <code>.app.messages.Payload payload = 2;</code>
     */
    @Override
    public Payload getPayload() {
        // Never returns null, because an unset field reads as Payload's default instance. Use
        // hasPayload to tell an unset field from a set but empty payload.
        return payload_ == null ? Payload.getDefaultInstance() : payload_;
    }
    /**
     * <code>.app.messages.Payload payload = 2;</code>
     */
    @Override
    public boolean hasPayload() {
        return payload_ != null;
    }
    /**
     * <code>.app.messages.Payload payload = 2;</code>
     */
    private void setPayload(Payload value) {
        // Null is refused with an exception. clearPayload is the way to unset the field.
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
    }
    /**
     * <code>.app.messages.Payload payload = 2;</code>
     */
    private void setPayload(
            Payload.Builder builderForValue) {
        // This overload has no null check of its own, so a null builderForValue fails with a
        // NullPointerException on the build() call.
        payload_ = builderForValue.build();
    }
    /**
     * <code>.app.messages.Payload payload = 2;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergePayload(Payload value) {
        // The default instance is compared by reference, which is why ReferenceEquality is
        // suppressed. If payload_ is null or is that shared default, value simply replaces it.
        // Otherwise a builder made from the current payload is given value through D1, and the
        // result of T() is stored.
        if (payload_ != null &&
                payload_ != Payload.getDefaultInstance()) {
            payload_ =
                    Payload.newBuilder(payload_).D1(
                            value).T();
        } else {
            payload_ = value;
        }
    }
    /**
     * <code>.app.messages.Payload payload = 2;</code>
     */
    private void clearPayload() {
        payload_ = null;
    }

    /**
     * The parse overloads differ only in the input form and in whether an extension registry is
     * passed. Each one hands DEFAULT_INSTANCE to its q_2 helper along with the input.
     */
    public static Envelope parseFrom(
            l4.g_2 data)
            throws l4.t_2 {
        return q_2.O1(
                DEFAULT_INSTANCE, data);
    }
    public static Envelope parseFrom(
            l4.g_2 data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return q_2.P1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Envelope parseFrom(byte[] data)
            throws l4.t_2 {
        return q_2.U1(
                DEFAULT_INSTANCE, data);
    }
    public static Envelope parseFrom(
            byte[] data,
            l4.n_2 extensionRegistry)
            throws l4.t_2 {
        return q_2.V1(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Envelope parseFrom(InputStream input)
            throws IOException {
        return q_2.M1(
                DEFAULT_INSTANCE, input);
    }
    public static Envelope parseFrom(
            InputStream input,
            l4.n_2 extensionRegistry)
            throws IOException {
        return q_2.N1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Envelope parseDelimitedFrom(InputStream input)
            throws IOException {
        return q_2.S1(
                DEFAULT_INSTANCE, input);
    }
    public static Envelope parseDelimitedFrom(
            InputStream input,
            l4.n_2 extensionRegistry)
            throws IOException {
        return q_2.T1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Envelope parseFrom(l4.h_2 input)
            throws IOException {
        return q_2.Q1(
                DEFAULT_INSTANCE, input);
    }
    public static Envelope parseFrom(
            l4.h_2 input,
            l4.n_2 extensionRegistry)
            throws IOException {
        return q_2.R1(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Builders are obtained from DEFAULT_INSTANCE through x() and cast to this Builder type.
        return (Builder) DEFAULT_INSTANCE.x();
    }
    public static Builder newBuilder(Envelope prototype) {
        // Works like newBuilder() followed by D1 with prototype on the fresh builder.
        return (Builder) DEFAULT_INSTANCE.x()
                .D1(prototype);
    }

    /**
     * Protobuf type {@code app.messages.Envelope}
     */
    public static final class Builder extends
            b_2<
                    Envelope, Builder> implements
            EnvelopeOrBuilder {
        // Construct using app.messages.Envelope.newBuilder()
        private Builder() {
            // The builder starts from DEFAULT_INSTANCE. Each of its setters calls z1() before it
            // touches the message in b.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>.app.messages.Payload payload = 2;</code>
         */
        @Override
        public boolean hasPayload() {
            return ((Envelope) b).hasPayload();
        }
        /**
         * <code>.app.messages.Payload payload = 2;</code>
         */
        @Override
        public Payload getPayload() {
            return ((Envelope) b).getPayload();
        }
        /**
         * <code>.app.messages.Payload payload = 2;</code>
         */
        public Builder setPayload(Payload value) {
            // z1() runs before every mutation in this builder. Keep that order in any setter you
            // add.
            z1();
            ((Envelope) b).setPayload(value);
            return this;
        }
        /**
         * <code>.app.messages.Payload payload = 2;</code>
         */
        public Builder setPayload(
                Payload.Builder builderForValue) {
            z1();
            ((Envelope) b).setPayload(
                    builderForValue);
            return this;
        }
        /**
         * <code>.app.messages.Payload payload = 2;</code>
         */
        public Builder mergePayload(Payload value) {
            z1();
            ((Envelope) b).mergePayload(value);
            return this;
        }
        /**
         * <code>.app.messages.Payload payload = 2;</code>
         */
        public Builder clearPayload() {
            z1();
            ((Envelope) b).clearPayload();
            return this;
        }
    }

    @Override
    protected final Object k1(
            l_2 method,
            Object arg0, Object arg1) {
        // Dispatches on the requested l_2 operation. Any value that no case handles reaches the
        // UnsupportedOperationException at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Envelope();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing is done here, since the only field is a message reference. ItemList,
                // which has a list, acts on that list in this case.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                n_2 visitor = (n_2) arg0;
                Envelope other = (Envelope) arg1;
                // The visitor picks the resulting payload from this and other, either of which may
                // hold null.
                payload_ = visitor.n(this.payload_, other.payload_);
                k_2 mergeVisitor = k_2.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                l4.h_2 input = (l4.h_2) arg0;
                l4.n_2 extensionRegistry = (l4.n_2) arg1;
                boolean done = false;
                // Reads tags until a tag of 0 or until g0 returns false for an unknown tag. Each
                // known tag consumes its field's value before the next tag is read.
                while (!done) {
                    try {
                        int tag = input.X();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 18 is field 2 with the length-delimited wire type: (2 << 3) | 2.
                            case 18: {
                                Payload.Builder subBuilder = null;
                                // When a payload is already set, its builder from x() is kept. The
                                // newly parsed Payload is then applied to that builder through D1
                                // instead of replacing the old value outright.
                                if (payload_ != null) {
                                    subBuilder = payload_.x();
                                }
                                payload_ = input.F(Payload.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.D1(payload_);
                                    payload_ = subBuilder.T();
                                }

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
                        // Parse failures leave as unchecked RuntimeExceptions. Plain IOExceptions
                        // are first wrapped in an l4.t_2 that carries their message, and in both
                        // cases j(this) is applied to the exception.
                        throw new RuntimeException(e.j(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new l4.t_2(
                                        e.getMessage()).j(this));
                    }
                }
            }
            // The MERGE_FROM_STREAM case has no return, so once its loop ends control falls into
            // this case and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER lets threads skip the lock once it
                // is set, and the second null check inside the lock makes sure only one c_2 is
                // ever created.
                if (PARSER == null) {    synchronized (Envelope.class) {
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


    private static final Envelope DEFAULT_INSTANCE;
    static {
        // DEFAULT_INSTANCE is created once at class load with payload_ null, and y1() is called on
        // it before any use.
        Envelope defaultInstance = new Envelope();
        DEFAULT_INSTANCE = defaultInstance;
        DEFAULT_INSTANCE.y1();
    }

    public static Envelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile g0_2<Envelope> PARSER;
    @Override
    public void A0(l4.i_2 output)
            throws IOException {
        // An unset payload writes nothing. A set one is written as field 2 from getPayload().
        if (payload_ != null) {
            output
                    .S0(2, getPayload());
        }
    }

    @java.lang.Override
    public int L() {
        // c caches the computed size, with -1 meaning not yet computed. A later call returns the
        // stored value without summing again.
        int size = this.c;
        if (size != -1) return size;

        size = 0;
        if (payload_ != null) {
            size += l4.i_2
                    .L(2, getPayload());
        }
        this.c = size;
        return size;
    }

    public static g0_2<Envelope> parser() {
        // Returns what d1() gives on DEFAULT_INSTANCE. The PARSER field itself is filled lazily by
        // the GET_PARSER case of k1.
        return DEFAULT_INSTANCE.d1();
    }
}
