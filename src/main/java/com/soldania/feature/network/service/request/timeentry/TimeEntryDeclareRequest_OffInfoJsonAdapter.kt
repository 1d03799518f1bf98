/*
 * Reads and writes OffInfo as a JSON object whose single key, "status", must be a non-null string.
 * fromJson does not stop at the first problem. It gathers error messages into a set and throws
 * them all at once, one per line, in a JsonDataException after the object is closed. Unknown keys
 * are skipped, and toJson always writes the one key.
 */
package com.soldania.feature.network.service.request.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeEntryDeclareRequest_OffInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeEntryDeclareRequest.OffInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status",
    )

    override fun fromJson(reader: JsonReader): TimeEntryDeclareRequest.OffInfo {
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var status: String? = null
        // This flag separates an explicit null from a missing key, so each case adds exactly one
        // error and never both.
        var statusWasNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        // The message carries the reader's current path, which helps find the bad
                        // field in nested payloads.
                        errors = errors + Util.unexpectedNull("status", "status", reader).message
                        statusWasNull = true
                    } else {
                        status = read
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"status":null} only the unexpected-null error is added; for {} only the
        // missing-property error is added.
        if (!statusWasNull && status == null) {
            errors = errors + Util.missingProperty("status", "status", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // status is non-null here, because every path that leaves it null has added an error and
        // thrown above.
        return TimeEntryDeclareRequest.OffInfo(
            status = status!!,
        )
    }

    /**
     * A null argument fails fast; nullSafe() is needed to write nullable OffInfo values.
     */
    override fun toJson(writer: JsonWriter, value: TimeEntryDeclareRequest.OffInfo?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TimeEntryDeclareRequest.OffInfo").append(')')
    }
}
