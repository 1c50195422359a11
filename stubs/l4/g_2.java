/**
 * Stand-in for the old protobuf-lite runtime as the generated code in app/messages calls it
 * (stubs/, not the real library): the immutable byte string (ByteString), held as a
 * protobuf-javalite ByteString.
 */
package l4;

import com.google.protobuf.ByteString;

public final class g_2 {
    /** The empty byte string; fields hold this object while unset. */
    public static final g_2 e = new g_2(ByteString.EMPTY);

    final ByteString value;

    g_2(ByteString value) {
        this.value = value;
    }

    /** copyFromUtf8 */
    public static g_2 E(String text) {
        return new g_2(ByteString.copyFromUtf8(text));
    }

    public boolean isEmpty() {
        return value.isEmpty();
    }

    /** toStringUtf8 */
    public String s0() {
        return value.toStringUtf8();
    }
}
