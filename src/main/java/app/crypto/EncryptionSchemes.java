package app.crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

/**
 * Encryption schemes of the keyset kept in shared preferences.
 */
public final class EncryptionSchemes {

    private EncryptionSchemes() {
    }

    /**
     * Scheme for the stored keys.
     */
    public enum PrefKeyEncryptionScheme {
        b
    }

    /**
     * Scheme for the stored values: AES-256-GCM.
     */
    public enum PrefValueEncryptionScheme {
        b;

        public KeyTemplate getKeyTemplate() {
            return AesGcmKeyManager.aes256GcmTemplate();
        }
    }
}
