/*
 * from() supplies input bytes and returns a step; to() produces the output bytes.
 */
package app.crypto;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface EncryptStep {
    byte[] to() throws CryptoException;

    EncryptStep from(byte[] data);
}
