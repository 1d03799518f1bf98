/*
 * Checks SseReader on server-sent event text from an okio Buffer: readEvent returns true after
 * handing one event's data to the callback, and false at the end of the stream.
 */
package callback

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SseReaderTest {

    private val received = mutableListOf<String>()

    private fun reader(stream: String) = SseReader(Buffer().writeUtf8(stream)) { received += it }

    @Test
    fun dataLinesOfOneEventAreJoinedWithNewlines() {
        // The two data lines, {"a": and 1}, reach the callback as one string joined by a newline,
        // and the event: line adds nothing.
        val reader = reader("event: chunk\ndata: {\"a\":\ndata:1}\n\n")

        assertTrue(reader.readEvent())
        assertEquals(listOf("{\"a\":\n1}"), received)
    }

    @Test
    fun commentsAndEventsWithoutDataAreSkipped() {
        // The comment block and the id-only block both end without data, so the one readEvent call
        // passes over them and delivers only ping.
        val reader = reader(": keep-alive\n\nid: 3\n\ndata: ping\n\n")

        assertTrue(reader.readEvent())
        assertEquals(listOf("ping"), received)
    }

    @Test
    fun endOfStreamStopsReadingAndDropsAnUnfinishedEvent() {
        val reader = reader("data: first\n\ndata: cut")

        assertTrue(reader.readEvent())
        assertFalse(reader.readEvent())
        assertEquals(listOf("first"), received)
    }
}
