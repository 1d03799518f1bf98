/*
 * Reads and writes the attachment request as JSON with two required keys, "file" and "mimeType".
 * fromJson loops over the object's keys and hands each value to an adapter obtained once from
 * Moshi at construction. It records every null or missing value as a message and throws only after
 * the closing brace, so one exception lists all problems. toJson requires a non-null value and
 * emits both keys in declaration order.
 */
package com.soldania.feature.network.service.request.finance

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerSalaryDisputeAnswerRubricsCommentFileRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerSalaryDisputeAnswerRubricsCommentFileRequest>() {
    /**
     * The positions in this table are the when branches below: 0 for "file", 1 for "mimeType", and
     * -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("file", "mimeType")

    /**
     * Serialization of the file object is left entirely to whatever adapter Moshi supplies for
     * IziCoreNetworkFile.
     */
    private val fileAdapter: JsonAdapter<IziCoreNetworkFile> = moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "file")
    private val mimeTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mimeType")

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("WorkerSalaryDisputeAnswerRubricsCommentFileRequest")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): WorkerSalaryDisputeAnswerRubricsCommentFileRequest {
        val errors = mutableSetOf<String?>()
        reader.beginObject()
        var file: IziCoreNetworkFile? = null
        // Each Set flag marks a key that arrived as an explicit null. Such a key already has an
        // unexpected-null error, so the missing-property check skips it. Example: {"file": null}
        // yields one error for file plus a missing-property error for mimeType, and both are
        // thrown together.
        var fileSet = false
        var mimeType: String? = null
        var mimeTypeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val tmpFileValue = fileAdapter.fromJson(reader)
                    if (tmpFileValue == null) {
                        errors.add(EventModel.unexpectedNull("file_", "file", reader).message)
                        fileSet = true
                    } else file = tmpFileValue
                }
                1 -> {
                    val tmpMimeTypeValue = mimeTypeAdapter.fromJson(reader)
                    if (tmpMimeTypeValue == null) {
                        errors.add(EventModel.unexpectedNull("mimeType", "mimeType", reader).message)
                        mimeTypeSet = true
                    } else mimeType = tmpMimeTypeValue
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!fileSet && file == null) {
            errors.add(EventModel.missingProperty("file_", "file", reader).message)
        }
        if (!mimeTypeSet && mimeType == null) {
            errors.add(EventModel.missingProperty("mimeType", "mimeType", reader).message)
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Both !! hold here, since a null in either field would have put an error in the set and
        // thrown above.
        return WorkerSalaryDisputeAnswerRubricsCommentFileRequest(file!!, mimeType!!)
    }

    public override fun toJson(writer: JsonWriter, value: WorkerSalaryDisputeAnswerRubricsCommentFileRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file")
        fileAdapter.toJson(writer, value.file)
        writer.name("mimeType")
        mimeTypeAdapter.toJson(writer, value.mimeType)
        writer.endObject()
    }
}
