/*
 * Supplies a decrypt step and an encrypt step; either getter may throw CryptoException.
 */
package app.crypto;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface CipherHandlerProvider {
    DecryptStep getDecryptHandler() throws CryptoException;

    EncryptStep getEncryptHandler() throws CryptoException;
}
