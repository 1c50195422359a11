/*
 * Checks the message classes' wire behaviour: round trips through byte arrays, streams and
 * length-delimited streams, omission of zero and empty values, skipping of unknown fields,
 * rejection of truncated or non-UTF-8 input, merging of repeated encodings, and keeping unknown
 * enum numbers. rows() pairs one populated message of each class with its three parse methods, so
 * a single loop covers every class. Later tests build byte arrays by hand, where each tag byte is
 * the field number shifted left by three plus the wire type.
 */
package app.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;

public class MessagesTest {

    /**
     * Lets method references to each class's static parsers share one type. The result is typed as
     * l4.a, and the test calls only toByteArray on it.
     */
    interface Parse<T> {
        l4.a parse(T input) throws Exception;
    }

    /** One message class: a message with every field set, and its byte, stream and delimited parsers. */
    static final class Row {
        final l4.a message;
        final Parse<byte[]> bytes;
        final Parse<InputStream> stream;
        final Parse<InputStream> delimited;

        Row(l4.a message, Parse<byte[]> bytes, Parse<InputStream> stream, Parse<InputStream> delimited) {
            this.message = message;
            this.bytes = bytes;
            this.stream = stream;
            this.delimited = delimited;
        }
    }

    /**
     * Reused as the bytes value of Blob, EncryptedKey, Header and VersionInfo.
     */
    private static final l4.g_2 DATA = l4.g_2.E("data");

    /**
     * Sets every field, including a negative minor version and a nested params message at its
     * default, so the round trip covers both.
     */
    private static HashInfo hashInfo() {
        return HashInfo.newBuilder().setMajorVersion(1).setMinorVersion(-2)
                .setHashTypeValue(3).setParams(KeyTemplate.getDefaultInstance()).build();
    }

    /**
     * The enum numbers 1, 2 and 3 match no named constant, which unknownEnumValuesAreKeptAsNumbers
     * relies on.
     */
    private static KeyParams keyParams() {
        return KeyParams.newBuilder().setHashValue(1).setCurveValue(2).setEncodingValue(3).build();
    }

    private static Text text() {
        // The non-ASCII character makes the UTF-8 encoding longer than the character count.
        return Text.newBuilder().setValue("näme").build();
    }

    private static Envelope envelope() {
        // A payload set to its default instance still counts as present, as the hasPayload check
        // after the loop confirms.
        return Envelope.newBuilder().setPayload(Payload.getDefaultInstance()).build();
    }

    private static Header header() {
        return Header.newBuilder().setVersion(1).setParams(hashInfo()).setData(DATA).build();
    }

    private static ItemList itemList() {
        // Two default items are written as two empty entries, so the merge test can watch the
        // count double to 4.
        return ItemList.newBuilder().setName("list").addItem(Item.getDefaultInstance())
                .addItem(Item.getDefaultInstance()).build();
    }

    private static KeyFormat keyFormat() {
        return KeyFormat.newBuilder().setParams(KeyParams2.getDefaultInstance())
                .setPublicKey(envelope()).setFormatValue(2).build();
    }

    /**
     * One row per class. HashInfo and KeyFormat expose parseFromBytes and parseFromInputStream
     * rather than an overloaded parseFrom, so their references differ.
     */
    private static Row[] rows() {
        return new Row[] {
            new Row(Blob.newBuilder().setVersion(7).setData(DATA).build(),
                    Blob::parseFrom, Blob::parseFrom, Blob::parseDelimitedFrom),
            new Row(Command.newBuilder().setParams(keyParams()).build(),
                    Command::parseFrom, Command::parseFrom, Command::parseDelimitedFrom),
            new Row(EncryptedKey.newBuilder().setValue(DATA).setParams(KeyDetails.getDefaultInstance()).build(),
                    EncryptedKey::parseFrom, EncryptedKey::parseFrom, EncryptedKey::parseDelimitedFrom),
            new Row(envelope(), Envelope::parseFrom, Envelope::parseFrom, Envelope::parseDelimitedFrom),
            new Row(Envelope2.newBuilder().setVersion(300).setParams(text()).build(),
                    Envelope2::parseFrom, Envelope2::parseFrom, Envelope2::parseDelimitedFrom),
            new Row(hashInfo(), HashInfo::parseFromBytes, HashInfo::parseFromInputStream,
                    HashInfo::parseDelimitedFrom),
            new Row(header(), Header::parseFrom, Header::parseFrom, Header::parseDelimitedFrom),
            new Row(Header2.newBuilder().setVersion(-1).build(),
                    Header2::parseFrom, Header2::parseFrom, Header2::parseDelimitedFrom),
            new Row(itemList(), ItemList::parseFrom, ItemList::parseFrom, ItemList::parseDelimitedFrom),
            new Row(keyFormat(), KeyFormat::parseFromBytes, KeyFormat::parseFromInputStream, KeyFormat::parseDelimitedFrom),
            new Row(keyParams(), KeyParams::parseFrom, KeyParams::parseFrom, KeyParams::parseDelimitedFrom),
            new Row(text(), Text::parseFrom, Text::parseFrom, Text::parseDelimitedFrom),
            new Row(VersionInfo.newBuilder().setVersion(9).setPayload(DATA).build(),
                    VersionInfo::parseFrom, VersionInfo::parseFrom, VersionInfo::parseDelimitedFrom),
        };
    }

    /** Length-prefixed as parseDelimitedFrom reads it; the messages here stay under 128 bytes. */
    private static void writeDelimited(ByteArrayOutputStream out, byte[] message) {
        // A length under 128 fits in one varint byte, so writing it as a single byte yields
        // exactly the varint prefix. A longer message would need a multi-byte prefix.
        assertTrue(message.length < 128);
        out.write(message.length);
        out.write(message, 0, message.length);
    }

    @Test
    public void everyMessageRoundTripsThroughBytesStreamAndDelimitedStream() throws Exception {
        for (Row row : rows()) {
            // Used as the assertion message so that a failure names the class.
            String name = row.message.getClass().getSimpleName();
            byte[] bytes = row.message.toByteArray();
            // A non-empty encoding shows the row sets at least one field, since an all-default
            // message encodes to no bytes.
            assertTrue(name, bytes.length > 0);
            // Written again, the parsed message gives the same bytes, so every set field came back.
            assertArrayEquals(name, bytes, row.bytes.parse(bytes).toByteArray());
            assertArrayEquals(name, bytes, row.stream.parse(new ByteArrayInputStream(bytes)).toByteArray());

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeDelimited(out, bytes);
            // A second, empty record follows: a prefix byte of 0 and then end of input.
            writeDelimited(out, new byte[0]);
            InputStream in = new ByteArrayInputStream(out.toByteArray());
            assertArrayEquals(name, bytes, row.delimited.parse(in).toByteArray());
            // The zero-length record parses to a default message, not to null.
            assertEquals(name, 0, row.delimited.parse(in).toByteArray().length);
            // At end of stream, parseDelimitedFrom returns null rather than throwing.
            assertNull(name, row.delimited.parse(in));
        }
        // Getter checks after the loop, because byte equality alone does not show that the values
        // read back through the accessors.
        ItemList list = ItemList.parseFrom(itemList().toByteArray());
        assertEquals("list", list.getName());
        assertEquals(2, list.getItemsCount());
        assertEquals("näme", Text.parseFrom(text().toByteArray()).getName());
        assertTrue(Envelope.parseFrom(envelope().toByteArray()).hasPayload());
    }

    @Test
    public void zeroAndEmptyValuesAreNotWrittenAndUnsetMessagesReadAsDefault() throws Exception {
        // Zero, empty strings and the zero enum value are not written, so all three messages
        // encode to zero bytes.
        Blob blob = Blob.newBuilder().setVersion(0).setData(l4.g_2.E("")).build();
        KeyParams params = KeyParams.newBuilder().setHash(HashType.UNKNOWN_HASH).build();
        ItemList list = ItemList.newBuilder().setName("").build();
        assertEquals(0, blob.toByteArray().length);
        assertEquals(0, params.toByteArray().length);
        assertEquals(0, list.toByteArray().length);

        // Parsing empty input gives all defaults, and an unset message field returns the shared
        // default instance itself.
        Command command = Command.parseFrom(new byte[0]);
        assertFalse(command.hasParams());
        assertSame(KeyParams.getDefaultInstance(), command.getParams());
        // An unset bytes field returns the very object l4.g_2.e.
        assertSame(l4.g_2.e, Header.parseFrom(new byte[0]).getData());
    }

    @Test
    public void unknownFieldsAreSkippedAndKnownOnesKept() throws Exception {
        // Field 15 is unknown to Blob, and its three records use wire types 0, 2 and 5 so that
        // each skip path runs: 0x78 is 15<<3|0, 0x7a is 15<<3|2 and 0x7d is 15<<3|5.
        byte[] bytes = {
            0x78, 0x05,                   // field 15, varint
            0x08, 0x07,                   // version = 7
            0x7a, 0x02, 0x01, 0x02,       // field 15, length-delimited
            0x12, 0x02, 'h', 'i',         // data = "hi"
            0x7d, 0x01, 0x02, 0x03, 0x04, // field 15, fixed32
        };
        Blob blob = Blob.parseFrom(bytes);
        assertEquals(7, blob.getVersion());
        assertEquals("hi", blob.getPayload().s0());
        // Re-encoding writes only the known fields: version takes 2 bytes and data 4 bytes, 6 in
        // all.
        assertEquals(6, blob.toByteArray().length);
    }

    @Test
    public void truncatedOrMalformedInputIsRejected() throws Exception {
        // Header: version (2 bytes), then params, a HashInfo; cut inside params and inside data.
        byte[] bytes = header().toByteArray();
        // Each cut leaves a length prefix that promises more bytes than remain, and both the byte
        // parser and the stream parser must throw.
        for (int length : new int[] {5, bytes.length - 1}) {
            byte[] cut = java.util.Arrays.copyOf(bytes, length);
            assertThrows("length " + length, l4.t_2.class, () -> Header.parseFrom(cut));
            assertThrows("length " + length, l4.t_2.class,
                    () -> Header.parseFrom(new ByteArrayInputStream(cut)));
        }
        // The prefix 10 announces ten bytes, but only two follow.
        byte[] shortDelimited = {10, 0x08, 0x01};
        assertThrows(l4.t_2.class, () -> Header.parseDelimitedFrom(new ByteArrayInputStream(shortDelimited)));
        // A string field must hold UTF-8, whether parsed or set from bytes.
        assertThrows(l4.t_2.class, () -> Text.parseFrom(new byte[] {0x0a, 0x01, (byte) 0xff}));
        // 0x12 is field 2, length-delimited. VersionInfo accepts 0xff in this field, which gives
        // non-UTF-8 bytes to hand to the string setter.
        l4.g_2 notUtf8 = VersionInfo.parseFrom(new byte[] {0x12, 0x01, (byte) 0xff}).getPayload();
        // The builder's check throws IllegalArgumentException, not the parse exception.
        assertThrows(IllegalArgumentException.class, () -> Text.newBuilder().setValueBytes(notUtf8));
    }

    @Test
    public void laterFieldsMergeIntoEarlierMessagesAndLaterScalarsWin() throws Exception {
        // Two encodings concatenated parse as one message. The later version wins, data set only
        // in the first survives, and the two params messages merge field by field.
        byte[] first = Header.newBuilder().setVersion(1).setData(l4.g_2.E("a"))
                .setParams(HashInfo.newBuilder().setMajorVersion(4)).build().toByteArray();
        byte[] second = Header.newBuilder().setVersion(2)
                .setParams(HashInfo.newBuilder().setMinorVersion(5)).build().toByteArray();
        ByteArrayOutputStream both = new ByteArrayOutputStream();
        both.write(first);
        both.write(second);
        Header header = Header.parseFrom(both.toByteArray());
        assertEquals(2, header.getVersion());
        assertEquals("a", header.getData().s0());
        assertEquals(4, header.getParams().getMajorVersion());
        assertEquals(5, header.getParams().getMinorVersion());

        byte[] items = itemList().toByteArray();
        both.reset();
        both.write(items);
        both.write(items);
        // Repeated fields append rather than replace, so two copies of a two-item list give 4.
        assertEquals(4, ItemList.parseFrom(both.toByteArray()).getItemsCount());

        // The same merge through the builder; the built message is not changed by later edits.
        Header.Builder builder = Header.newBuilder()
                .setParams(HashInfo.newBuilder().setMajorVersion(4).build());
        // mergeParams combines with the params set earlier rather than replacing them.
        Header built = builder.mergeParams(HashInfo.newBuilder().setMinorVersion(5).build()).build();
        // Clearing after build shows that the built message keeps its params regardless of later
        // builder edits.
        builder.clearParams();
        assertEquals(4, built.getParams().getMajorVersion());
        assertEquals(5, built.getParams().getMinorVersion());
        assertFalse(builder.hasParams());
        assertTrue(built.hasParams());
    }

    @Test
    public void unknownEnumValuesAreKeptAsNumbers() throws Exception {
        // The numbers 1, 2 and 3 survive parsing as values, while each typed getter maps them to
        // UNRECOGNIZED.
        KeyParams params = KeyParams.parseFrom(keyParams().toByteArray());
        assertEquals(1, params.getHashValue());
        assertEquals(HashType.UNRECOGNIZED, params.getHash());
        assertEquals(2, params.getCurveValue());
        assertEquals(CurveType.UNRECOGNIZED, params.getCurve());
        assertEquals(3, params.getEncodingValue());
        assertEquals(EncodingType.UNRECOGNIZED, params.getEncoding());
        assertEquals(OutputFormat.UNRECOGNIZED, KeyFormat.parseFromBytes(keyFormat().toByteArray()).getFormat());
        // An unset enum reads as the constant numbered zero.
        assertEquals(HashType.UNKNOWN_HASH, KeyParams.getDefaultInstance().getHash());
        // UNRECOGNIZED has no number to write, so the builder rejects it.
        assertThrows(IllegalArgumentException.class,
                () -> KeyParams.newBuilder().setHash(HashType.UNRECOGNIZED));
    }
}
