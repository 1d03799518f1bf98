/*
 * Converts a JSON object holding a required list array of DocumentOutput and optional __type,
 * objectId and className strings to and from WorkerDocumentResultOutput. fromJson delegates the
 * array to a list adapter from Moshi and records problems rather than stopping at the first one.
 * It builds the object only when no problems were found. toJson writes the four keys in options
 * order.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

internal class WorkerDocumentResultOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerDocumentResultOutput>() {
    /**
     * list maps to index 0, __type to 1, objectId to 2 and className to 3 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "__type", "objectId", "className")

    /**
     * Requesting List<DocumentOutput> makes Moshi parse each element with the DocumentOutput
     * adapter; an empty array gives an empty list, which passes the required check.
     */
    private val listOfDocumentOutputAdapter: JsonAdapter<List<DocumentOutput>> =
            moshi.adapter<List<DocumentOutput>>(Types.newParameterizedType(List::class.java,
            DocumentOutput::class.java), emptySet(), "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "__type")

    override fun fromJson(reader: JsonReader): WorkerDocumentResultOutput {
        // Errors are collected and thrown together once the whole object has been read
        var set = emptySet<String?>()
        // Set once an explicit null was reported, so the field is not also reported as missing
        var listHas = false

        var list: List<DocumentOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised names are dropped together with their full value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = listOfDocumentOutputAdapter.fromJson(reader)
                    if (value == null) {
                        // The reader is passed so that the message can include the current JSON
                        // path.
                        set = set + JsonErrors.unexpectedNull("list", "list", reader).message
                        listHas = true
                    } else {
                        list = value
                    }
                }

                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        // An explicit null for an optional key is rejected, although leaving the
                        // key out is not.
                        set = set + JsonErrors.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }

                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        set = set + JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }

                3 -> {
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
        // Example: {"list":[]} passes with an empty list, while {"objectId":"x"} adds one
        // missing-property message for list and throws.
        if (!listHas && list == null) set = set + JsonErrors.missingProperty("list", "list", reader).message
        if (set.isNotEmpty())
            throw JsonDataException(set.joinToString("\n"))
        return WorkerDocumentResultOutput(
            list!!
        ).also {
            // These three are set on the built object after the constructor, and only for keys
            // that were read.
            if (type != null) it.type = type
            if (objectId != null) it.objectId = objectId
            if (className != null) it.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerDocumentResultOutput?): Unit {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in options order.
        writer.name("list")
        listOfDocumentOutputAdapter.toJson(writer, value.list)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerDocumentResultOutput)"
}
