package codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;

public class CipherHelperTest {

    @Test
    public void hexConvertsBytesButLeavesLowBytesUnpadded() throws Exception {
        // the "0" put before a byte under 16 is a hidden string, so 0x05 and 0x00 print as one digit
        assertEquals("1fab50", CipherHelper.bytesToHex(new byte[]{0x1f, (byte) 0xab, 0x05, 0x00}));
        assertArrayEquals(new byte[]{0x1f, (byte) 0xab, 0x05, 0x00}, CipherHelper.hexToBytes("1fab0500"));
    }

    @Test
    public void cipherStopsAtTheHiddenTransformation() {
        assertThrows(NoSuchAlgorithmException.class, () -> new CipherHelper("secret-key"));
        assertThrows(NoSuchAlgorithmException.class, CipherHelper::new);
    }
}
