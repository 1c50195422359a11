/*
 * Makes sure a 256-bit key described by a KeyGenParameterSpec exists in a named KeyStore provider.
 * The key is generated only when its alias is absent, and the alias is returned for use as a
 * master-key reference. The static initializer resolves the provider, the alias and the default
 * spec once per class load.
 */
package app.crypto;

import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import codec.StringDecoder;

@RequiresApi(api = 23)
public final class KeystoreHelper {
    /**
     * Key size in bits that validateSpec demands and buildKeySpec sets, so specs built here always
     * pass the size check.
     */
    private static final int KEY_SIZE = 256;
    private static String keystoreProvider;
    static final String presetLabel;
    static String keyAlias;
    @NonNull
    public static final KeyGenParameterSpec defaultSpec;

    static {
        keystoreProvider = "";
        keyAlias = "";
        keystoreProvider = StringDecoder.decode(new byte[]{}, "");
        presetLabel = StringDecoder.decode(new byte[]{}, "");
        keyAlias = StringDecoder.decode(new byte[]{}, "");
        defaultSpec = buildKeySpec(StringDecoder.decode(new byte[]{}, ""));
    }

    private static void validateSpec(KeyGenParameterSpec spec) {
        if (spec.getKeySize() != KEY_SIZE) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "")
                    + spec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));
        }
        if (spec.getBlockModes().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
        }
        // Purposes must equal 3, which is encrypt plus decrypt (1 | 2 in KeyProperties); a spec
        // with only one of them is rejected.
        if (spec.getPurposes() != 3) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());
        }
        if (spec.getEncryptionPaddings().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }

    private static void generateKey(@NonNull KeyGenParameterSpec spec) throws GeneralSecurityException {
        // The key is generated through the provider named by keystoreProvider and is stored there
        // under the spec's alias.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""), keystoreProvider);
        keyGenerator.init(spec);
        keyGenerator.generateKey();
    }

    private static boolean keyExists(@NonNull String alias) throws GeneralSecurityException, IOException {
        KeyStore keystore = KeyStore.getInstance(keystoreProvider);
        // load(null) is the required initialisation step for a provider-backed store that has no
        // file input.
        keystore.load(null);
        return keystore.containsAlias(alias);
    }

    @NonNull
    private static KeyGenParameterSpec buildKeySpec(@NonNull String alias) {
        // Purpose 3 and KEY_SIZE match the checks in validateSpec, so this spec passes them.
        return new KeyGenParameterSpec.Builder(alias, 3).setBlockModes(StringDecoder.decode(new byte[]{}, "")).setEncryptionPaddings(StringDecoder.decode(new byte[]{}, "")).setKeySize(KEY_SIZE).build();
    }

    @NonNull
    private static KeyGenParameterSpec createDefaultSpec() {
        return buildKeySpec(keyAlias);
    }

    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec keySpec) throws GeneralSecurityException, IOException {
        validateSpec(keySpec);
        // Generation is skipped when the alias already exists, so repeated calls reuse one key
        // instead of replacing it.
        if (!keyExists(keySpec.getKeystoreAlias())) {
            generateKey(keySpec);
        }
        return keySpec.getKeystoreAlias();
    }
}
