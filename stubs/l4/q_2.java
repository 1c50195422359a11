/**
 * Stand-in for the old protobuf-lite runtime as the generated code in app/messages calls it
 * (stubs/, not the real library): the generated message base (GeneratedMessageLite) that runs
 * every operation through the message's k1 (dynamicMethod), with its builder b_2, parser c_2,
 * merge visitor k_2, operation enum l_2, visitor n_2 and the static parse helpers. The wire
 * encoding is protobuf-javalite's.
 */
package l4;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;

public abstract class q_2<M extends q_2<M, B>, B extends q_2.b_2<M, B>> extends a {
    /** Memoized serialized size; -1 until L() computes it. */
    protected int c = -1;

    /** dynamicMethod: the one entry point of the generated code. */
    protected abstract Object k1(l_2 method, Object arg0, Object arg1);

    /** The operations k1 answers (MethodToInvoke). */
    public enum l_2 {
        IS_INITIALIZED,
        VISIT,
        MERGE_FROM_STREAM,
        MAKE_IMMUTABLE,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    /** Visitor: combines each field of this message with the other's in VISIT. */
    public interface n_2 {
        /** visitInt */
        int s(boolean minePresent, int mine, boolean otherPresent, int other);

        /** visitString */
        String t(boolean minePresent, String mine, boolean otherPresent, String other);

        /** visitByteString */
        g_2 x(boolean minePresent, g_2 mine, boolean otherPresent, g_2 other);

        /** visitMessage: null means absent. */
        <T extends q_2<T, ?>> T n(T mine, T other);

        /** visitList */
        <T> s_2.j_2<T> w(s_2.j_2<T> mine, s_2.j_2<T> other);
    }

    /** MergeFromVisitor: a present field of the other message wins; messages merge, lists join. */
    public static class k_2 implements n_2 {
        public static final k_2 a = new k_2();

        private k_2() {
        }

        @Override
        public int s(boolean minePresent, int mine, boolean otherPresent, int other) {
            return otherPresent ? other : mine;
        }

        @Override
        public String t(boolean minePresent, String mine, boolean otherPresent, String other) {
            return otherPresent ? other : mine;
        }

        @Override
        public g_2 x(boolean minePresent, g_2 mine, boolean otherPresent, g_2 other) {
            return otherPresent ? other : mine;
        }

        @Override
        public <T extends q_2<T, ?>> T n(T mine, T other) {
            if (mine != null && other != null) {
                return mine.x().D1(other).build();
            }
            return mine != null ? mine : other;
        }

        @Override
        public <T> s_2.j_2<T> w(s_2.j_2<T> mine, s_2.j_2<T> other) {
            int size = mine.size();
            if (size > 0 && other.size() > 0) {
                if (!mine.O()) {
                    mine = I1(mine);
                }
                mine.addAll(other);
            }
            return size > 0 ? mine : other;
        }
    }

    /** makeImmutable */
    protected final void y1() {
        k1(l_2.MAKE_IMMUTABLE, null, null);
    }

    /** toBuilder: a new builder holding a copy of this message. */
    @SuppressWarnings("unchecked")
    public final B x() {
        B builder = (B) k1(l_2.NEW_BUILDER, null, null);
        builder.D1((M) this);
        return builder;
    }

    /** getParserForType */
    @SuppressWarnings("unchecked")
    public final g0_2<M> d1() {
        return (g0_2<M>) k1(l_2.GET_PARSER, null, null);
    }

    /** emptyProtobufList */
    @SuppressWarnings("unchecked")
    protected static <E> s_2.j_2<E> q1() {
        return (s_2.j_2<E>) s_2.ProtobufArrayList.EMPTY;
    }

    /** mutableCopy */
    protected static <E> s_2.j_2<E> I1(s_2.j_2<E> list) {
        return new s_2.ProtobufArrayList<>(new java.util.ArrayList<>(list));
    }

    /** Builder: edits a mutable copy of the message in b, copying again after a build. */
    public abstract static class b_2<M extends q_2<M, B>, B extends b_2<M, B>> implements c0_2 {
        protected M b;
        private boolean isBuilt;

        @SuppressWarnings("unchecked")
        protected b_2(M defaultInstance) {
            this.b = (M) defaultInstance.k1(l_2.NEW_MUTABLE_INSTANCE, null, null);
        }

        /** copyOnWrite: called before every change, so a built message is never changed. */
        @SuppressWarnings("unchecked")
        protected void z1() {
            if (isBuilt) {
                M copy = (M) b.k1(l_2.NEW_MUTABLE_INSTANCE, null, null);
                copy.k1(l_2.VISIT, k_2.a, b);
                b = copy;
                isBuilt = false;
            }
        }

        /** buildPartial */
        public M T() {
            if (isBuilt) {
                return b;
            }
            b.y1();
            isBuilt = true;
            return b;
        }

        public M build() {
            return T();
        }

        /** mergeFrom: the set fields of message are merged in. */
        @SuppressWarnings("unchecked")
        public B D1(M message) {
            z1();
            b.k1(l_2.VISIT, k_2.a, message);
            return (B) this;
        }
    }

    /** DefaultInstanceBasedParser */
    public static class c_2<T extends q_2<T, ?>> implements g0_2<T> {
        private final T defaultInstance;

        public c_2(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public T parsePartialFrom(h_2 input, l4.n_2 extensionRegistry) throws t_2 {
            return q_2.parsePartialFrom(defaultInstance, input, extensionRegistry);
        }
    }

    /** A new instance merged from input; a parse failure comes out of k1 wrapped and is unwrapped. */
    @SuppressWarnings("unchecked")
    static <T extends q_2<T, ?>> T parsePartialFrom(T defaultInstance, h_2 input,
            l4.n_2 extensionRegistry) throws t_2 {
        T result = (T) defaultInstance.k1(l_2.NEW_MUTABLE_INSTANCE, null, null);
        try {
            result.k1(l_2.MERGE_FROM_STREAM, input, extensionRegistry);
            result.y1();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof t_2) {
                throw (t_2) e.getCause();
            }
            throw e;
        }
        return result;
    }

    private static <T extends q_2<T, ?>> T parseFrom(T defaultInstance, CodedInputStream input,
            l4.n_2 extensionRegistry) throws t_2 {
        T result = parsePartialFrom(defaultInstance, new h_2(input), extensionRegistry);
        try {
            input.checkLastTagWas(0);
        } catch (IOException e) {
            throw new t_2(e.getMessage()).j(result);
        }
        return result;
    }

    /** parseFrom(InputStream) */
    protected static <T extends q_2<T, ?>> T M1(T defaultInstance, InputStream input) throws t_2 {
        return N1(defaultInstance, input, l4.n_2.EMPTY);
    }

    protected static <T extends q_2<T, ?>> T N1(T defaultInstance, InputStream input,
            l4.n_2 extensionRegistry) throws t_2 {
        return parseFrom(defaultInstance, CodedInputStream.newInstance(input), extensionRegistry);
    }

    /** parseFrom(ByteString) */
    protected static <T extends q_2<T, ?>> T O1(T defaultInstance, g_2 data) throws t_2 {
        return P1(defaultInstance, data, l4.n_2.EMPTY);
    }

    protected static <T extends q_2<T, ?>> T P1(T defaultInstance, g_2 data,
            l4.n_2 extensionRegistry) throws t_2 {
        return parseFrom(defaultInstance, data.value.newCodedInput(), extensionRegistry);
    }

    /** parseFrom(CodedInputStream) */
    protected static <T extends q_2<T, ?>> T Q1(T defaultInstance, h_2 input) throws t_2 {
        return R1(defaultInstance, input, l4.n_2.EMPTY);
    }

    protected static <T extends q_2<T, ?>> T R1(T defaultInstance, h_2 input,
            l4.n_2 extensionRegistry) throws t_2 {
        return parsePartialFrom(defaultInstance, input, extensionRegistry);
    }

    /** parseDelimitedFrom(InputStream): a varint length, then the message; null at end of stream. */
    protected static <T extends q_2<T, ?>> T S1(T defaultInstance, InputStream input)
            throws t_2 {
        return T1(defaultInstance, input, l4.n_2.EMPTY);
    }

    protected static <T extends q_2<T, ?>> T T1(T defaultInstance, InputStream input,
            l4.n_2 extensionRegistry) throws t_2 {
        byte[] data;
        try {
            int firstByte = input.read();
            if (firstByte == -1) {
                return null;
            }
            int size = CodedInputStream.readRawVarint32(firstByte, input);
            data = input.readNBytes(size);
            if (data.length < size) {
                throw new t_2("While parsing a protocol message, the input ended unexpectedly.");
            }
        } catch (t_2 e) {
            throw e;
        } catch (IOException e) {
            throw new t_2(e.getMessage());
        }
        return V1(defaultInstance, data, extensionRegistry);
    }

    /** parseFrom(byte[]) */
    protected static <T extends q_2<T, ?>> T U1(T defaultInstance, byte[] data) throws t_2 {
        return V1(defaultInstance, data, l4.n_2.EMPTY);
    }

    protected static <T extends q_2<T, ?>> T V1(T defaultInstance, byte[] data,
            l4.n_2 extensionRegistry) throws t_2 {
        return parseFrom(defaultInstance, CodedInputStream.newInstance(data), extensionRegistry);
    }
}
