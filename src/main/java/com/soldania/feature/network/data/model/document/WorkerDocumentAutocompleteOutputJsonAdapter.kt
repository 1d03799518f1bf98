/*
 * Converts a JSON object with required title and flowType strings and optional __type, objectId
 * and className strings to and from WorkerDocumentAutocompleteOutput. fromJson reads every key in
 * one pass and gathers a message for each explicit null and each missing required key. It then
 * throws all of those messages in a single JsonDataException, so only a pass with no problems
 * builds the object. toJson writes all five keys in options order through the single String
 * adapter.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

internal class WorkerDocumentAutocompleteOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerDocumentAutocompleteOutput>() {
    /**
     * The indices 0 to 4 returned by selectName follow this order, and the branches below rely on
     * it.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("title", "flowType", "__type", "objectId", "className")

    /**
     * Shared by all five keys, since every field here is a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    override fun fromJson(reader: JsonReader): WorkerDocumentAutocompleteOutput {
        // Errors are collected and thrown together once the whole object has been read
        var set = emptySet<String?>()
        // Set once an explicit null was reported, so the field is not also reported as missing
        var titleHas = false
        var flowTypeHas = false

        var title: String? = null
        var flowType: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, the name and its value are skipped, including any nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        set = set + JsonErrors.unexpectedNull("title", "title", reader).message
                        titleHas = true
                    } else {
                        title = value
                    }
                }

                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        set = set + JsonErrors.unexpectedNull("flowType", "flowType", reader).message
                        flowTypeHas = true
                    } else {
                        flowType = value
                    }
                }

                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        // Optional keys get no missing check below, yet an explicit null is still
                        // an error.
                        set = set + JsonErrors.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }

                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        set = set + JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }

                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        set = set + JsonErrors.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"title":"A","flowType":null} gives one null message for flowType and, because
        // flowTypeHas is true, no missing message for it; {} gives two missing messages. Equal
        // messages collapse into one entry in the set.
        if (!titleHas && title == null) set = set + JsonErrors.missingProperty("title", "title", reader).message
        if (!flowTypeHas && flowType == null) set = set + JsonErrors.missingProperty("flowType", "flowType", reader).message
        if (set.isNotEmpty())
            // Messages are joined with newlines, one per problem.
            throw JsonDataException(set.joinToString("\n"))
        // Both !! are reached only when title and flowType were read as non-null, since every
        // other case left a message and threw.
        return WorkerDocumentAutocompleteOutput(
            title!!,
            flowType!!
        ).also {
            // Metadata keys are applied after construction and only when present.
            if (type != null) it.type = type
            if (objectId != null) it.objectId = objectId
            if (className != null) it.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerDocumentAutocompleteOutput?): Unit {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order matches options, though fromJson accepts keys in any order.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("flowType")
        stringAdapter.toJson(writer, value.flowType)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerDocumentAutocompleteOutput)"
}
