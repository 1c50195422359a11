/*
 * Drains an InputStream to its end into one byte array, reading in 8192-byte chunks, and leaves
 * the stream open for the caller.
 */
package streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static byte[] readAllBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (true) {
            int count = input.read(buf, 0, buf.length);
            // Only -1 means end of stream, and a read returning 0 just loops again.
            if (count != -1) {
                output.write(buf, 0, count);
            } else {
                output.flush();
                return output.toByteArray();
            }
        }
    }
}
