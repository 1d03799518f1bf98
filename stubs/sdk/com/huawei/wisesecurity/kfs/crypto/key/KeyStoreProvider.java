// Stand-in for Huawei's key/crypto security kit (com.huawei.wisesecurity.kfs; not served by Maven
// Central, so it can't be had here). Only Android's own key store is offered here.
package com.huawei.wisesecurity.kfs.crypto.key;

public enum KeyStoreProvider {
    ANDROID_KEYSTORE("AndroidKeyStore");

    private final String name;

    KeyStoreProvider(String name) {
        this.name = name;
    }

    /** The name KeyStore.getInstance takes. */
    public String getName() {
        return name;
    }

    /** The name of the security provider that serves this key store. */
    public String getProviderName() {
        return name;
    }
}
