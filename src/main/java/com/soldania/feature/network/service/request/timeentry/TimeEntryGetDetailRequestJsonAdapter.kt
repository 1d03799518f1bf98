/*
 * Reads and writes TimeEntryGetDetailRequest as a JSON object with one required string key,
 * "timeEntryId". fromJson matches keys through an options table and drops unknown ones. After
 * closing the object, it checks that the id was present and not null, and throws every gathered
 * message in one JsonDataException. toJson refuses a null request and otherwise writes the single
 * key.
 */
package com.soldania.feature.network.service.request.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeEntryGetDetailRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeEntryGetDetailRequest>() {
    /**
     * The only known key is at index 0; every other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeEntryId")

    /**
     * Moshi supplies the String adapter; "timeEntryId" is only the name passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "timeEntryId",
    )

    override fun fromJson(reader: JsonReader): TimeEntryGetDetailRequest {
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var timeEntryId: String? = null
        // An explicit null sets this flag, which stops the missing-property check below from
        // adding a second error.
        var timeEntryIdWasNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + Util.unexpectedNull("timeEntryId", "timeEntryId", reader).message
                        timeEntryIdWasNull = true
                    } else {
                        timeEntryId = read
                    }
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves the id null with the flag false, which adds the missing-property
        // error; {"timeEntryId":null} adds only the unexpected-null error.
        if (!timeEntryIdWasNull && timeEntryId == null) {
            errors = errors + Util.missingProperty("timeEntryId", "timeEntryId", reader).message
        }
        // The exception is thrown only after endObject, so the whole object has been consumed
        // first.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // The non-null assertion holds, because every null outcome threw above.
        return TimeEntryGetDetailRequest(
            timeEntryId = timeEntryId!!,
        )
    }

    /**
     * Passing null throws; use nullSafe() when the request may be null.
     */
    override fun toJson(writer: JsonWriter, value: TimeEntryGetDetailRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeEntryId")
        stringAdapter.toJson(writer, value.timeEntryId)
        writer.endObject()
    }

    /**
     * 42 is an initial capacity hint for the builder, not a length limit.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
            .append("TimeEntryGetDetailRequest")
            .append(')')
    }
}
