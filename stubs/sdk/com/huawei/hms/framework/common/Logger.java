// Stand-in for Huawei Mobile Services (HMS) framework utilities (not served by Maven Central, so
// they can't be had here). Writes to Android's log.
package com.huawei.hms.framework.common;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    /** The format is String.format's; "{%s}" shows an argument in braces. */
    public static void w(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
