/*
 * Converts TimesheetGetDetailRequest to and from a JSON object whose only known key is
 * timesheetId. Reading walks the object name by name and skips unknown keys. It collects problems
 * in a set rather than failing on the first one, then throws them as a single JsonDataException
 * once the object is closed. Writing rejects a null request and otherwise emits the one field
 * through the string adapter.
 */
package com.soldania.feature.network.service.request.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TimesheetGetDetailRequestJsonAdapter(moshi: Moshi): JsonAdapter<TimesheetGetDetailRequest>(){

    private val options = JsonReader.Options.of("timesheetId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "timesheetId")

    override fun fromJson(reader: JsonReader): TimesheetGetDetailRequest {
        var err = emptySet<String?>()
        reader.beginObject()
        var timesheetId: String? = null
        // Records that timesheetId arrived as an explicit JSON null, so the later missing-key
        // check does not report the same key a second time.
        var timesheetIdNotUse = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unrecognized name unconsumed, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    when (val value = stringAdapter.fromJson(reader)) {
                        null -> {
                            timesheetIdNotUse = true
                            err += (unexpectedNull("timesheetId", "timesheetId", reader)).message
                        }
                        else -> timesheetId = value
                    }
                }
            }
        }
        reader.endObject()
        if (!timesheetIdNotUse && timesheetId == null) {
            err += (missingProperty("timesheetId", "timesheetId", reader)).message
        }
        when {
            err.isNotEmpty() -> throw JsonDataException(err.joinToString("\n"))
        }
        // The assertion cannot fail here, because every path that leaves timesheetId null added an
        // error and threw above.
        return TimesheetGetDetailRequest(timesheetId!!)
    }

    override fun toJson(writer: JsonWriter, value: TimesheetGetDetailRequest?) {
        when (value) {
            // A caller that needs to write a null request must wrap this adapter with nullSafe().
            null -> throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("timesheetId")
                stringAdapter.toJson(writer, value.timesheetId)
                writer.endObject()
            }
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimesheetGetDetailRequest)"
    }
}
