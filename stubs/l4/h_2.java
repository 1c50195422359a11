/**
 * Stand-in for the old protobuf-lite runtime as the generated code in app/messages calls it
 * (stubs/, not the real library): the coded input (CodedInputStream), reading through
 * protobuf-javalite's CodedInputStream.
 */
package l4;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class h_2 {
    final CodedInputStream in;

    h_2(CodedInputStream in) {
        this.in = in;
    }

    /** readTag: 0 at the end of the input. */
    public int X() throws IOException {
        return in.readTag();
    }

    /** readInt32 */
    public int Y() throws IOException {
        return in.readInt32();
    }

    /** readEnum: the raw number. */
    public int x() throws IOException {
        return in.readEnum();
    }

    /** readBytes: an empty field reads as g_2.e, as the runtime gave ByteString.EMPTY. */
    public g_2 v() throws IOException {
        ByteString bytes = in.readBytes();
        return bytes.isEmpty() ? g_2.e : new g_2(bytes);
    }

    /** readStringRequireUtf8 */
    public String W() throws IOException {
        return in.readStringRequireUtf8();
    }

    /** skipField: false for an end-group tag. */
    public boolean g0(int tag) throws IOException {
        return in.skipField(tag);
    }

    /** readMessage: a length-delimited message parsed by parser. */
    public <T extends c0_2> T F(g0_2<T> parser, n_2 extensionRegistry) throws IOException {
        int length = in.readRawVarint32();
        int oldLimit = in.pushLimit(length);
        T result = parser.parsePartialFrom(this, extensionRegistry);
        in.checkLastTagWas(0);
        in.popLimit(oldLimit);
        return result;
    }
}
