/*
 * from() supplies input bytes and returns a step; to() produces the output bytes.
 */
package app.crypto;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface DecryptStep {
    byte[] to() throws CryptoException;

    DecryptStep from(byte[] data);
}
