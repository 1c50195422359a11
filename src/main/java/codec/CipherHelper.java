/*
 * Turns strings into hex-encoded ciphertext and back, using a key taken from the first eight bytes
 * of a string. The constructor builds two Cipher objects from the same key, one for encrypting and
 * one for decrypting. encrypt and decrypt add the hex conversion around encryptBytes and
 * decryptBytes.
 */
package codec;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;


public class CipherHelper {
    private static String defaultKey = StringDecoder.decode(new byte[]{}, "");
    private Cipher decryptCipher = null;
    private Cipher encryptCipher = null;

    /**
     * Copies at most 8 key bytes into a zeroed array. A shorter key, such as "abc", becomes 3
     * bytes followed by 5 zero bytes, and bytes past the eighth are ignored.
     */
    private Key deriveKey(byte[] encryptionKey) throws Exception {
        int i = 0;
        byte[] data = new byte[8];
        while (i < encryptionKey.length && i < data.length) {
            data[i] = encryptionKey[i];
            i++;
        }
        return new SecretKeySpec(data, StringDecoder.decode(new byte[]{}, ""));
    }

    public CipherHelper() throws Exception {
        this(defaultKey);
    }

    /**
     * Expects an even number of characters and parses each pair as one base-16 byte, so "0aff"
     * gives {10, -1}.
     */
    public static byte[] hexToBytes(String hexString) throws Exception {
        byte[] data = hexString.getBytes();
        int length = data.length;
        byte[] bytes = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) Integer.parseInt(new String(data, i, 2), 16);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] data) throws Exception {
        int length = data.length;
        StringBuffer buf = new StringBuffer(length * 2);
        for (int i = 0; i < length; i++) {
            int num = data[i];
            // Maps a signed byte to 0..255, so -1 becomes 255.
            while (num < 0) {
                num += 256;
            }
            // Values below 16 get an extra prefix first, because Integer.toString renders them
            // with one digit.
            if (num < 16) {
                buf.append(StringDecoder.decode(new byte[]{}, ""));
            }
            buf.append(Integer.toString(num, 16));
        }
        return buf.toString();
    }

    public String encrypt(String data) throws Exception {
        return bytesToHex(encryptBytes(data.getBytes()));
    }

    public String decrypt(String text) throws Exception {
        try {
            // Any failure in the hex parsing or the decryption prints a stack trace and yields an
            // empty string instead of propagating.
            return new String(decryptBytes(hexToBytes(text)));
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode(new byte[]{}, "");
            e.getMessage();
            return "";
        }
    }

    public byte[] decryptBytes(byte[] buf) throws Exception {
        byte[] b;
        Cipher cipher = this.decryptCipher;
        // Locks the shared decrypt Cipher so that two callers cannot interleave doFinal calls on
        // the same instance.
        synchronized (cipher) {
            b = cipher.doFinal(buf);
        }
        return b;
    }

    public byte[] encryptBytes(byte[] data) throws Exception {
        return this.encryptCipher.doFinal(data);
    }

    /**
     * Both ciphers come from one derived key but are separate instances, so encrypting and
     * decrypting never share cipher state.
     */
    public CipherHelper(String key) throws Exception {
        Key secretKey = deriveKey(key.getBytes());
        this.encryptCipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""));
        this.encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        this.decryptCipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""));
        this.decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
    }
}
