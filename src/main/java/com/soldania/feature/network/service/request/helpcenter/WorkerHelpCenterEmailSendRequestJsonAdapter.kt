/*
 * Reads and writes a WorkerHelpCenterEmailSendRequest as a JSON object with the keys
 * contentPageId, message and files, all three required and non-null. fromJson walks the object
 * once and routes each key by its index in options to the string adapter or the file list adapter.
 * Every null or absent field is recorded as a message, and all messages are thrown together after
 * the object closes. toJson writes the three keys in a fixed order and rejects a null request.
 */
package com.soldania.feature.network.service.request.helpcenter

import com.squareup.moshi.internal.Util as JsonErrors

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkerHelpCenterEmailSendRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerHelpCenterEmailSendRequest>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for contentPageId, 1 for message
     * and 2 for files.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("contentPageId", "message", "files")

    /**
     * Serves both contentPageId and message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentPageId")

    private val fileListAdapter: JsonAdapter<List<IziCoreNetworkFile>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, IziCoreNetworkFile::class.java),
        emptySet(), "files"
    )

    override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterEmailSendRequest)"

    override fun fromJson(reader: JsonReader): WorkerHelpCenterEmailSendRequest {
        // Errors are collected and reported together once the whole object has been read.
        var errors: Set<String?> = emptySet()
        // Each stays null until a matching key carries a non-null value, and a repeated key
        // overwrites the earlier value.
        var contentPageId: String? = null
        var message: String? = null
        var files: List<IziCoreNetworkFile>? = null
        reader.beginObject()
        // These flags separate an explicit JSON null from a missing key, so each field gets
        // exactly one error, either unexpected null or missing, never both.
        var contentPageIdSetToNull = false
        var messageSetToNull = false
        var filesSetToNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so both the name and
                    // its value are skipped before moving on.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // A null value is recorded rather than thrown at once, and reading continues
                    // with the next key.
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull(
                            "contentPageId",
                            "contentPageId", reader
                        ).message
                        contentPageIdSetToNull = true
                    } else {
                        contentPageId = value
                    }
                }

                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull(
                            "message", "message",
                            reader
                        ).message
                        messageSetToNull = true
                    } else {
                        message = value
                    }
                }

                2 -> {
                    val value = fileListAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("files", "files", reader).message
                        filesSetToNull = true
                    } else {
                        files = value
                    }
                }
            }
        }
        reader.endObject()
        // A field is reported missing only if it was never seen, either as a value or as a null.
        if (!contentPageIdSetToNull && contentPageId == null) {
            errors = errors + JsonErrors.missingProperty("contentPageId", "contentPageId", reader).message
        }
        if (!messageSetToNull && message == null) {
            errors = errors + JsonErrors.missingProperty("message", "message", reader).message
        }
        if (files == null && !filesSetToNull) {
            errors = errors + JsonErrors.missingProperty("files", "files", reader).message
        }
        if (errors.isNotEmpty()) {
            // For {"contentPageId":"a","message":null} this throws one exception with two lines:
            // the unexpected null for message and the missing files.
            throw JsonDataException(errors.joinToString("\n"))
        } else {
            // Each !! holds because an absent or null field would have left a message in errors.
            return WorkerHelpCenterEmailSendRequest(
                contentPageId = contentPageId!!,
                message = message!!,
                files = files!!,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerHelpCenterEmailSendRequest?) {
        // A null request is refused, so callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("contentPageId")
            stringAdapter.toJson(writer, value.contentPageId)
            writer.name("message")
            stringAdapter.toJson(writer, value.message)
            writer.name("files")
            fileListAdapter.toJson(writer, value.files)
            writer.endObject()
        }
    }
}
