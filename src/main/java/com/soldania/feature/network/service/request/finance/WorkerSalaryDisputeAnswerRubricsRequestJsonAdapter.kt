/*
 * Converts WorkerSalaryDisputeAnswerRubricsRequest to and from a JSON object with the required
 * keys "id" and "comment". Each value goes through an adapter that the Moshi instance supplies
 * when the adapter is built. fromJson reads the keys in any order into local nullable slots and
 * records a message for every null or absent value. It then throws all the messages as one
 * JsonDataException before building anything. toJson writes the two keys in a fixed order and
 * refuses a null request.
 */
package com.soldania.feature.network.service.request.finance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException

public class WorkerSalaryDisputeAnswerRubricsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerSalaryDisputeAnswerRubricsRequest>() {
    /**
     * Index 0 is "id" and index 1 is "comment"; selectName returns these indices, or -1 for any
     * other key, so the when branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "comment")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val commentAdapter: JsonAdapter<WorkerSalaryDisputeAnswerRubricsCommentRequest> =
        moshi.adapter(WorkerSalaryDisputeAnswerRubricsCommentRequest::class.java, emptySet(), "comment")

    public override fun fromJson(reader: JsonReader): WorkerSalaryDisputeAnswerRubricsRequest {
        // A Set, so identical messages, such as the same null reported twice at one path, appear
        // only once in the thrown text.
        var errors: Set<String?> = emptySet()
        var id: String? = null
        var comment: WorkerSalaryDisputeAnswerRubricsCommentRequest? = null
        // Set when the JSON holds an explicit null, so the property is not also reported as missing
        var idNull = false
        var commentNull = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; if one copy was null, its error stays
            // recorded and decoding still fails even when a later copy is valid.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value are skipped so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _tmp = idAdapter.fromJson(reader)
                    if (_tmp == null) {
                        errors = errors + EventModel.unexpectedNull("id", "id", reader).message
                        idNull = true
                    } else {
                        id = _tmp
                    }
                }
                1 -> {
                    val _tmp = commentAdapter.fromJson(reader)
                    if (_tmp == null) {
                        errors = errors + EventModel.unexpectedNull("comment", "comment", reader).message
                        commentNull = true
                    } else {
                        comment = _tmp
                    }
                }
            }
        }
        reader.endObject()
        if (!idNull && id == null) {
            errors = errors + EventModel.missingProperty("id", "id", reader).message
        }
        if (!commentNull && comment == null) {
            errors = errors + EventModel.missingProperty("comment", "comment", reader).message
        }
        // Example: {"id": null} yields two messages, an unexpected null for id and a missing
        // comment, joined by a newline into one exception.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Reached only with an empty errors set, which means both values were read, so neither !!
        // can fail.
        return WorkerSalaryDisputeAnswerRubricsRequest(
            id = id!!,
            comment = comment!!
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: WorkerSalaryDisputeAnswerRubricsRequest?): Unit {
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            idAdapter.toJson(writer, value_.id)
            writer.name("comment")
            commentAdapter.toJson(writer, value_.comment)
            writer.endObject()
        }
    }

    /**
     * Capacity 64 only sizes the initial buffer; the 61-character result fits without growing.
     */
    public override fun toString(): String = buildString(64) {
            append("GeneratedJsonAdapter(").append("WorkerSalaryDisputeAnswerRubricsRequest")
            append(')')
    }
}
