/*
 * Reads and writes TimeInfo as a JSON object with a required "hours" array and an optional,
 * nullable "breaks" array. Each array is handed to a list adapter that Moshi resolves from a
 * parameterized List type, so element parsing is done by the adapters for HoursInfo and
 * BreaksInfo. fromJson checks that "hours" is present and non-null and reports problems together
 * in one JsonDataException. "breaks" is taken as given, null or absent. toJson writes both keys in
 * a fixed order: hours, then breaks.
 */
package com.soldania.feature.network.service.request.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TimeEntryDeclareRequest_TimeInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeEntryDeclareRequest.TimeInfo>() {
    /**
     * The order here sets the indexes that fromJson matches: 0 is hours, 1 is breaks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hours",
        "breaks",
    )

    /**
     * Types.newParameterizedType builds List<HoursInfo> at runtime, so Moshi can pick the element
     * adapter despite type erasure.
     */
    private val listOfHoursInfoAdapter: JsonAdapter<List<TimeEntryDeclareRequest.HoursInfo>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TimeEntryDeclareRequest.HoursInfo::class.java),
        emptySet(),
        "hours",
    )

    private val listOfBreaksInfoAdapter: JsonAdapter<List<TimeEntryDeclareRequest.BreaksInfo>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TimeEntryDeclareRequest.BreaksInfo::class.java),
        emptySet(),
        "breaks",
    )

    override fun fromJson(reader: JsonReader): TimeEntryDeclareRequest.TimeInfo {
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var hours: List<TimeEntryDeclareRequest.HoursInfo>? = null
        var breaks: List<TimeEntryDeclareRequest.BreaksInfo>? = null
        var hoursWasNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is valid and yields an empty list; only JSON null counts as
                    // an error.
                    val read = listOfHoursInfoAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + Util.unexpectedNull("hours", "hours", reader).message
                        hoursWasNull = true
                    } else {
                        hours = read
                    }
                }
                // No check is made here, so an explicit null and a missing "breaks" key both leave
                // breaks null.
                1 -> breaks = listOfBreaksInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check is skipped when hours was an explicit null, so that case reports one error,
        // not two.
        if (!hoursWasNull && hours == null) {
            errors = errors + Util.missingProperty("hours", "hours", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // hours cannot be null at this point; every null path threw above.
        return TimeEntryDeclareRequest.TimeInfo(
            hours = hours!!,
            breaks = breaks,
        )
    }

    /**
     * A null TimeInfo is rejected; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: TimeEntryDeclareRequest.TimeInfo?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hours")
        listOfHoursInfoAdapter.toJson(writer, value.hours)
        writer.name("breaks")
        listOfBreaksInfoAdapter.toJson(writer, value.breaks)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TimeEntryDeclareRequest.TimeInfo").append(')')
    }
}
