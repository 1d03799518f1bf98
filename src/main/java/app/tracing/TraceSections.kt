/*
 * Exposes tracing through static-callable entry points. Names are truncated before use, async
 * sections go through AsyncTraceSections, and synchronous sections call Trace directly.
 */
package app.tracing

import android.os.Trace

object TraceSections {
    @JvmStatic
    public fun beginAsync(methodName: String, cookie: Int)
     {
        val methodName = methodName.truncateTraceName()

        AsyncTraceSections.beginAsyncSection(methodName, cookie)
    }
    @JvmStatic
    public fun beginSection(label: String)
     {
        val label = label.truncateTraceName()

         Trace.beginSection(label)
    }
    @JvmStatic
    public fun endAsync(methodName: String, cookie: Int)
     {
        val methodName = methodName.truncateTraceName()

        AsyncTraceSections.endAsyncSection(methodName, cookie)
    }
    @JvmStatic
    public fun endSection() {
         Trace.endSection()
    }
    @JvmStatic
    public fun isEnabled(): Boolean {
         return AsyncTraceSections.isEnabled()
    }

    // Trace section names are cut to at most 127 characters.
    private fun String.truncateTraceName(): String
     {
        // For example, a 200-character name keeps only its first 127 characters, while a name of
        // 127 characters or fewer is returned as is.
        return if (this.length <= 127) this else this.substring(0, 127)
    }
}
