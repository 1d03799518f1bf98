/*
 * Reads and writes BreaksInfo as a JSON object with nullable int start and end fields. fromJson
 * records which names it saw in a bit mask, where each field clears one bit. Both construction
 * branches pass the same arguments, so an absent field and an explicit null both end up as null.
 * toJson always writes both names.
 */
package com.soldania.feature.network.service.request.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimeEntryDeclareRequest_BreaksInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeEntryDeclareRequest.BreaksInfo>() {
    /**
     * Index 0 is start and index 1 is end, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

    /**
     * One nullable Int adapter serves both start and end.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "start")

    override fun fromJson(reader: JsonReader): TimeEntryDeclareRequest.BreaksInfo {
        val errors: Set<String> = emptySet()
        reader.beginObject()
        var start: Int? = null
        var end: Int? = null
        // The mask starts with every bit set, and a bit is cleared when its field is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    start = nullableIntAdapter.fromJson(reader)
                    // Reading start clears bit 0, so the mask goes from -1 to -2.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    end = nullableIntAdapter.fromJson(reader)
                    // Reading end clears bit 1. If both are read, the mask ends at -1 & ~1 & ~2 =
                    // -4.
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // -4 means both fields were present in the JSON.
        if (mask0 == -4) {
            return TimeEntryDeclareRequest.BreaksInfo(
                start = start,
                end = end
            )
        } else {
            // The mask is -2 when only start was seen, -3 when only end was seen, and -1 when
            // neither was. Each case gives the same object as the -4 branch.
            return TimeEntryDeclareRequest.BreaksInfo(
                start = start,
                end = end
            )
        }
    }

    /**
     * A null value throws here, while null start or end values are passed on to the Int adapter.
     */
    override fun toJson(writer: JsonWriter, value: TimeEntryDeclareRequest.BreaksInfo?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(TimeEntryDeclareRequest.BreaksInfo)"
}
