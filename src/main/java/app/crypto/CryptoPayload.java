/*
 * Mutable holder for an algorithm and a pair of plain and cipher byte arrays, shared with
 * Encryptor and Decryptor. Every byte-array getter and setter routes the array through
 * ByteArrays.copyBytes.
 */
package app.crypto;

import app.keystore2.ByteArrays;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

public class CryptoPayload {
    /**
     * Stays UNKNOWN until setAlgorithm is called.
     */
    private CipherAlg algorithm = CipherAlg.UNKNOWN;
    private byte[] plainData;
    private byte[] cipherData;

    public CipherAlg getAlgorithm() {
        return algorithm;
    }

    public byte[] getCipherData() {
        return ByteArrays.copyBytes(cipherData);
    }

    public byte[] getPlainData() {
        return ByteArrays.copyBytes(plainData);
    }

    public void setAlgorithm(CipherAlg algorithm) {
        this.algorithm = algorithm;
    }

    public void setCipherData(byte[] cipherData) {
        this.cipherData = ByteArrays.copyBytes(cipherData);
    }

    public void setPlainData(byte[] plainData) {
        this.plainData = ByteArrays.copyBytes(plainData);
    }
}
