/*
 * Converts LinkActionOutput to and from a JSON object with Moshi, using one String adapter for all
 * five names. fromJson reads type and value as constructor properties tracked by a bit mask, and
 * __type, objectId and className as base-object fields assigned after construction. Null values
 * are gathered as messages and thrown together once the object ends. Absent keys are not errors,
 * because both constructor properties have defaults.
 */
package com.soldania.feature.network.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import kotlin.jvm.internal.DefaultConstructorMarker

class LinkActionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<LinkActionOutput>() {
    /**
     * Indices here are the branch numbers matched by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "__type", "objectId",
            "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    override fun fromJson(reader: JsonReader): LinkActionOutput {
        var type: String? = null
        var value_: String? = null
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null
        var errors: Set<String?> = emptySet()
        // A constructor property's bit is cleared once its name has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val read = stringAdapter.fromJson(reader)
                    // An explicit null is an error even though type has a default; only a missing
                    // key falls back to the empty string.
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("type", "type", reader).message
                    } else {
                        type = read
                    }
                    // Cleared for a null value too, but that case throws before the mask is used.
                    mask = mask and 1.inv()
                }
                1 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("value_", "value", reader).message
                    } else {
                        value_ = read
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        _type = read
                    }
                }
                3 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = read
                    }
                }
                4 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = read
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, hence skipName before this
                    // skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Thrown only after endObject, so every null in the object is reported, joined by
        // newlines.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        val result: LinkActionOutput
        // -4 means bits 0 and 1 are both cleared, so both keys were read and the casts cannot
        // fail. Example: an object with only type leaves mask at -2; bit 1 is still set, so the
        // default-argument constructor gives value the empty string.
        if (mask == -4) {
            result = LinkActionOutput(type = type as String, value = value_ as String)
        } else {
            // Properties that were not read take their declared defaults.
            result = LinkActionOutput::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).newInstance(type, value_, mask, null)
        }
        // Applied only for non-null strings read from JSON; absent keys leave the base-object
        // value unchanged.
        if (_type != null) {
            result.__type = _type
        }
        if (objectId != null) {
            result.objectId = objectId
        }
        if (className != null) {
            result.className = className
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: LinkActionOutput?) {
        // A null instance is rejected; wrap with nullSafe to write JSON null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns GeneratedJsonAdapter(LinkActionOutput).
        return buildString(38) {
            append("GeneratedJsonAdapter"
                       + '('
                       + "LinkActionOutput"
                       + ')')
        }
    }
}
