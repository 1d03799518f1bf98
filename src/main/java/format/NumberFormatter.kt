/*
 * Formats numbers through one shared NumberFormat, locking on it because NumberFormat instances
 * are not thread-safe.
 */
package format

import java.text.NumberFormat

abstract class NumberFormatter(
    private val format: NumberFormat
): LoggedMapper<Number, String> {

    override fun format(t: Number) = formatSynchronized(t)

    fun formatSynchronized(t: Number): String {
        synchronized(format) {
            return format.format(t)
        }
    }
}
