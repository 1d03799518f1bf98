/*
 * Converts a JSON object to DSBlocInfoOutput and back. fromJson reads each known key into a local
 * and gathers every error into one message set. If any error arose, it throws a single
 * JsonDataException; otherwise it builds the object and copies the inherited fields. Every key
 * here is optional: missing strings become empty, and a missing or null action stays null.
 */
package com.soldania.feature.network.data.model.ds

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class DSBlocInfoOutputJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DSBlocInfoOutput>() {
    /**
     * The position of each name here is the index matched by the when in fromJson, from title at 0
     * through className at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("title", "subtitle", "severity", "action", "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "title")

    /**
     * The adapter has a nullable type, so a JSON null for action is read as null instead of
     * failing.
     */
    private val nullableDSBlocInfoActionOutputAdapter: JsonAdapter<DSBlocInfoActionOutput?> =
            moshi.adapter<DSBlocInfoActionOutput?>(DSBlocInfoActionOutput::class.java, emptySet(),
                    "action")

    override fun toString(): String = "GeneratedJsonAdapter(DSBlocInfoOutput)"

    override fun fromJson(reader: JsonReader): DSBlocInfoOutput {
        var title: String? = null
        var subtitle: String? = null
        var severity: String? = null
        var action: DSBlocInfoActionOutput? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Duplicate messages collapse in the set, and the whole set is joined with newlines when
        // thrown.
        var `_errorMsg`: Set<String?> = emptySet()
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // Only an explicit null is an error for a string; an absent title simply falls
                    // back to the empty default later.
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("title", "title", reader).message
                    } else {
                        title = value
                    }
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("subtitle", "subtitle", reader).message
                    } else {
                        subtitle = value
                    }
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("severity", "severity", reader).message
                    } else {
                        severity = value
                    }
                }
                // There is no null check here, so {"action": null} and a missing action both leave
                // action null, and neither adds an error.
                3 -> action = nullableDSBlocInfoActionOutputAdapter.fromJson(reader)
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        __type = value
                    }
                }
                5 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                6 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }
                else -> {}
            }
        }
        reader.endObject()
        // For {"title":"T","severity":null}, the severity branch added one message, so parsing
        // fails with that message. For {"title":"T"}, it builds title T with an empty subtitle and
        // severity and no action.
        if (`_errorMsg`.size == 0) {
            val result = DSBlocInfoOutput(
                    title = title ?: ""
                    , subtitle = subtitle ?: ""
                    , severity = severity ?: ""
                    , action = action
            )
            // Each inherited field is set only when it is present in the JSON.
            if (__type != null) {
                result.__type = __type
            }
            if (objectId != null) {
                result.objectId = objectId
            }
            if (className != null) {
                result.className = className
            }
            return result
        } else {
            throw JsonDataException(`_errorMsg`.joinToString("\n"))
        }
    }

    override fun toJson(writer: JsonWriter, value: DSBlocInfoOutput?) {
        // Writing a null top-level value throws; wrapping the adapter with nullSafe() allows it.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("severity")
        stringAdapter.toJson(writer, value.severity)
        writer.name("action")
        // The action key is always written, with its value handed to the nullable adapter.
        nullableDSBlocInfoActionOutputAdapter.toJson(writer, value.action)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
