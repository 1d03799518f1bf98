/*
 * Converts a JSON object holding a workerDocuments array plus optional __type, objectId and
 * className strings to and from WorkerDocumentAutocompleteListOutput. fromJson walks the keys once
 * and hands the array to a list adapter that Moshi resolves for WorkerDocumentAutocompleteOutput
 * elements. It builds the result only after every key has been seen and no problem was recorded.
 * toJson emits the same four keys in the same order. Both adapters are created once in the
 * constructor and reused on every call.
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

internal class WorkerDocumentAutocompleteListOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerDocumentAutocompleteListOutput>() {
    /**
     * Key order fixes the indices that selectName returns: workerDocuments is 0, __type 1,
     * objectId 2 and className 3, so reordering these names means renumbering the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workerDocuments", "__type", "objectId",
            "className")

    /**
     * Requested as List<WorkerDocumentAutocompleteOutput> so that Moshi parses each array element
     * with that element type's own adapter.
     */
    private val workerDocumentsAdapter: JsonAdapter<List<WorkerDocumentAutocompleteOutput>>
            =
            moshi.adapter<List<WorkerDocumentAutocompleteOutput>>(Types.newParameterizedType(List::class.java, WorkerDocumentAutocompleteOutput::class.java), emptySet(), "workerDocuments")

    /**
     * One String adapter serves __type, objectId and className for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "__type")

    override fun fromJson(reader: JsonReader): WorkerDocumentAutocompleteListOutput {
        // Errors are collected and thrown together once the whole object has been read
        var set = emptySet<String?>()
        // Set once an explicit null was reported, so the field is not also reported as missing
        var workerDocumentsHas = false

        var workerDocuments: List<WorkerDocumentAutocompleteOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for any name not in options and does not consume it, so
                    // both the name and its whole value, however deeply nested, are skipped and
                    // the loop continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = workerDocumentsAdapter.fromJson(reader)
                    if (value == null) {
                        set = set + JsonErrors.unexpectedNull("workerDocuments", "workerDocuments", reader).message
                        workerDocumentsHas = true
                    } else {
                        workerDocuments = value
                    }
                }

                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        // __type, objectId and className may be absent without error, but an
                        // explicit null for any of them is still rejected.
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
        // Example: {} adds the missing-property message, while {"workerDocuments":null} has
        // already added the null message, so the flag keeps a second message from being added.
        if (!workerDocumentsHas && workerDocuments == null) set = set + JsonErrors.missingProperty("workerDocuments", "workerDocuments", reader).message
        if (set.isNotEmpty())
            throw JsonDataException(set.joinToString("\n"))
        // The !! cannot fail here, because a null workerDocuments always left a message in the
        // set, and that set throws above.
        return WorkerDocumentAutocompleteListOutput(
            workerDocuments!!
        ).also {
            // These three values are not constructor parameters, so they are assigned after
            // construction and only when they were read; absent keys leave those properties
            // untouched.
            if (type != null) it.type = type
            if (objectId != null) it.objectId = objectId
            if (className != null) it.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerDocumentAutocompleteListOutput?): Unit {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workerDocuments")
        workerDocumentsAdapter.toJson(writer, value.workerDocuments)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerDocumentAutocompleteListOutput)"
}
