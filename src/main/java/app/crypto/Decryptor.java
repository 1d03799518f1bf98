/*
 * Decrypts the cipher bytes held in a CryptoPayload with a javax.crypto Cipher built from the
 * payload's algorithm and the given key and parameters. from() writes its input into that payload
 * and returns this, so callers chain from(data).to(). The payload is the caller's own object, so
 * its cipher bytes change too. to() builds and initialises a new Cipher on every call.
 */
package app.crypto;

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

public class Decryptor implements DecryptStep {
    private final Key key;
    private final AlgorithmParameterSpec params;
    private final CryptoPayload payload;
    private final KeyStoreProvider keyStoreProvider;

    public Decryptor(KeyStoreProvider provider,
                     Key key,
                     CryptoPayload payload,
                     AlgorithmParameterSpec params) {
        this.keyStoreProvider = provider;
        this.key = key;
        this.params = params;
        this.payload = payload;
    }

    private byte[] decrypt() throws CryptoException {
        try {
            final String transformation = payload.getAlgorithm().getTransformation();
            // ANDROID_KEYSTORE is looked up by transformation alone; any other provider is looked
            // up by its name, which throws NoSuchProviderException if no provider of that name is
            // registered.
            final Cipher cipher = keyStoreProvider == KeyStoreProvider.ANDROID_KEYSTORE ?
                    Cipher.getInstance(transformation) :
                    Cipher.getInstance(transformation, keyStoreProvider.getProviderName());
            cipher.init(Cipher.DECRYPT_MODE, key, params);
            // Reads whatever cipher bytes the payload holds now, so from() must run first unless
            // the payload was filled beforehand.
            return cipher.doFinal(payload.getCipherData());
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                 InvalidAlgorithmParameterException | BadPaddingException |
                 IllegalBlockSizeException | NoSuchProviderException e) {
            // Each checked failure, including a wrong key or corrupt input (BadPaddingException),
            // becomes a CryptoException carrying only the original message text.
            throw new CryptoException("Fail to decrypt: " + e.getMessage());
        }
    }

    @Override
    public Decryptor from(byte[] data) {
        payload.setCipherData(data);
        return this;
    }

    @Override
    public byte[] to() throws CryptoException {
        return decrypt();
    }
}
