/*
 * Reads and writes WorkerDocumentsGetWithSidesRequest as a JSON object with Moshi's streaming API.
 * fromJson walks the object once, keeps only the documentId member and skips every other one. It
 * collects null and missing-key problems into a set, which is thrown as one JsonDataException
 * before any object is built. toJson writes a one-member object through the same string adapter.
 */
package com.soldania.feature.network.service.request.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerDocumentsGetWithSidesRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerDocumentsGetWithSidesRequest>() {
    /**
     * selectName returns 0 when the current key is documentId and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("documentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "documentId")

    override fun fromJson(reader: JsonReader): WorkerDocumentsGetWithSidesRequest {
        var documentId: String? = null
        var hasNext = false

        reader.beginObject()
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
                    // An explicit null is recorded rather than thrown, so the loop still reaches
                    // endObject; {"documentId":null} yields one null message and no missing-key
                    // message.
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

        // The assertion cannot fail here, because a null documentId always left a message in
        // errors and threw above.
        return WorkerDocumentsGetWithSidesRequest(
            documentId = documentId!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerDocumentsGetWithSidesRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("documentId")
        stringAdapter.toJson(writer, value.documentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerDocumentsGetWithSidesRequest)"
}
