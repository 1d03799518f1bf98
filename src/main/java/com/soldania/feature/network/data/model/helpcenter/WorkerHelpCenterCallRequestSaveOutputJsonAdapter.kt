/*
 * Reads and writes WorkerHelpCenterCallRequestSaveOutput as a JSON object with Moshi. fromJson
 * walks the object once and matches each name against the options table. It collects every null or
 * missing-field problem into one set instead of stopping at the first, then either throws them
 * together or builds the object from hours. Any inherited __type, objectId and className are
 * copied onto the object afterwards. toJson writes the same four names in a fixed order, and one
 * String adapter serves all four fields.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.KotlinNullPointerException

class WorkerHelpCenterCallRequestSaveOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerHelpCenterCallRequestSaveOutput>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * must keep this order: 0 hours, 1 __type, 2 objectId, 3 className.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hours", "__type", "objectId", "className")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hours")

    override fun fromJson(reader: JsonReader): WorkerHelpCenterCallRequestSaveOutput? {
        // A set, so identical messages collapse, and every problem is reported in a single
        // JsonDataException rather than one per field.
        var errors = emptySet<String?>()
        reader.beginObject()
        var hasHours = false
        var hours: String? = null
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hours = stringAdapter.fromJson(reader)
                    if (hours == null) {
                        errors = errors + JsonErrors.unexpectedNull("hours", "hours", reader).message
                        // Marks hours as seen so the missing-property check after the loop does
                        // not add a second message: {"hours": null} yields one unexpected-null
                        // error, while {} yields one missing-property error.
                        hasHours = true
                    }
                }
                1 -> {
                    _type = stringAdapter.fromJson(reader)
                    if (_type == null) {
                        errors = errors + JsonErrors.unexpectedNull("__type", "__type", reader).message
                    }
                }
                2 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        errors = errors + JsonErrors.unexpectedNull(
                                "objectId", "objectId", reader).message
                    }
                }
                3 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        errors = errors + JsonErrors.unexpectedNull(
                                "className", "className", reader).message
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
        if ((hours == null) and !hasHours) {
            errors = errors + JsonErrors.missingProperty("hours", "hours", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // hours!! cannot fail here, because a null hours always put a message into errors above.
        // The three inherited fields are assigned after construction and only when their keys held
        // a value, so absent keys leave whatever the base object starts with.
        return WorkerHelpCenterCallRequestSaveOutput(
                hours = hours!!
        ).also {
            _type?.let { v -> it.__type = v }
            objectId?.let { v -> it.objectId = v }
            className?.let { v -> it.className = v }
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerHelpCenterCallRequestSaveOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hours")
        stringAdapter.toJson(writer, value.hours)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterCallRequestSaveOutput)"
}
