// Stand-in for Huawei's key/crypto security kit (com.huawei.wisesecurity.kfs; not served by Maven
// Central, so it can't be had here). Only the HMAC family the app asks for.
package com.huawei.wisesecurity.kfs.crypto.signer;

public enum SignAlg {
    HMAC_SHA256("HMAC", "HmacSHA256");

    private final String family;
    private final String transformation;

    SignAlg(String family, String transformation) {
        this.family = family;
        this.transformation = transformation;
    }

    /** The algorithm used for a family such as "HMAC"; null for a family not offered here. */
    public static SignAlg getPreferredAlg(String family) {
        for (SignAlg alg : values()) {
            if (alg.family.equals(family)) {
                return alg;
            }
        }
        return null;
    }

    public String getTransformation() {
        return transformation;
    }
}
