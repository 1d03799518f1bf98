// Stand-in for Huawei's key/crypto security kit (com.huawei.wisesecurity.kfs; not served by Maven
// Central, so it can't be had here).
package com.huawei.wisesecurity.kfs.exception;

public class KfsValidationException extends KfsException {
    public KfsValidationException(String message) {
        super(message);
    }
}
