/*
 * Converts WorkerContactReasonOutput to and from JSON with text, justificationFlow, __type,
 * objectId and className, using one String adapter for all five values. Reading collects every
 * explicit null, and the absence of justificationFlow, into a set of messages. Once the object
 * closes, they are thrown as one JsonDataException. An absent text becomes an empty string. The
 * three base fields are copied onto the built instance only when the JSON supplied them.
 */
package com.soldania.feature.network.data.model.ralrefen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerContactReasonOutputJsonAdapter(
    moshi: Moshi,
): JsonAdapter<WorkerContactReasonOutput>() {
    /**
     * The position of each name is the index selectName returns, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("text",
        "justificationFlow",
        "__type",
        "objectId",
        "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "text")

    override fun fromJson(reader: JsonReader): WorkerContactReasonOutput {
        var text: String? = null
        var justificationFlow: String? = null
        // Set when justificationFlow appeared with a null value, so the later missing-property
        // check does not report the same field twice.
        var justificationFlow_isSet = false
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var error: Set<String?> = setOf()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // An absent text is accepted, but an explicit null is an error.
                    if (value != null) text = value
                    else error = error + Util.unexpectedNull("text", "text", reader).message
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        error = error + Util.unexpectedNull("justificationFlow", "justificationFlow", reader).message
                        justificationFlow_isSet = true
                    } else justificationFlow = value
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value != null) type = value
                    else error = error + Util.unexpectedNull("__type", "__type", reader).message
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value != null) objectId = value
                    else error = error + Util.unexpectedNull("objectId", "objectId", reader).message
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value != null) className = value
                    else error = error + Util.unexpectedNull("className", "className", reader).message
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"text": null} produces two messages, unexpected null for text and missing
        // justificationFlow, joined by a newline in the exception.
        if (!justificationFlow_isSet && justificationFlow == null) error = error + Util.missingProperty("justificationFlow", "justificationFlow", reader).message
        if (error.isNotEmpty()) throw JsonDataException(error.joinToString("\n"))
        // Reaching here means justificationFlow was read as non-null, so the !! cannot throw.
        return WorkerContactReasonOutput(text =  text ?: "",
            justificationFlow =  justificationFlow!!).also {
                if (type != null) it.type = type!!
                if (objectId != null) it.objectId = objectId!!
                if (className != null) it.className = className
            }
    }

    override fun toJson(writer: JsonWriter, value: WorkerContactReasonOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        // Every field is written, so an object read with text absent is written back with "text":
        // "".
        stringAdapter.toJson(writer, value.text)
        writer.name("justificationFlow")
        stringAdapter.toJson(writer, value.justificationFlow)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WorkerContactReasonOutput").append(')')
    }
}
