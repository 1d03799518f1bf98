/*
 * Reads and writes TimesheetSetDayHoursRequest as a JSON object with six keys. fromJson loops over
 * the names and routes each one, by its index in options, to a per-type adapter. timesheetId and
 * dayId must be present and non-null, while the other four accept null or absence. Problems with
 * the required keys are gathered in a set and thrown together once the object is closed. toJson
 * writes every key in a fixed order through the same adapters.
 */
package com.soldania.feature.network.service.request.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TimesheetSetDayHoursRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimesheetSetDayHoursRequest>() {

    /**
     * This order fixes the indices 0 to 5 matched in fromJson. Reordering the list without
     * changing the when branches would route values into the wrong fields.
     */
    private val options = JsonReader.Options.of("timesheetId", "dayId", "offStatus", "startHour", "endHour", "breakHours")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "timesheetId")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "offStatus")
    /**
     * javaObjectType asks for a boxed Integer rather than a primitive int, so null is a result the
     * adapter can return.
     */
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "startHour")
    /**
     * A parameterized List type lets Moshi resolve the element adapter for BreakInfo instead of
     * treating the list as raw.
     */
    private val breakHoursAdapter = moshi.adapter<List<TimesheetSetDayHoursRequest.BreakInfo>>(
        Types.newParameterizedType(List::class.java, TimesheetSetDayHoursRequest.BreakInfo::class.java),
        emptySet(),
        "breakHours",
    )

    override fun fromJson(reader: JsonReader): TimesheetSetDayHoursRequest {
        var err = emptySet<String?>()
        reader.beginObject()
        var timesheetId: String? = null
        // The NotUse flags mark an explicit JSON null for a required key, which keeps the
        // missing-key checks below from reporting it twice.
        var timesheetIdNotUse = false
        var dayId: String? = null
        var dayIdNotUse = false
        var offStatus: String? = null
        var startHour: Int? = null
        var endHour: Int? = null
        var breakHours: List<TimesheetSetDayHoursRequest.BreakInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> when (val x = stringAdapter.fromJson(reader)) {
                    null -> {
                        timesheetIdNotUse = true
                        err += (unexpectedNull("timesheetId", "timesheetId", reader)).message
                    }
                    else -> timesheetId = x
                }
                1 -> when (val x = stringAdapter.fromJson(reader)) {
                    null -> {
                        dayIdNotUse = true
                        err += (unexpectedNull("dayId", "dayId", reader)).message
                    }
                    else -> dayId = x
                }
                // Optional fields take the read value directly, so an explicit null and an absent
                // key both leave null. A repeated key keeps its last value.
                2 -> offStatus = nullableStringAdapter.fromJson(reader)
                3 -> startHour = nullableIntAdapter.fromJson(reader)
                4 -> endHour = nullableIntAdapter.fromJson(reader)
                5 -> breakHours = breakHoursAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: an object with neither timesheetId nor dayId collects two missing-property
        // messages, and the throw below joins them with a newline into one exception.
        if (!timesheetIdNotUse && timesheetId == null) err += (missingProperty("timesheetId", "timesheetId", reader)).message
        if (!dayIdNotUse && dayId == null) err += (missingProperty("dayId", "dayId", reader)).message
        when {
            err.isNotEmpty() -> throw JsonDataException(err.joinToString("\n"))
        }
        // These assertions hold because any null required field added an error, and the throw
        // above ended the call.
        return TimesheetSetDayHoursRequest(
            timesheetId = timesheetId!!,
            dayId = dayId!!,
            offStatus = offStatus,
            startHour = startHour,
            endHour = endHour,
            breakHours = breakHours,
        )
    }

    override fun toJson(writer: JsonWriter, value: TimesheetSetDayHoursRequest?) {
        when (value) {
            null -> throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            else -> {}
        }
        // Every key is written even when its value is null. Whether null entries appear in the
        // output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("timesheetId")
        stringAdapter.toJson(writer, value.timesheetId)
        writer.name("dayId")
        stringAdapter.toJson(writer, value.dayId)
        writer.name("offStatus")
        nullableStringAdapter.toJson(writer, value.offStatus)
        writer.name("startHour")
        nullableIntAdapter.toJson(writer, value.startHour)
        writer.name("endHour")
        nullableIntAdapter.toJson(writer, value.endHour)
        writer.name("breakHours")
        breakHoursAdapter.toJson(writer, value.breakHours)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimesheetSetDayHoursRequest)"
}
