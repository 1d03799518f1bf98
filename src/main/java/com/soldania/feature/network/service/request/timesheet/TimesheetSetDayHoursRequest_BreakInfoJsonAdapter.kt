/*
 * Reads and writes a single break as a JSON object with optional start and end integers. fromJson
 * scans the object, skips unrecognized keys, and keeps the last value seen for each name. Neither
 * key is required, so an empty object yields a BreakInfo with both bounds null. toJson rejects a
 * null break and writes both keys in a fixed order.
 */
package com.soldania.feature.network.service.request.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimesheetSetDayHoursRequest_BreakInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimesheetSetDayHoursRequest.BreakInfo>() {

    private val options = JsonReader.Options.of("start", "end")

    /**
     * One boxed Integer adapter serves both fields, so each field can hold null.
     */
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "start")

    override fun fromJson(reader: JsonReader): TimesheetSetDayHoursRequest.BreakInfo {
        val err = emptySet<String>()
        reader.beginObject()
        var start: Int? = null
        var end: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unrecognized name unconsumed, so the name and its value
                    // are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> start = nullableIntAdapter.fromJson(reader)
                1 -> end = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        when {
            err.isNotEmpty() -> throw JsonDataException(err.joinToString("\n"))
        }
        // Example: {"start": 9, "extra": true} yields BreakInfo(start = 9, end = null).
        return TimesheetSetDayHoursRequest.BreakInfo(start = start, end = end)
    }

    override fun toJson(writer: JsonWriter, value: TimesheetSetDayHoursRequest.BreakInfo?) {
        when (value) {
            // A caller that needs to write a null break must wrap this adapter with nullSafe().
            null -> throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            else -> {}
        }
        writer.beginObject()
        writer.name("start")
        nullableIntAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableIntAdapter.toJson(writer, value.end)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimesheetSetDayHoursRequest.BreakInfo)"
}
