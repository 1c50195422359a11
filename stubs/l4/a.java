/**
 * Stand-in for the old protobuf-lite runtime as the generated code in app/messages calls it
 * (stubs/, not the real library): the message base (AbstractMessageLite) with its writing to
 * bytes and the static helpers the generated setters call.
 */
package l4;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Collection;

public abstract class a implements c0_2 {
    /** writeTo: writes the set fields. */
    public abstract void A0(i_2 output) throws IOException;

    /** getSerializedSize */
    public abstract int L();

    public byte[] toByteArray() {
        try {
            byte[] result = new byte[L()];
            CodedOutputStream output = CodedOutputStream.newInstance(result);
            A0(new i_2(output));
            output.checkNoSpaceLeft();
            return result;
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
    }

    /** checkByteStringIsUtf8 */
    public static void S(g_2 byteString) {
        if (!byteString.value.isValidUtf8()) {
            throw new IllegalArgumentException("Byte string is not UTF-8.");
        }
    }

    /** addAll: adds every value, none may be null. */
    public static <T> void Q(Iterable<T> values, Collection<? super T> list) {
        for (T value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            list.add(value);
        }
    }
}
