/*
 * Checks how AesCipher, KeystoreHelper and CryptoManager fail: the AES calls return null, and any
 * call touching KeystoreHelper fails while that class initialises.
 */
package app.crypto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cipher, provider, charset and alias names are hidden strings (""), so each call ends where the
 * code itself ends with them.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    // The keystore spec builder refuses the empty alias in KeystoreHelper's static set-up: the first
    // touch gives ExceptionInInitializerError, later ones NoClassDefFoundError citing it.
    private static void assertAliasRefused(Throwable t) {
        // Unwraps NoClassDefFoundError to its cause, then takes the reason from the
        // ExceptionInInitializerError's cause or, failing that, from its message.
        Throwable init = t instanceof NoClassDefFoundError ? t.getCause() : t;
        assertTrue(String.valueOf(t), init instanceof ExceptionInInitializerError);
        String why = init.getCause() != null ? init.getCause().toString() : init.getMessage();
        assertTrue(why, why.contains("IllegalArgumentException"));
    }

    @Test
    public void aesReturnsNullFromItsOwnBranchAndItsCaughtErrorPath() {
        PrintStream err = System.err;
        ByteArrayOutputStream caught = new ByteArrayOutputStream();
        // System.err is captured so the test can see which calls printed an exception; the finally
        // block restores it.
        System.setErr(new PrintStream(caught, true));
        try {
            assertNull(AesCipher.encryptAes("hello", ""));
            // This call returns null with no exception printed, so it ends in a branch of its own.
            assertFalse(caught.toString().contains("Exception"));
            assertNull(AesCipher.encryptAes("hello", "0123456789abcdefXYZ"));
            assertTrue(caught.toString().contains("UnsupportedEncodingException"));
            // Cleared so that the decrypt check sees only its own output.
            caught.reset();
            assertNull(AesCipher.decryptAes("aGVsbG8=", "short"));
            assertTrue(caught.toString().contains("UnsupportedEncodingException"));
        } finally {
            System.setErr(err);
        }
    }

    @Test
    public void ensureKeyStopsAtTheHiddenAlias() {
        // Passes whether or not this is the first touch of KeystoreHelper, since the check accepts
        // both error forms.
        assertAliasRefused(assertThrows(Throwable.class, () -> KeystoreHelper.ensureKey(KeystoreHelper.defaultSpec)));
    }

    @Test
    public void cryptoManagerStopsAtTheKeystoreAndKeepsNoInstance() {
        // Called twice: the second call fails too, so no instance was kept from the first.
        assertAliasRefused(assertThrows(Throwable.class, () -> CryptoManager.getInstance(RuntimeEnvironment.getApplication())));
        assertAliasRefused(assertThrows(Throwable.class, () -> CryptoManager.getInstance(RuntimeEnvironment.getApplication())));
    }
}
