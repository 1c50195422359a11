/*
 * Provides process-wide authenticated encryption of strings. On first use it registers Tink's AEAD
 * types and makes sure an Android Keystore key exists. It then loads or creates a Tink keyset held
 * in shared preferences named after the package, protected by that Keystore key. encrypt and
 * decrypt map UTF-8 text plus optional associated data to and from Base64 ciphertext.
 */
package app.crypto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import codec.StringDecoder;

@RequiresApi(api = 23)
public class CryptoManager {
    private static final String primaryLabel = StringDecoder.decode(new byte[]{}, "");
    private static final String secondaryLabel = StringDecoder.decode(new byte[]{}, "");
    private static CryptoManager instance;
    private final Aead aead;
    private final String packageName;

    private CryptoManager(Context context) throws GeneralSecurityException, IOException {
        // Registration has to come before the keyset manager is built, so that the AEAD key
        // template and primitive can be resolved.
        AeadConfig.register();
        this.packageName = context.getPackageName();
        String alias = KeystoreHelper.ensureKey(KeystoreHelper.defaultSpec);
        EncryptionSchemes.PrefKeyEncryptionScheme keyScheme = EncryptionSchemes.PrefKeyEncryptionScheme.b;
        this.aead = new AndroidKeysetManager.Builder().withKeyTemplate(EncryptionSchemes.PrefValueEncryptionScheme.b.getKeyTemplate()).withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName()).withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + alias).build().getKeysetHandle().getPrimitive(Aead.class);
    }

    /**
     * The first caller's Context fixes the package name and preference file; contexts passed by
     * later callers are ignored.
     */
    public static synchronized CryptoManager getInstance(Context context) throws GeneralSecurityException, IOException {
        CryptoManager cryptoManager;
        synchronized (CryptoManager.class) {
            if (instance == null) {
                instance = new CryptoManager(context);
            }
            cryptoManager = instance;
        }
        return cryptoManager;
    }

    public String encrypt(String text, String aad) throws GeneralSecurityException {
        byte[] message = text.getBytes(StandardCharsets.UTF_8);
        // Empty or null associated data becomes null, and decrypt must receive the same aad or
        // authentication fails.
        byte[] associaData = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        return Base64.encode(this.aead.encrypt(message, associaData));
    }

    public String decrypt(String text, String aad) throws GeneralSecurityException {
        // Flag 0 selects the default Base64 mode. A tampered ciphertext or a different aad makes
        // aead.decrypt throw GeneralSecurityException.
        byte[] ciphertext = Base64.decode(text, 0);
        byte[] associaData = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        ByteBuffer byteBuffer = ByteBuffer.wrap(this.aead.decrypt(ciphertext, associaData));
        return StandardCharsets.UTF_8.decode(byteBuffer).toString();
    }
}
