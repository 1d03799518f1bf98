/*
 * Converts TimeEntryDetailDayDetailTimeOutput to and from JSON with Moshi. toJson writes hours,
 * breaks and the three metadata strings __type, objectId and className in a fixed order. fromJson
 * matches names against rootOptions, reads each value with the matching nested adapter, and
 * collects null errors instead of stopping at the first one. The object is built from hours and
 * breaks only, and metadata is assigned to it afterwards, only for names that were present.
 */
package com.soldania.feature.network.data.model.finance.timeentry.daydetail

import com.soldania.feature.network.data.model.TimeRangeOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class TimeEntryDetailDayDetailTimeOutputJsonAdapter(moshi: Moshi)
    : JsonAdapter<TimeEntryDetailDayDetailTimeOutput>() {
    /**
     * The index order here is what selectName returns and what the when branches in fromJson rely
     * on: 0 hours, 1 breaks, 2 __type, 3 objectId, 4 className. Reordering these names means
     * changing the branches too.
     */
    private val rootOptions: JsonReader.Options = JsonReader.Options.of(
        "hours",
        "breaks",
        "__type",
        "objectId",
        "className"
    )

    private val node0: JsonAdapter<List<TimeRangeOutput>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TimeRangeOutput::class.java),
        emptySet(),
        "hours"
    )
    private val node1: JsonAdapter<List<TimeRangeOutput>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TimeRangeOutput::class.java),
        emptySet(),
        "breaks"
    )
    /**
     * One String adapter serves all three metadata fields in both directions.
     */
    private val node2: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

    override fun toString(): String
        = "GeneratedJsonAdapter(${TimeEntryDetailDayDetailTimeOutput::class.java.simpleName})"

    override fun toJson(writer: JsonWriter, value: TimeEntryDetailDayDetailTimeOutput?) {
        when (value) {
            null -> throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("hours")
                node0.toJson(writer, value.hours)
                writer.name("breaks")
                node1.toJson(writer, value.breaks)
                writer.name("__type")
                node2.toJson(writer, value.type)
                writer.name("objectId")
                node2.toJson(writer, value.objectId)
                writer.name("className")
                node2.toJson(writer, value.className)
                writer.endObject()
            }
        }
    }

    override fun fromJson(reader: JsonReader): TimeEntryDetailDayDetailTimeOutput {
        // Error messages gather here so one parse reports every unexpected null. The set is
        // checked only after the whole object has been read.
        var failure: Set<String?> =
                                        emptySet()
        // Starts as an empty list so a payload without hours still builds a model with no hours.
        var value0: List<TimeRangeOutput> =
                                         emptyList()
        var value1: List<TimeRangeOutput>? =
                                          null
        var value2: String? =
                                                    null
        var value3: String? =
                                                    null
        var value4: String? =
                                                    null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(rootOptions)) {
                0 -> {
                    val result = node0.fromJson(reader)
                    when (result) {
                        null -> failure = failure +
                            Util.unexpectedNull("hours", "hours", reader).message
                        else -> value0 = result
                    }
                }
                // breaks may be null, so a JSON null is stored without adding a failure.
                1 -> value1 = node1.fromJson(reader)
                2 -> {
                    val result = node2.fromJson(reader)
                    when (result) {
                        null -> failure = failure +
                            Util.unexpectedNull("__type", "__type", reader).message
                        else -> value2 = result
                    }
                }
                3 -> {
                    val result = node2.fromJson(reader)
                    when (result) {
                        null -> failure = failure +
                            Util.unexpectedNull("objectId", "objectId", reader).message
                        else -> value3 = result
                    }
                }
                4 -> {
                    val result = node2.fromJson(reader)
                    when (result) {
                        null -> failure = failure +
                            Util.unexpectedNull("className", "className", reader).message
                        else -> value4 = result
                    }
                }
                -1 -> {
                    // Names not in rootOptions are skipped together with their value, so the loop
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (failure.isNotEmpty()) {
            // For example, {"hours": null, "__type": null} ends here with two messages joined by a
            // newline, and no model is built.
            throw JsonDataException(failure.joinToString("\n"))
        }
        val r =
            TimeEntryDetailDayDetailTimeOutput(value0, value1)
        // Metadata is set only when its name appeared with a non-null value. Otherwise these
        // fields keep whatever the constructor gave them.
        value2?.let { r.type = it }
        value3?.let { r.objectId = it }
        value4?.let { r.className = it }
        return r
    }
}
