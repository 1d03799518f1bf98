/*
 * Maps TimesheetValidateWeekRequest to and from a JSON object whose only member is the string
 * timesheetId. Parsing records each error in a set while scanning and raises one JsonDataException
 * at the end. Writing always emits the single field.
 */
package com.soldania.feature.network.service.request.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class TimesheetValidateWeekRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimesheetValidateWeekRequest>() {
    /**
     * Index 0 here is the timesheetId branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timesheetId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "timesheetId")

    override fun fromJson(reader: JsonReader): TimesheetValidateWeekRequest {
        var timesheetId: String? = null
        // Set when an explicit null was read, so no "missing" error is added as well
        var timesheetIdWasNull = false


        reader.beginObject()
        // Messages are gathered here rather than thrown at once, so every problem found in the
        // object reaches the caller in one exception.
        var errors = emptySet<String?>()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timesheetId = stringAdapter.fromJson(reader)
                    if (timesheetId == null) {
                        errors += Util.unexpectedNull("timesheetId", "timesheetId", reader).message
                        timesheetIdWasNull = true
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects or arrays under an unknown name, so
                    // extra fields never break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key with explicit null already produced an unexpected-null message; this check adds a
        // missing-property message only when the key never appeared.
        if (!timesheetIdWasNull && timesheetId == null) {
            errors += Util.missingProperty("timesheetId", "timesheetId", reader).message

        }
        // With no errors, timesheetId is non-null on this path, so the !! below cannot fail.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        } else {
            return TimesheetValidateWeekRequest(
                timesheetId!!
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TimesheetValidateWeekRequest?) {
        // The message points callers to nullSafe() when they need to encode a null request.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timesheetId")
        stringAdapter.toJson(writer, value.timesheetId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimesheetValidateWeekRequest)"
    }
}
