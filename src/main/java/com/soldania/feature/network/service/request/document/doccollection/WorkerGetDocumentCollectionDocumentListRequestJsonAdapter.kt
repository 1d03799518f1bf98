/*
 * Turns a JSON object into WorkerGetDocumentCollectionDocumentListRequest and back with Moshi.
 * fromJson reads the members in one pass, keeps the documentCollectionCategory value and ignores
 * the others. It defers every failure to a set of messages that is checked after endObject, so
 * malformed input fails only once the whole object is consumed. toJson emits a single named member
 * and requires a non-null value.
 */
package com.soldania.feature.network.service.request.document.doccollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerGetDocumentCollectionDocumentListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerGetDocumentCollectionDocumentListRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("documentCollectionCategory")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "documentCollectionCategory")

    override fun fromJson(reader: JsonReader): WorkerGetDocumentCollectionDocumentListRequest {
        var documentCollectionCategory: String? = null
        var hasNext = false

        reader.beginObject()
        // errors is a set, so identical messages collapse; it is rebuilt with + each time rather
        // than mutated.
        var errors = emptySet<String?>()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val fieldValue =
                        stringAdapter.fromJson(
                            reader)
                    if (fieldValue == null) {
                        hasNext = true
                        errors = errors + Util.unexpectedNull("documentCollectionCategory", "documentCollectionCategory",
                            reader).message
                    } else documentCollectionCategory = fieldValue
                }
            }
        }
        reader.endObject()
        // Only report a missing property if no explicit null was already reported
        if (!hasNext && documentCollectionCategory == null) {
            // With {} the key is never seen and hasNext stays false, so this adds the only message
            // and the read throws.
            errors = errors + Util.missingProperty("documentCollectionCategory", "documentCollectionCategory", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Reached only when errors is empty, which guarantees documentCollectionCategory was set,
        // so the assertion holds; {"documentCollectionCategory":"ids"} builds a request holding
        // "ids".
        return WorkerGetDocumentCollectionDocumentListRequest(
            documentCollectionCategory = documentCollectionCategory!!
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: WorkerGetDocumentCollectionDocumentListRequest?) {
        // Writing null throws at once rather than emitting a JSON null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("documentCollectionCategory")
        stringAdapter.toJson(writer, value.documentCollectionCategory)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerGetDocumentCollectionDocumentListRequest)"
}
