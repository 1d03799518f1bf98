/*
 * Maps WorkerGetDocumentCollectionCaptureFlowRequest to and from a JSON object that holds a single
 * type string, using Moshi's reader and writer. On read, unknown members are skipped and the type
 * value is passed through the string adapter. Every problem found is kept until the object is
 * closed, and then all of them are joined by newlines into one exception. On write, a null
 * argument is refused; otherwise exactly one member is emitted.
 */
package com.soldania.feature.network.service.request.document.doccollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerGetDocumentCollectionCaptureFlowRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerGetDocumentCollectionCaptureFlowRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): WorkerGetDocumentCollectionCaptureFlowRequest {
        var type: String? = null
        var hasNext = false

        reader.beginObject()
        var errors = emptySet<String?>()
        while (reader.hasNext()) {
            // Keys are matched against options; an unmatched key gives -1, and its value, however
            // nested, is skipped whole.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If type appears twice, each occurrence is read and the last non-null one wins,
                // but any null among them still fails the read.
                0 -> {
                    val fieldValue =
                        stringAdapter.fromJson(
                            reader)
                    if (fieldValue == null) {
                        hasNext = true
                        errors = errors + Util.unexpectedNull("type", "type",
                            reader).message
                    } else type = fieldValue
                }
            }
        }
        reader.endObject()
        // Only report a missing property if no explicit null was already reported
        if (!hasNext && type == null) {
            errors = errors + Util.missingProperty("type", "type", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        return WorkerGetDocumentCollectionCaptureFlowRequest(
            type = type!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerGetDocumentCollectionCaptureFlowRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerGetDocumentCollectionCaptureFlowRequest)"
}
