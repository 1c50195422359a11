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
            cipher.init(2, secretKeySpec);
            byte[] decodeString = Base64.decode(displayContent);
            try {
                byte[] cipherText = cipher.doFinal(decodeString);
                return new String(cipherText, StringDecoder.decode(new byte[]{}, ""));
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
            cipher.init(1, secretKeySpec);
            byte[] caled = cipher.doFinal(displayContent.getBytes(StringDecoder.decode(new byte[]{}, "")));
            return Base64.encode(caled);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
