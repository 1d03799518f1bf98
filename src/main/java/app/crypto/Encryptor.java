/*
 * Encrypts plaintext with a javax.crypto Cipher, using the caller's key, parameters and
 * CryptoPayload; the payload's algorithm chooses the transformation. from() stores the plaintext
 * in the payload and returns this for chaining. to() encrypts it, writes the result back as the
 * payload's cipher bytes and returns them. Afterwards the shared payload holds both the plain and
 * the cipher data.
 */
package app.crypto;

import app.keystore2.ByteArrays;

import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Encryptor implements EncryptStep {
    private final CryptoPayload payload;
    private final Key key;
    private final AlgorithmParameterSpec params;
    private final KeyStoreProvider keyStoreProvider;

    public Encryptor(KeyStoreProvider provider,
                     Key key,
                     CryptoPayload payload,
                     AlgorithmParameterSpec params) {
        this.keyStoreProvider = provider;
        this.key = key;
        this.params = params;
        this.payload = payload;
    }

    private void encrypt() throws CryptoException {
        try {
            final String transformation = payload.getAlgorithm().getTransformation();
            // The provider choice matches Decryptor: the Android keystore is looked up without a
            // provider name, and any other provider is looked up by its name.
            final Cipher cipher = keyStoreProvider == KeyStoreProvider.ANDROID_KEYSTORE ?
                    Cipher.getInstance(transformation) :
                    Cipher.getInstance(transformation, keyStoreProvider.getProviderName());
            // to() calls this each time, so every call re-reads the current plaintext and replaces
            // any earlier cipher bytes.
            cipher.init(Cipher.ENCRYPT_MODE, key, params);
            payload.setCipherData(cipher.doFinal(payload.getPlainData()));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                 InvalidAlgorithmParameterException | BadPaddingException |
                 IllegalBlockSizeException | NoSuchProviderException e) {
            throw new CryptoException("Fail to encrypt: " + e.getMessage());
        }
    }

    @Override
    public Encryptor from(byte[] data) {
        // The input passes through ByteArrays.copyBytes here and a second time inside
        // setPlainData.
        payload.setPlainData(ByteArrays.copyBytes(data));
        return this;
    }

    @Override
    public byte[] to() throws CryptoException {
        encrypt();
        return payload.getCipherData();
    }
}
