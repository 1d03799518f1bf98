/*
 * Reads and writes WorkerGetJobApplicationDetailRequest as a JSON object whose only key is
 * jobOfferId. The Moshi string adapter is resolved once in the constructor and reused for every
 * call. fromJson accepts keys in any order and discards names and values it does not know. It
 * defers failures until the object is closed, then throws one JsonDataException listing them.
 * toJson throws on a null request instead of writing JSON null.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerGetJobApplicationDetailRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerGetJobApplicationDetailRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("jobOfferId")

    private val jobOfferIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "jobOfferId"
    )

    override fun fromJson(reader: JsonReader): WorkerGetJobApplicationDetailRequest {
        var jobOfferId: String? = null

        var _errors: Set<String?> = emptySet()
        reader.beginObject()
        var hasError = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null comes back here as null and is treated as an error, not as a
                    // missing value.
                    val value = jobOfferIdAdapter.fromJson(reader)
                    if (value != null) {
                        jobOfferId = value
                    } else {
                        _errors = _errors + EventModel.unexpectedNull(
                            "jobOfferId", "jobOfferId", reader
                        ).message
                        hasError = true
                    }
                }

                -1 -> {
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} ends the loop with jobOfferId null and hasError false, so this
        // missing-property message is the one thrown.
        if (!hasError && jobOfferId == null) {
            _errors = _errors + EventModel.missingProperty(
                "jobOfferId", "jobOfferId", reader
            ).message
        }
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        return WorkerGetJobApplicationDetailRequest(
            jobOfferId = jobOfferId!!
        )
    }

    override fun toJson(writer: JsonWriter, value_: WorkerGetJobApplicationDetailRequest?) {
        if (value_ == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("jobOfferId")
        jobOfferIdAdapter.toJson(writer, value_.jobOfferId)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(WorkerGetEvsaViaDetailRequest)"
}
