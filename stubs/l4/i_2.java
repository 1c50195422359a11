/**
 * Stand-in for the old protobuf-lite runtime as the generated code in app/messages calls it
 * (stubs/, not the real library): the coded output (CodedOutputStream) and its size helpers,
 * writing through protobuf-javalite's CodedOutputStream.
 */
package l4;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

public final class i_2 {
    private final CodedOutputStream out;

    i_2(CodedOutputStream out) {
        this.out = out;
    }

    /** writeInt32 */
    public void r1(int fieldNumber, int value) throws IOException {
        out.writeInt32(fieldNumber, value);
    }

    /** writeEnum */
    public void E0(int fieldNumber, int value) throws IOException {
        out.writeEnum(fieldNumber, value);
    }

    /** writeBytes */
    public void A0(int fieldNumber, g_2 value) throws IOException {
        out.writeBytes(fieldNumber, value.value);
    }

    /** writeString */
    public void o1(int fieldNumber, String value) throws IOException {
        out.writeString(fieldNumber, value);
    }

    /** writeMessage: tag, length, then the message's fields. */
    public void S0(int fieldNumber, a value) throws IOException {
        out.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(value.L());
        value.A0(this);
    }

    /** computeInt32Size */
    public static int c0(int fieldNumber, int value) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value);
    }

    /** computeEnumSize */
    public static int s(int fieldNumber, int value) {
        return CodedOutputStream.computeEnumSize(fieldNumber, value);
    }

    /** computeBytesSize */
    public static int o(int fieldNumber, g_2 value) {
        return CodedOutputStream.computeBytesSize(fieldNumber, value.value);
    }

    /** computeStringSize */
    public static int Z(int fieldNumber, String value) {
        return CodedOutputStream.computeStringSize(fieldNumber, value);
    }

    /** computeMessageSize */
    public static int L(int fieldNumber, a value) {
        int size = value.L();
        return CodedOutputStream.computeTagSize(fieldNumber)
                + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }
}
