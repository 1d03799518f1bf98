// Stand-in for the AWS WAF mobile SDK (not served by Maven Central, so it can't be had here).
package com.amazonaws.waf.mobilesdk.publicmodel;

public final class SDKError {
    private final String value;

    public SDKError(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
