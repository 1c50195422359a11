/**
 * Stand-in for the old protobuf-lite runtime as the generated code in app/messages calls it
 * (stubs/, not the real library): Internal, with the list type (ProtobufList) of repeated fields.
 */
package l4;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class s_2 {
    private s_2() {
    }

    /** ProtobufList: a list that can be made immutable. */
    public interface j_2<E> extends List<E> {
        /** isModifiable */
        boolean O();

        /** makeImmutable */
        void t();
    }

    /** ProtobufArrayList: backs every j_2. */
    static final class ProtobufArrayList<E> extends AbstractList<E> implements j_2<E> {
        static final ProtobufArrayList<Object> EMPTY = new ProtobufArrayList<>(new ArrayList<>());

        static {
            EMPTY.t();
        }

        private final List<E> list;
        private boolean isMutable = true;

        ProtobufArrayList(List<E> list) {
            this.list = list;
        }

        @Override
        public boolean O() {
            return isMutable;
        }

        @Override
        public void t() {
            isMutable = false;
        }

        private void ensureIsMutable() {
            if (!isMutable) {
                throw new UnsupportedOperationException();
            }
        }

        @Override
        public E get(int index) {
            return list.get(index);
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public E set(int index, E element) {
            ensureIsMutable();
            return list.set(index, element);
        }

        @Override
        public void add(int index, E element) {
            ensureIsMutable();
            list.add(index, element);
            modCount++;
        }

        @Override
        public E remove(int index) {
            ensureIsMutable();
            modCount++;
            return list.remove(index);
        }
    }
}
