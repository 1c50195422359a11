/*
 * Symmetric encryption helpers that fit a text key to 16 characters and build a SecretKeySpec from
 * its bytes. They run a Cipher obtained by transformation and provider name. encryptAes returns
 * Base64 text of the ciphertext and decryptAes reverses it. Both catch every exception and return
 * null, so callers must treat null as failure.
 */
package app.crypto;

import android.text.TextUtils;

import com.google.crypto.tink.subtle.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import codec.StringDecoder;

public class AesCipher {
    public static String decryptAes(String displayContent, String key) {
        try {
            // Key is cut or padded to 16 characters
            int keyLen = key.length();
            if (keyLen != 16) {
                if (keyLen > 16) {
                    key = key.substring(0, 16);
                } else if (keyLen < 16) {
                    int add = 16 - keyLen;
                    for (int i = 0; i < add; i++) {
                        key = key + StringDecoder.decode(new byte[]{}, "");
                    }
                }
            }
            byte[] keyBytes = key.getBytes(StringDecoder.decode(new byte[]{}, ""));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // Tink's subtle Base64 decodes the input; if decoding throws, the outer handler
            // catches it and null is returned.
            byte[] cipherText = Base64.decode(displayContent);
            try {
                byte[] plainText = cipher.doFinal(cipherText);
                return new String(plainText, StringDecoder.decode(new byte[]{}, ""));
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }

    public static String encryptAes(String displayContent, String key) {
        try {
            // Unlike decryptAes, an empty or null key is refused up front with a printed message
            // instead of failing later.
            if (TextUtils.isEmpty(key)) {
                System.out.print(StringDecoder.decode(new byte[]{}, ""));
                return null;
            }
            int keyLen = key.length();
            if (keyLen != 16) {
                if (keyLen > 16) {
                    key = key.substring(0, 16);
                } else if (keyLen < 16) {
                    int add = 16 - keyLen;
                    for (int i = 0; i < add; i++) {
                        key = key + StringDecoder.decode(new byte[]{}, "");
                    }
                }
            }
            byte[] keyBytes = key.getBytes(StringDecoder.decode(new byte[]{}, ""));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // The plaintext is turned into bytes with a named charset before encryption, and the
            // result is Base64-encoded for the caller.
            byte[] encrypted = cipher.doFinal(displayContent.getBytes(StringDecoder.decode(new byte[]{}, "")));
            return Base64.encode(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
