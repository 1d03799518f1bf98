/*
 * Builds signature factories whose sign and verify handlers share one key, algorithm and keystore
 * provider. The Builder takes an algorithm and raw key bytes, wraps the bytes as a secret key
 * spec, and checks that a key was set before it constructs the factory. Each handler request
 * creates new parameters, so handlers share no parameter object.
 */
package crypto.sign;

import app.usecase2.SignHandler;
import crypto.handler.SignHandlerImpl;
import crypto.handler.SignParams;
import app.usecase2.SignatureFactory;
import app.usecase2.VerifyHandler;
import crypto.handler.VerifyHandlerImpl;

import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider;
import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

public class KeyStoreSigner implements SignatureFactory {
    private final Key key;
    private final KeyStoreProvider provider;
    private final SignAlg alg;

    private KeyStoreSigner(KeyStoreProvider provider, SignAlg alg, Key key) {
        this.provider = provider;
        this.alg = alg;
        this.key = key;
    }

    @Override
    public SignHandler getSignHandler() {
        // A new SignParams is made on each call, so no two handlers share the same parameter
        // object.
        final SignParams signParams = new SignParams();
        signParams.setAlg(alg);

        // Built from the same provider, key and algorithm that getVerifyHandler uses.
        return new SignHandlerImpl(provider, key, signParams, null);
    }

    @Override
    public VerifyHandler getVerifyHandler() {
        final SignParams signParams = new SignParams();
        signParams.setAlg(alg);

        return new VerifyHandlerImpl(provider, key, signParams, null);
    }

    public static class Builder {
        /**
         * Default algorithm, used when setAlg is not called before setKey and build.
         */
        private SignAlg alg = SignAlg.getPreferredAlg("HMAC");
        /**
         * Fixed provider, because the builder has no setter for it.
         */
        private final KeyStoreProvider provider = KeyStoreProvider.ANDROID_KEYSTORE;
        private Key key;

        public KeyStoreSigner build() throws CryptoException {
            // Catches a build with no prior setKey call. A null byte array already fails inside
            // SecretKeySpec with IllegalArgumentException.
            if (key == null) {
                throw new CryptoException("key cannot be null");
            }

            return new KeyStoreSigner(provider, alg, key);
        }

        /**
         * Call this before setKey. A key that is already set keeps the earlier algorithm's
         * transformation, while the signer uses this algorithm.
         */
        public Builder setAlg(SignAlg alg) {
            this.alg = alg;
            return this;
        }

        /** The key spec takes the transformation of the algorithm set at call time. */
        public Builder setKey(byte[] encodedKey) {
            this.key = new SecretKeySpec(encodedKey, alg.getTransformation());
            return this;
        }
    }
}
