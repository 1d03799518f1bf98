/*
 * Maps WorkerHelpCenterCallRequestSlotOutput to and from JSON. fromJson scans the object's names
 * through the options table. It reads label and the inherited string fields with a String adapter
 * and reads range with a TimeRangeOutput adapter from Moshi. It collects every null and
 * missing-field message, then throws them together or builds the slot. label may be absent and
 * then becomes an empty string, while range is required. toJson writes the five names in a fixed
 * order.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.internal.Util as JsonErrors

import com.soldania.feature.network.data.model.TimeRangeOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.KotlinNullPointerException

class WorkerHelpCenterCallRequestSlotOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerHelpCenterCallRequestSlotOutput>() {

    /**
     * Indices follow this order, which the when branches depend on: 0 label, 1 range, 2 __type, 3
     * objectId, 4 className.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "range", "__type", "objectId", "className")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    private val timeRangeAdapter: JsonAdapter<TimeRangeOutput> = moshi.adapter(TimeRangeOutput::class.java, emptySet(), "range")

    override fun fromJson(reader: JsonReader): WorkerHelpCenterCallRequestSlotOutput? {
        var errors = emptySet<String?>()
        reader.beginObject()
        var label: String? = null
        var range: TimeRangeOutput? = null
        var hasRange = false
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    // An absent label falls back to "", yet "label": null is reported as an error
                    // instead of defaulting.
                    if (label == null) {
                        errors = errors + JsonErrors.unexpectedNull("label", "label", reader).message
                    }
                }
                1 -> {
                    range = timeRangeAdapter.fromJson(reader)
                    if (range == null) {
                        errors = errors + JsonErrors.unexpectedNull("range", "range", reader).message
                        // Records that range appeared, so a null range gives only the
                        // unexpected-null message and not a missing-property one as well.
                        hasRange = true
                    }
                }
                2 -> {
                    _type = stringAdapter.fromJson(reader)
                    if (_type == null) {
                        errors = errors + JsonErrors.unexpectedNull("__type", "__type", reader).message
                    }
                }
                3 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        errors = errors + JsonErrors.unexpectedNull(
                                "objectId", "objectId", reader).message
                    }
                }
                4 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        errors = errors + JsonErrors.unexpectedNull(
                                "className", "className", reader).message
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names outside the options table are skipped together with their values, so
                    // extra fields in the object do not by themselves fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"label": "Morning"} ends with range null and hasRange false, so a
        // missing-property error for range is added and a JsonDataException follows.
        if ((range == null) and !hasRange) {
            errors = errors + JsonErrors.missingProperty("range", "range", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Both null cases for range were turned into errors above, so range!! holds whenever this
        // line runs.
        return WorkerHelpCenterCallRequestSlotOutput(
                label = label ?: "",
                range = range!!
        ).also {
            _type?.let { v -> it.__type = v }
            objectId?.let { v -> it.objectId = v }
            className?.let { v -> it.className = v }
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerHelpCenterCallRequestSlotOutput?) {
        // Null values are refused here, so callers that need a null written must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("range")
        timeRangeAdapter.toJson(writer, value.range)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterCallRequestSlotOutput)"
}
