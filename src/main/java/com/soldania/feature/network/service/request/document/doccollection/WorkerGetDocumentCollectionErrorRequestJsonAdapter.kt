/*
 * Serializes WorkerGetDocumentCollectionErrorRequest as a JSON object with one documentId member
 * and parses it back with Moshi. Parsing has to see the whole object: unknown keys are skipped,
 * and a null or absent documentId is noted. Only after endObject are those notes checked and
 * thrown together. Writing goes through the string adapter that is built once in the constructor.
 */
package com.soldania.feature.network.service.request.document.doccollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerGetDocumentCollectionErrorRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerGetDocumentCollectionErrorRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("documentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "documentId")

    override fun fromJson(reader: JsonReader): WorkerGetDocumentCollectionErrorRequest {
        var documentId: String? = null
        var hasNext = false

        reader.beginObject()
        var errors = emptySet<String?>()
        while (reader.hasNext()) {
            // Only 0 and -1 can occur, since options holds one name, so no other branch is needed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val fieldValue =
                        stringAdapter.fromJson(
                            reader)
                    // hasNext marks that an explicit null was seen, which later stops a second,
                    // missing-key message for the same field.
                    if (fieldValue == null) {
                        hasNext = true
                        errors = errors + Util.unexpectedNull("documentId", "documentId",
                            reader).message
                    } else documentId = fieldValue
                }
            }
        }
        reader.endObject()
        // Only report a missing property if no explicit null was already reported
        if (!hasNext && documentId == null) {
            errors = errors + Util.missingProperty("documentId", "documentId", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        return WorkerGetDocumentCollectionErrorRequest(
            documentId = documentId!!
        )
    }

    /**
     * A null value throws KotlinNullPointerException; otherwise the output is always
     * {"documentId":...} with exactly one member.
     */
    override fun toJson(writer: JsonWriter, value: WorkerGetDocumentCollectionErrorRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("documentId")
        stringAdapter.toJson(writer, value.documentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerGetDocumentCollectionErrorRequest)"
}
