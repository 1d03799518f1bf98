/*
 * Forwards async section begin and end calls and the enabled check directly to android.os.Trace,
 * keyed by name and cookie.
 */
package app.tracing

import android.os.Trace

object AsyncTraceSections {
    public fun beginAsyncSection(methodName: String, cookie: Int)
     {
        Trace.beginAsyncSection(methodName, cookie)
    }
    public fun endAsyncSection(methodName: String, cookie: Int)
     {
        Trace.endAsyncSection(methodName, cookie)
    }
     public fun isEnabled(): Boolean {
         return Trace.isEnabled()
    }
}
