/*
 * Converts TimesheetValidateWeekDisputeRequest to and from a JSON object with one string field,
 * timesheetId. fromJson reads each name and collects every problem into a set of messages. It
 * throws them all at once only after the object is closed. toJson writes the single field back.
 */
package com.soldania.feature.network.service.request.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class TimesheetValidateWeekDisputeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimesheetValidateWeekDisputeRequest>() {
    /**
     * selectName returns index 0 for timesheetId, which must match the 0 branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timesheetId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "timesheetId")

    override fun fromJson(reader: JsonReader): TimesheetValidateWeekDisputeRequest {
        var timesheetId: String? = null
        // Set when an explicit null was read, so no "missing" error is added as well
        var timesheetIdWasNull = false


        reader.beginObject()
        // This is a set, so identical messages, such as those from a repeated null key, appear
        // once in the final error.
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
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only a truly absent key reaches here: {} adds the missing-property message, while
        // {"timesheetId":null} was already reported above.
        if (!timesheetIdWasNull && timesheetId == null) {
            errors += Util.missingProperty("timesheetId", "timesheetId", reader).message

        }
        // A later duplicate key can replace a null with a string, but the earlier message stays,
        // so the call still throws.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        } else {
            return TimesheetValidateWeekDisputeRequest(
                timesheetId!!
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TimesheetValidateWeekDisputeRequest?) {
        // A null request is refused; wrapping this adapter with nullSafe() handles null before
        // reaching here.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timesheetId")
        stringAdapter.toJson(writer, value.timesheetId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimesheetValidateWeekDisputeRequest)"
    }
}
