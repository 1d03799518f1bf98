package callback

import app.callback.TextCallback
import okio.BufferedSource

/**
 * Reads a server-sent events stream one event at a time. The data lines of an event are joined
 * with "\n" and handed to [callback] when the blank line ending the event is read; comments
 * (lines starting with ':') and the other fields (event, id, retry) are skipped, and an event
 * without data is not delivered.
 */
class SseReader(
    private val source: BufferedSource,
    private val callback: TextCallback,
) {

    /**
     * Reads up to the end of the next event. Returns false once the stream is exhausted; an event
     * cut off by the end of the stream is dropped.
     */
    fun readEvent(): Boolean {
        val data = StringBuilder()
        var hasData = false
        while (true) {
            val line = source.readUtf8Line() ?: return false
            when {
                line.isEmpty() -> {
                    if (hasData) {
                        callback.accept(data.toString())
                        return true
                    }
                }
                line.startsWith(":") -> Unit
                else -> {
                    val colon = line.indexOf(':')
                    val field = if (colon == -1) line else line.substring(0, colon)
                    // A single space after the colon is not part of the value.
                    val value = when {
                        colon == -1 -> ""
                        line.startsWith(": ", colon) -> line.substring(colon + 2)
                        else -> line.substring(colon + 1)
                    }
                    if (field == "data") {
                        if (hasData) data.append('\n')
                        data.append(value)
                        hasData = true
                    }
                }
            }
        }
    }
}
