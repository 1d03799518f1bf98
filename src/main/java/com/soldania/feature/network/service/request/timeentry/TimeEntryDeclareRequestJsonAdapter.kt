/*
 * Reads and writes TimeEntryDeclareRequest field by field with Moshi, handing time and off to the
 * nested adapters it gets from the Moshi instance. fromJson walks the object and matches each name
 * to an index in options. It collects problems with timeEntryId as messages and throws them
 * together as one JsonDataException after the object is closed. toJson always writes all three
 * names in a fixed order.
 */
package com.soldania.feature.network.service.request.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeEntryDeclareRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeEntryDeclareRequest>() {
    /**
     * Index 0, 1 and 2 returned by selectName map to the when branches below, so the order here
     * must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeEntryId", "time", "off")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "timeEntryId")

    private val timeInfoAdapter: JsonAdapter<TimeEntryDeclareRequest.TimeInfo?> =
        moshi.adapter(TimeEntryDeclareRequest.TimeInfo::class.java, emptySet(), "time")

    private val offInfoAdapter: JsonAdapter<TimeEntryDeclareRequest.OffInfo?> =
        moshi.adapter(TimeEntryDeclareRequest.OffInfo::class.java, emptySet(), "off")

    override fun fromJson(reader: JsonReader): TimeEntryDeclareRequest {
        // Messages are gathered rather than thrown at once, so several problems come out in one
        // exception.
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var timeEntryId: String? = null
        var time: TimeEntryDeclareRequest.TimeInfo? = null
        var off: TimeEntryDeclareRequest.OffInfo? = null
        // This is set only when timeEntryId is an explicit JSON null. It stops the
        // missing-property message being added as well, so {"timeEntryId":null} yields only the
        // unexpected-null message.
        var hasParsedValue = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown value is skipped too, keeping the reader aligned on the next
                    // name.
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("timeEntryId", "timeEntryId", reader).message
                        hasParsedValue = true
                    } else {
                        timeEntryId = value
                    }
                }
                1 -> {
                    // If a name repeats, the last value read wins, and the same holds for off.
                    time = timeInfoAdapter.fromJson(reader)
                }
                2 -> {
                    off = offInfoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // An absent timeEntryId adds a missing-property message, for example when reading
        // {"time":null}.
        if (!hasParsedValue && timeEntryId == null) {
            errors = errors + Util.missingProperty("timeEntryId", "timeEntryId", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // This point is reached only when timeEntryId is non-null, because every null path above
        // adds an error and throws.
        return TimeEntryDeclareRequest(
            timeEntryId = timeEntryId!!,
            time = time,
            off = off
        )
    }

    /**
     * A null value throws here instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: TimeEntryDeclareRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeEntryId")
        stringAdapter.toJson(writer, value.timeEntryId)
        // time and off are named even when their values are null.
        writer.name("time")
        timeInfoAdapter.toJson(writer, value.time)
        writer.name("off")
        offInfoAdapter.toJson(writer, value.off)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimeEntryDeclareRequest)"
}
