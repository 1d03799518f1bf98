// Stand-in for Huawei Mobile Services (HMS) framework utilities (not served by Maven Central, so
// they can't be had here).
package com.huawei.hms.framework.common;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes the stream if there is one; a failure to close is logged, not thrown. */
    public static void closeSecure(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.w("IoUtils", "close failed: {%s}", e.getMessage());
        }
    }
}
