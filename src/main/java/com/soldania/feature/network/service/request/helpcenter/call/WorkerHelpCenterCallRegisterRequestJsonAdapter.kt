/*
 * Reads and writes WorkerHelpCenterCallRegisterRequest as a JSON object whose only key,
 * contentPageId, is required and non-null. fromJson skips other keys and records an explicit null
 * or an absent key as a message. It throws once the object is closed. toJson writes the single key
 * and refuses a null request.
 */
package com.soldania.feature.network.service.request.helpcenter.call

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerHelpCenterCallRegisterRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerHelpCenterCallRegisterRequest>() {
    /**
     * An index of 0 from selectName means contentPageId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentPageId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentPageId")

    override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterCallRegisterRequest)"

    override fun fromJson(reader: JsonReader): WorkerHelpCenterCallRegisterRequest {
        // Errors are collected and reported together once the whole object has been read.
        var errors: Set<String?> = emptySet()
        var contentPageId: String? = null
        reader.beginObject()
        // Set when contentPageId arrives as JSON null, so the missing-key check below does not add
        // a second error for the same field.
        var contentPageIdSetToNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName left the unknown name unread, so the name and its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = stringAdapter.fromJson(reader)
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
            }
        }
        reader.endObject()
        // For {} this adds the missing-property message. For {"contentPageId":null}, only the
        // unexpected-null message from the loop is present.
        if (contentPageId == null && !contentPageIdSetToNull) {
            errors = errors + JsonErrors.missingProperty("contentPageId", "contentPageId", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        } else {
            // The !! holds because a null or absent contentPageId would have left a message in
            // errors.
            return WorkerHelpCenterCallRegisterRequest(contentPageId = contentPageId!!)
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerHelpCenterCallRegisterRequest?) {
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("contentPageId")
            stringAdapter.toJson(writer, value.contentPageId)
            writer.endObject()
        }
    }
}
