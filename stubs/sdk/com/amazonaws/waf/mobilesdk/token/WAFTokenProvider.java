// Stand-in for the AWS WAF mobile SDK (not served by Maven Central, so it can't be had here).
// The WAF token service can't be reached from here: there is never a token, and every request
// for one is answered with an SDKError saying so.
package com.amazonaws.waf.mobilesdk.token;

import android.content.Context;

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;

public final class WAFTokenProvider {
    private static final String NOT_AVAILABLE = "WAF token service not available";

    public interface TokenCallback {
        void onResult(WAFToken token, SDKError error);
    }

    public WAFTokenProvider(Context context, WAFConfiguration configuration) {
    }

    /** No token is held; returns null. */
    public WAFToken getToken() {
        return null;
    }

    /** Calls back at once with an empty token and a "not available" error. */
    public void onTokenReady(TokenCallback callback) {
        callback.onResult(new WAFToken(null), new SDKError(NOT_AVAILABLE));
    }
}
