// Stand-in for the AWS WAF mobile SDK (not served by Maven Central, so it can't be had here).
package com.amazonaws.waf.mobilesdk.publicmodel;

public final class WAFToken {
    private final String value;

    public WAFToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isTokenNullOrEmpty() {
        return value == null || value.isEmpty();
    }
}
