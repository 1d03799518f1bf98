/*
 * Reads and writes HoursInfo as a JSON object with two optional, nullable integer keys, "start"
 * and "end". fromJson reads the object once and records which keys it saw in a bitmask. It then
 * calls the constructor with only the seen properties, so absent keys keep their declared defaults
 * instead of becoming null. toJson names both keys on every call and hands each value, null or
 * not, to the shared int adapter.
 */
package com.soldania.feature.network.service.request.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimeEntryDeclareRequest_HoursInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeEntryDeclareRequest.HoursInfo>() {
    /**
     * Each index matches a branch in fromJson: 0 is "start" and 1 is "end".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "start",
        "end",
    )

    /**
     * Both fields share this one nullable Int adapter; "start" is only the name passed to the
     * lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "start",
    )

    override fun fromJson(reader: JsonReader): TimeEntryDeclareRequest.HoursInfo {
        val errors: Set<String?> = emptySet()
        reader.beginObject()
        var start: Int? = null
        var end: Int? = null
        // Bits still set in mask mark properties absent from the JSON, which keep their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start = nullableIntAdapter.fromJson(reader)
                    // If a key appears twice, the last value wins and the same bit is simply
                    // cleared again.
                    mask = mask and 1.inv()
                }
                1 -> {
                    end = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Keys not listed in options are dropped along with their whole value, nested
                    // or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Starting from -1: seeing both keys gives -1 and ~1 and ~2 = -4, only "start" gives -2,
        // only "end" gives -3, and neither stays -1, which falls to the all-defaults constructor.
        return when (mask) {
            -4 -> TimeEntryDeclareRequest.HoursInfo(
                start = start,
                end = end,
            )
            -2 -> TimeEntryDeclareRequest.HoursInfo(
                start = start,
            )
            -3 -> TimeEntryDeclareRequest.HoursInfo(
                end = end,
            )
            else -> TimeEntryDeclareRequest.HoursInfo()
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; nullSafe() is the way to allow
     * it.
     */
    override fun toJson(writer: JsonWriter, value: TimeEntryDeclareRequest.HoursInfo?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        nullableIntAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableIntAdapter.toJson(writer, value.end)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TimeEntryDeclareRequest.HoursInfo").append(')')
    }
}
