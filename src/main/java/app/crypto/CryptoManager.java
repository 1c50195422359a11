package app.crypto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.crypto.c_2;

import f4.i_2;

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
    private final u3.a aead;
    private final String packageName;

    private CryptoManager(Context context) throws GeneralSecurityException, IOException {
        x3.a.b();
        this.packageName = context.getPackageName();
        String alias = KeystoreHelper.ensureKey(KeystoreHelper.defaultSpec);
        c_2.c_3 keyTemplate = c_2.c_3.b;
        this.aead = v3.c_2.b(new a4.a.b_2().h(c_2.d_2.b.a()).j(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName()).i(StringDecoder.decode(new byte[]{}, "") + alias).f().f());
    }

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
        byte[] associaData = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        return i_2.e(this.aead.a(message, associaData));
    }

    public String decrypt(String text, String aad) throws GeneralSecurityException {
        byte[] ciphertext = i_2.b(text, 0);
        byte[] associaData = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        ByteBuffer byteBuffer = ByteBuffer.wrap(this.aead.b(ciphertext, associaData));
        return StandardCharsets.UTF_8.decode(byteBuffer).toString();
    }
}
