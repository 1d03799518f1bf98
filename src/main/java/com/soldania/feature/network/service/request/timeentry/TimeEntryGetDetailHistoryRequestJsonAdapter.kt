/*
 * Reads and writes TimeEntryGetDetailHistoryRequest as a JSON object with one required string key,
 * "timeEntryId". fromJson matches keys against a prebuilt options table and skips any others. It
 * then checks that the id was both present and non-null, and throws every collected message
 * together in one JsonDataException. toJson rejects a null request and writes the single key.
 */
package com.soldania.feature.network.service.request.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeEntryGetDetailHistoryRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeEntryGetDetailHistoryRequest>() {
    /**
     * selectName returns 0 for "timeEntryId" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeEntryId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "timeEntryId",
    )

    override fun fromJson(reader: JsonReader): TimeEntryGetDetailHistoryRequest {
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var timeEntryId: String? = null
        // This flag lets the code after the loop tell an explicit null apart from an absent key,
        // so only one error is recorded for either.
        var timeEntryIdWasNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A non-string value such as a number or object makes this call throw at once,
                    // before any collected errors are reported.
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + Util.unexpectedNull("timeEntryId", "timeEntryId", reader).message
                        timeEntryIdWasNull = true
                    } else {
                        timeEntryId = read
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} skips "other", leaves the id null with the flag false, and so adds
        // the missing-property error.
        if (!timeEntryIdWasNull && timeEntryId == null) {
            errors = errors + Util.missingProperty("timeEntryId", "timeEntryId", reader).message
        }
        // Errors are joined with newlines, so one exception can list several problems.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // The id is guaranteed non-null here, because each null path threw above.
        return TimeEntryGetDetailHistoryRequest(
            timeEntryId = timeEntryId!!,
        )
    }

    /**
     * A null request is rejected; nullSafe() is required to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: TimeEntryGetDetailHistoryRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeEntryId")
        stringAdapter.toJson(writer, value.timeEntryId)
        writer.endObject()
    }

    /**
     * 52 is only an initial capacity hint; the string grows if it needs more.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
            .append("TimeEntryGetDetailHistoryRequest")
            .append(')')
    }
}
