package app.pointer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Converts between [Date] and the server's ISO-8601 UTC strings ("2020-01-31T12:00:00.000Z").
 */
object DateConverter {
    private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    val instance: DateConverter get() = this

    // SimpleDateFormat is not thread-safe: one per call.
    private fun isoFormat() = SimpleDateFormat(ISO_PATTERN, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun parse(iso: String): Date = isoFormat().parse(iso)!!

    fun format(date: Date): String = isoFormat().format(date)

    fun toDate(iso: String): Date = parse(iso)

    fun toModel(iso: String): Date = parse(iso)
}
