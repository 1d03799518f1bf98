// Stand-in for the AWS WAF mobile SDK (not served by Maven Central, so it can't be had here).
// The settings only matter to the WAF service, which can't be reached from here.
package com.amazonaws.waf.mobilesdk.token;

public final class WAFConfiguration {
    private WAFConfiguration() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder applicationIntegrationURL(String url) {
            return this;
        }

        public Builder domainName(String domainName) {
            return this;
        }

        public Builder maxRetryCount(int count) {
            return this;
        }

        public Builder maxErrorTokenRefreshDelayMSec(long delay) {
            return this;
        }

        public Builder setTokenCookie(boolean setTokenCookie) {
            return this;
        }

        public WAFConfiguration build() {
            return new WAFConfiguration();
        }
    }
}
