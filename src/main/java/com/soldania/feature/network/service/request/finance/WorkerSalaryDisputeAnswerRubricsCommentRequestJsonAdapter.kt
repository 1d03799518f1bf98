/*
 * Maps the comment request to and from JSON. fromJson loops over the keys, treats "body" as
 * required non-null text and "files" as optional, and skips unknown keys. After the object is
 * read, it throws one JsonDataException carrying all messages. toJson always writes both keys and
 * hands the possibly null list to the list adapter.
 */
package com.soldania.feature.network.service.request.finance

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkerSalaryDisputeAnswerRubricsCommentRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerSalaryDisputeAnswerRubricsCommentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body", "files")

    private val bodyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")
    /**
     * The list adapter is looked up by the parameterized
     * List<WorkerSalaryDisputeAnswerRubricsCommentFileRequest> type. Moshi therefore supplies a
     * collection adapter that applies the element type's adapter to each entry.
     */
    private val filesAdapter: JsonAdapter<List<WorkerSalaryDisputeAnswerRubricsCommentFileRequest>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, WorkerSalaryDisputeAnswerRubricsCommentFileRequest::class.java),
        emptySet(), "files")

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("WorkerSalaryDisputeAnswerRubricsCommentRequest")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): WorkerSalaryDisputeAnswerRubricsCommentRequest {
        val errors = mutableSetOf<String?>()
        reader.beginObject()
        var body: String? = null
        var bodySet = false
        // files has no set flag and no error path: an explicit null and an absent key both leave
        // it null.
        var files: List<WorkerSalaryDisputeAnswerRubricsCommentFileRequest>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val tmpBodyValue = bodyAdapter.fromJson(reader)
                    if (tmpBodyValue == null) {
                        errors.add(EventModel.unexpectedNull("body", "body", reader).message)
                        // bodySet keeps {"body": null} to a single unexpected-null error instead
                        // of also producing a missing-property error.
                        bodySet = true
                    } else body = tmpBodyValue
                }
                // A repeated "files" key replaces the earlier list, because later values overwrite
                // earlier ones.
                1 -> files = filesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!bodySet && body == null) {
            errors.add(EventModel.missingProperty("body", "body", reader).message)
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        return WorkerSalaryDisputeAnswerRubricsCommentRequest(body!!, files)
    }

    public override fun toJson(writer: JsonWriter, value: WorkerSalaryDisputeAnswerRubricsCommentRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, value.body)
        writer.name("files")
        filesAdapter.toJson(writer, value.files)
        writer.endObject()
    }
}
