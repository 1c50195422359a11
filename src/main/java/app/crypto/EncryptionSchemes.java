package app.crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

/**
 * Encryption schemes of the keyset kept in shared preferences.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * Scheme for the stored keys.
     */
    public enum c_3 {
        b
    }

    /**
     * Scheme for the stored values: AES-256-GCM.
     */
    public enum d_2 {
        b;

        public KeyTemplate a() {
            return AesGcmKeyManager.aes256GcmTemplate();
        }
    }
}
