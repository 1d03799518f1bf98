// Stand-in for Huawei's key/crypto security kit (com.huawei.wisesecurity.kfs; not served by Maven
// Central, so it can't be had here).
package com.huawei.wisesecurity.kfs.exception;

public class CryptoException extends KfsException {
    public CryptoException(String message) {
        super(message);
    }
}
