// Stand-in for Huawei's key/crypto security kit (com.huawei.wisesecurity.kfs; not served by Maven
// Central, so it can't be had here). Only the "not chosen yet" value the app uses.
package com.huawei.wisesecurity.kfs.crypto.cipher;

public enum CipherAlg {
    /** No algorithm: Cipher.getInstance refuses its empty transformation. */
    UNKNOWN("");

    private final String transformation;

    CipherAlg(String transformation) {
        this.transformation = transformation;
    }

    public String getTransformation() {
        return transformation;
    }
}
