/*
 * Formats dates through one shared DateFormat, locking on it because DateFormat instances are not
 * thread-safe.
 */
package format

import java.text.DateFormat
import java.util.Date

abstract class DateFormatter(
    private val format: DateFormat
): LoggedMapper<Date, String> {

    override fun format(t: Date): String = formatSynchronized(t)

    fun formatSynchronized(t: Date): String {
        synchronized(format) {
            return format.format(t)
        }
    }
}
