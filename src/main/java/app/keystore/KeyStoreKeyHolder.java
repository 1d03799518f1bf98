/*
 * Base for builders whose subclasses produce a result through build. loadPrivateKey opens the
 * KeyStore type named by the provider, reads the private key and its certificate's public key for
 * an alias into public fields, and returns this for chaining. KeyStore API failures are rewrapped
 * as KfsException; params is not set here.
 */
package app.keystore;

import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider;
import com.huawei.wisesecurity.kfs.exception.KfsException;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;

public abstract class KeyStoreKeyHolder {
    public final KeyStoreProvider provider;

    public AlgorithmParameterSpec params;

    public PrivateKey privateKey;
    public PublicKey publicKey;

    public KeyStoreKeyHolder(KeyStoreProvider provider) {
        this.provider = provider;
    }

    public KeyStoreKeyHolder loadPrivateKey(String alias) throws KfsException {
        try {
            KeyStore keyStore = KeyStore.getInstance(provider.getName());
            keyStore.load(null);

            // A null password is passed; an unknown alias makes getKey return null, which fails
            // the instanceof check below and throws.
            Key key = keyStore.getKey(alias, null);
            if (!(key instanceof PrivateKey)) {
                // KfsException is not in the catch list, so this message reaches the caller
                // unchanged.
                throw new KfsException("bad private key type");
            }

            privateKey = (PrivateKey) key;
            publicKey = keyStore.getCertificate(alias).getPublicKey();
            return this;
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | UnrecoverableKeyException e) {
            // Only the message text is kept; the original exception is not attached as a cause.
            throw new KfsException("keystore get key with alias failed, " + e.getMessage());
        }
    }

    public abstract Object build();

}
