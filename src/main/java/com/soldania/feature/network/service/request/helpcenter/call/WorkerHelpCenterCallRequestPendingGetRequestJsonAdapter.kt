/*
 * Reads and writes WorkerHelpCenterCallRequestPendingGetRequest as a JSON object with one
 * required, non-null id key. fromJson collects an unexpected-null or missing-property message
 * while reading. It throws them as one JsonDataException after the object closes. toJson writes
 * the id key alone and refuses a null request.
 */
package com.soldania.feature.network.service.request.helpcenter.call

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerHelpCenterCallRequestPendingGetRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerHelpCenterCallRequestPendingGetRequest>() {
    /**
     * selectName maps the id key to index 0 and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String =
        "GeneratedJsonAdapter(WorkerHelpCenterCallRequestPendingGetRequest)"

    override fun fromJson(reader: JsonReader): WorkerHelpCenterCallRequestPendingGetRequest {
        // Errors are collected and reported together once the whole object has been read.
        var errors: Set<String?> = emptySet()
        var id: String? = null
        reader.beginObject()
        // Marks an explicit JSON null so the missing-key check below stays quiet in that case.
        var idSetToNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // If id appears twice, a null occurrence still leaves its message even when a
                    // later occurrence supplies a value, so the read fails.
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull(
                            "id", "id", reader
                        ).message
                        idSetToNull = true
                    } else {
                        id = value
                    }
                }
            }
        }
        reader.endObject()
        if (id == null && !idSetToNull) {
            errors = errors + JsonErrors.missingProperty("id", "id", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        } else {
            // Reaching this branch means no message was recorded, so id holds a non-null value.
            return WorkerHelpCenterCallRequestPendingGetRequest(id = id!!)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: WorkerHelpCenterCallRequestPendingGetRequest?,
    ) {
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.endObject()
        }
    }
}
